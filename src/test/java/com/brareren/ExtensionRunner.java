/*
 * Runs one extension function from the command line: main stores its arguments in the system
 * properties and hands this class to JUnit, whose Robolectric runner calls run. The test reads the
 * arguments back, builds an activity, starts the extension through start, calls the function, and
 * prints the result through describe and hex. It then prints any intent the call started and
 * disposes. start is shared with the extension tests so that each starts extensions the same way.
 */
package com.brareren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Does the AIR runtime's part, with Robolectric playing Android: loads the extension class,
 * calls one of its functions by name with String arguments, prints the result and any activity
 * that the call started, and disposes.
 * Usage: ExtensionRunner extensionClass functionName [argument ...]
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionRunner {

	private static final String ARGS = "extension.args";

	public static void main(String[] args) {
		// Without a class and a function name there is nothing to run; exit code 2 marks a usage
		// error, apart from 1 for a failed run.
		if (args.length < 2) {
			System.err.println("usage: ExtensionRunner extensionClass functionName [argument ...]");
			System.exit(2);
		}
		// Set before runClasses, since the Robolectric runner reads it when it starts.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// Robolectric loads this class again in its own class loader: the arguments go through
		// the system properties, whose String[] both loaders share.
		System.getProperties().put(ARGS, args);
		Result result = JUnitCore.runClasses(ExtensionRunner.class);
		// Stack traces go to stderr; the exit code below carries the outcome.
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Robolectric leaves threads running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** As the runtime starts an extension: initialize(), createContext(), and the activity handed in. */
	public static FREContext start(FREExtension extension, Activity activity) {
		// initialize comes before createContext, and the activity is set before any function runs,
		// so functions can reach it through getActivity.
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		return context;
	}

	@Test
	public void run() throws Exception {
		// args[0] is the extension class, args[1] the function name, and the rest are its
		// arguments.
		String[] args = (String[]) System.getProperties().get(ARGS);
		// The extension class needs a no-argument constructor.
		FREExtension extension = (FREExtension) Class.forName(args[0])
				.getDeclaredConstructor().newInstance();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext context = start(extension, activity);
		// Example: args {cls, fn, "a", "b"} gives two FREObjects made from "a" and "b"; every
		// argument is passed as a String, and with none the array is empty.
		FREObject[] arguments = new FREObject[args.length - 2];
		for (int i = 0; i < arguments.length; i++) {
			arguments[i] = FREObject.newObject(args[i + 2]);
		}
		// An unknown function name gets null from the map, and the NullPointerException fails the
		// test.
		System.out.println(describe(context.getFunctions().get(args[1]).call(context, arguments)));

		// Reads only the first activity started; null when the call started none.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		if (chooser != null) {
			System.out.println("started chooser: " + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
			Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
			System.out.println("  action: " + intent.getAction());
			System.out.println("  type: " + intent.getType());
			Bundle extras = intent.getExtras();
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				System.out.println("  " + key + ": "
						+ (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
			}
		}
		// Disposes in reverse order of creation: context first, then extension.
		context.dispose();
		extension.dispose();
	}

	/**
	 * Bitmaps and byte arrays are matched first because they hold no scalar value. Otherwise int
	 * is tried, then boolean, then String, and a value that is none of these throws
	 * FRETypeMismatchException from getAsString.
	 */
	private static String describe(FREObject result) throws Exception {
		if (result == null) {
			return "null";
		}
		if (result instanceof FREBitmapData) {
			FREBitmapData bitmap = (FREBitmapData) result;
			// Bits are readable only between acquire and release, so hex runs before release; 4
			// bytes is one pixel.
			bitmap.acquire();
			String first = hex(bitmap.getBits(), 4);
			bitmap.release();
			return "BitmapData " + bitmap.getWidth() + "x" + bitmap.getHeight()
					+ ", first pixel: " + first;
		}
		if (result instanceof FREByteArray) {
			FREByteArray bytes = (FREByteArray) result;
			bytes.acquire();
			ByteBuffer buffer = bytes.getBytes();
			// remaining() is read while still acquired, giving the whole length.
			String text = "ByteArray of " + buffer.remaining() + " bytes, first: " + hex(buffer, 8);
			bytes.release();
			return text;
		}
		try {
			return String.valueOf(result.getAsInt());
		} catch (FRETypeMismatchException notInt) {
			try {
				return String.valueOf(result.getAsBool());
			} catch (FRETypeMismatchException notBool) {
				return result.getAsString();
			}
		}
	}

	/**
	 * Uses absolute get(i), so the buffer's position is untouched; a shorter buffer prints what it
	 * has, and an empty one gives "". Example: bytes 0x89 0x50 give "89 50".
	 */
	private static String hex(ByteBuffer buffer, int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < Math.min(count, buffer.remaining()); i++) {
			text.append(String.format("%02X ", buffer.get(i)));
		}
		return text.toString().trim();
	}
}
