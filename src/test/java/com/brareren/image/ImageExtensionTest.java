/*
 * Calls the image extension's functions directly against an 80x48 PNG in one colour, which is
 * written to a temporary folder before each test. The tests expect the picture decoded at one
 * eighth of its size, pixels as B, G, R, A bytes and a PNG from the byte-array function for an
 * app: URL. They also expect no descriptor left open on the file afterwards, and null for a URL
 * that cannot be read.
 */
package com.brareren.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brareren.ExtensionRunner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageExtensionTest {

	/**
	 * Color.rgb sets alpha to 255, so every pixel is expected back as bytes 60, 30, 200, 255.
	 */
	private static final int COLOR = Color.rgb(200, 30, 60);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FREContext context;
	private Map<String, FREFunction> functions;
	private String path;

	@Before
	public void startExtension() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = ExtensionRunner.start(new ExtensionImageLoad(), activity);
		functions = context.getFunctions();

		// 80x48 at one eighth gives the 10x6 that the tests expect.
		BufferedImage image = new BufferedImage(80, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 80; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, COLOR);
			}
		}
		// TemporaryFolder gives each test a fresh file and deletes it afterwards.
		File file = folder.newFile("pic.png");
		ImageIO.write(image, "png", file);
		path = file.getAbsolutePath();
	}

	private FREObject call(String function, String url) throws Exception {
		return functions.get(function).call(context, new FREObject[] {FREObject.newObject(url)});
	}

	@Test
	public void widthIsOfThePictureDecodedAtOneEighth() throws Exception {
		assertEquals(10, call("getImageWidth", "file://" + path).getAsInt());
	}

	@Test
	public void heightIsOfThePictureDecodedAtOneEighth() throws Exception {
		assertEquals(6, call("getImageHeight", "file://" + path).getAsInt());
	}

	@Test
	public void bitmapDataHoldsTheDecodedPixels() throws Exception {
		FREBitmapData bitmap = (FREBitmapData) call("getBitmapData", "file://" + path);
		assertEquals(10, bitmap.getWidth());
		assertEquals(6, bitmap.getHeight());

		bitmap.acquire();
		// array() returns the whole backing array: 10 * 6 * 4 = 240 bytes, checked four at a time
		// below.
		byte[] bits = bitmap.getBits().array();
		bitmap.release();
		// The runtime's pixels are ARGB words in little-endian order: B, G, R, A.
		for (int i = 0; i < bits.length; i += 4) {
			assertArrayEquals(new byte[] {60, 30, (byte) 200, (byte) 255}, Arrays.copyOfRange(bits, i, i + 4));
		}
	}

	@Test
	public void byteArrayIsAPngOfTheDecodedPictureReadFromAnAppUrl() throws Exception {
		FREByteArray bytes = (FREByteArray) call("copyImageJPEGRepresentationToByteArray",
				"app:" + path);
		bytes.acquire();
		byte[] png = bytes.getBytes().array();
		bytes.release();

		// 0x89 'P' 'N' 'G' begins every PNG file, so the bytes are PNG despite the function's
		// name.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
		Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(10, decoded.getWidth());
		assertEquals(6, decoded.getHeight());
	}

	@Test
	public void everyFunctionClosesThePicture() throws Exception {
		for (String function : functions.keySet()) {
			call(function, "file://" + path);
		}
		int open = 0;
		// Each entry in /proc/self/fd links to a file this process holds open; resolving both
		// paths canonically matches the picture. listFiles returns null where /proc is absent, so
		// this test needs Linux.
		for (File descriptor : new File("/proc/self/fd").listFiles()) {
			if (descriptor.getCanonicalPath().equals(new File(path).getCanonicalPath())) {
				open++;
			}
		}
		assertEquals(0, open);
	}

	@Test
	public void everyFunctionReturnsNullForAnUnreadableUrl() throws Exception {
		// The ".missing" suffix names a file that does not exist in the temporary folder.
		String missing = "file://" + path + ".missing";
		assertNull(call("getImageWidth", missing));
		assertNull(call("getImageHeight", missing));
		assertNull(call("getBitmapData", missing));
		assertNull(call("copyImageJPEGRepresentationToByteArray", "app:" + path + ".missing"));
	}
}
