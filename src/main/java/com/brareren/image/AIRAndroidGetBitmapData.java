package com.brareren.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.InputStream;
import java.nio.ByteOrder;

public class AIRAndroidGetBitmapData extends Activity implements FREFunction {

	/*
	 * it is on the caller of our ActionScript to ensure parameters are passed
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		FREObject strURL = passedArgs[0];
		FREBitmapData retbitmap = null;
		Log.i("AIRAndroidLoadBitmap", "callpath");
		try {
			String url = strURL.getAsString();

			Uri uri = Uri.parse(url);
			Log.i("AIRAndroidLoadBitmap", "call:" + uri.toString());

			ExtensionContextImageLoad imageContext = (ExtensionContextImageLoad) context;


			ContentResolver cr = imageContext.activity.getContentResolver();

			InputStream in = cr.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The decoder returns every eighth pixel in each direction, so a 4000x3000 image comes
			// back as 500x375.
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
			in.close();
			// A null bitmap is only logged; bmp.getWidth() then throws, and the catch makes the
			// call return null.
			if (bmp == null) {
				Log.i("AIRAndroidLoadBitmap", "bitmap is null");
			} else {
				Log.i("AIRAndroidLoadBitmap", "bitmap is not null");
			}
			Byte[] fillcolor = {0, 0, 0, 0};

			retbitmap = FREBitmapData.newBitmapData(bmp.getWidth(),
					bmp.getHeight(), true, fillcolor);

			// getPixels() gives ARGB words; the runtime's bits hold them in little-endian order
			// (B, G, R, A), not in the bitmap's own byte order.
			int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
			bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
			// getBits() is only valid between acquire() and release(), so the pixel copy must stay
			// inside this pair.
			retbitmap.acquire();
			retbitmap.getBits().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(pixels);
			retbitmap.release();

		} catch (Exception e) {
			// catchall so we don't crash the ActionScript program that called
			// this function
			Log.i("AIRAndroidLoadBitmap", "error: " + e.getMessage());
		}
		// This is null whenever anything above threw.
		return retbitmap;
	}

}
