/*
 * Returns to ActionScript the width of the image named by the first argument's URI string,
 * measured after decoding it at one eighth scale. The context must be an ExtensionContextImageLoad
 * whose activity is already set. Errors, including an undecodable stream, are logged and give
 * null.
 */
package com.brareren.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.InputStream;

public class AIRAndroidGetBitmapDataWidth extends Activity implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		FREObject strURL = passedArgs[0];
		FREObject retint = null;
		Log.i("AIRAndroidLoadBitmapWidth", "callnew");
		try {
			String url = strURL.getAsString();

			Uri uri = Uri.parse(url);
			Log.i("AIRAndroidLoadBitmap", "call:" + uri.toString());

			ExtensionContextImageLoad imageContext = (ExtensionContextImageLoad) context;
			
			ContentResolver cr = imageContext.activity.getContentResolver();
			
			InputStream in = cr.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoding at one eighth means a 3200-pixel-wide file reports 400, the same width
			// getBitmapData produces.
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bmp == null) {
				Log.i("AIRAndroidLoadBitmap", "bitmap is null");
			} else {
				Log.i("AIRAndroidLoadBitmap", "bitmap is not null");
			}

			retint = FREObject.newObject(bmp.getWidth());


		} catch (Exception e) {
			// catchall so we don't crash the ActionScript program that called
			// this function
			Log.i("AIRAndroidLoadBitmapWidth", "error: " + e.getMessage());
		}
		return retint;
	}

}
