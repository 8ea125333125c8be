/*
 * Loads the image at the first argument's URI string, shrinks it by sampling, re-encodes it as PNG
 * and hands the encoded bytes back to ActionScript in a new ByteArray. Any exception is logged and
 * null is returned.
 */
package com.brareren.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class AIRAndroidGetByteArray extends Activity implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		FREObject strURL = passedArgs[0];
		FREByteArray retbytearray = null;

		Log.i("AIRAndroidLoadBytearry", "call");
		try {
			String url = strURL.getAsString();
			ExtensionContextImageLoad imageContext = (ExtensionContextImageLoad) context;
			url = url.replace("app:", "file://");
			Log.i("AIRAndroidLoadBitmap", "url call:" + url);

			Uri uri = Uri.parse(url);
			Log.i("AIRAndroidLoadBitmap", "call:" + uri.toString());

			ContentResolver cr = imageContext.activity.getContentResolver();

			InputStream in = cr.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bmp == null) {
				Log.i("AIRAndroidLoadBitmap", "bitmap is null");
			} else {
				Log.i("AIRAndroidLoadBitmap", "bitmap is not null");
			}

			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// Picture compaction processing 
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] byteArray = stream.toByteArray();
			retbytearray = FREByteArray.newByteArray();
			// The length is set before acquire() so the buffer from getBytes() is large enough for
			// the whole PNG; put() then fills it from the start.
			retbytearray.setProperty("length",
					FREObject.newObject(byteArray.length));
			retbytearray.acquire();
			ByteBuffer bf = retbytearray.getBytes();

			bf.put(byteArray);
			retbytearray.release();

		} catch (Exception e) {
			Log.i("AIRAndroidLoadBytearry", "error: " + e.getMessage());
		}
		return retbytearray;
	}

}
