/*
 * Starts the mail composer extension on a fresh Robolectric activity before each test, then calls
 * its functions directly and checks what the activity was asked to start. chooserStarted takes the
 * next started intent, checks that it is a chooser titled "send mail.." wrapping ACTION_SEND, and
 * returns the wrapped intent for the test to inspect.
 */
package com.brareren.nativemail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brareren.ExtensionRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MailExtensionTest {

	private Activity activity;
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void startExtension() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = ExtensionRunner.start(new ExtensionAndroidMailComposer(), activity);
		functions = context.getFunctions();
	}

	private Intent chooserStarted() {
		// Consumes the started intent; if none was started it is null and the next line fails the
		// test.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("send mail..", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		return intent;
	}

	@Test
	public void emailIsConfigured() throws Exception {
		assertTrue(functions.get("as_isEmailConfigured").call(context, new FREObject[0]).getAsBool());
	}

	@Test
	public void sendEmailStartsTheChooserOverTheMail() throws Exception {
		// Arguments in order: subject, body, MIME type and attachment path.
		FREObject result = functions.get("as_sendEmail").call(context, new FREObject[] {
				FREObject.newObject("Subject"), FREObject.newObject("Body"),
				FREObject.newObject("image/png"), FREObject.newObject("/sdcard/pic.png")});

		assertNull(result);
		Intent intent = chooserStarted();
		assertEquals("image/png", intent.getType());
		assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT));
		// Recipients are expected as an empty array, not as a missing extra.
		assertArrayEquals(new String[0], intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(Uri.parse("file:///sdcard/pic.png"),
				intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
	}

	@Test
	public void chooserStillOpensWithoutAStreamWhenAnArgumentCannotBeRead() throws Exception {
		// An int where the subject String goes cannot be read as a String; the chooser is still
		// expected, only without a stream.
		functions.get("as_sendEmail").call(context, new FREObject[] {
				FREObject.newObject(1), FREObject.newObject("Body"),
				FREObject.newObject("text/plain"), FREObject.newObject("/sdcard/pic.png")});

		assertNull(chooserStarted().getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
	}
}
