/*
 * Supplies the functions the extension exposes to ActionScript, keyed by the names ActionScript
 * calls. getFunctions() also records the runtime's activity, which every function later reads to
 * reach a ContentResolver.
 */
package com.brareren.image;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContextImageLoad extends FREContext {

	public Vibrator androidVibrator = null;
	public ExtensionContextImageLoad() {
		Log.i("AIRAndroidExtensionContext", "constructor");
	}

	@Override
	public void dispose() {
		Log.i("AIRAndroidExtensionContext", "dispose");
		androidVibrator = null;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.i("AIRAndroidExtensionContext", "getFunctions");
		// Stored here before any function can run, since each casts its context back to this class
		// and reads this field.
		activity = getActivity();

		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("getBitmapData", new AIRAndroidGetBitmapData());
		functionMap.put("getImageWidth", new AIRAndroidGetBitmapDataWidth());
		functionMap.put("getImageHeight", new AIRAndroidGetBitmapDataHeight());
		functionMap.put("copyImageJPEGRepresentationToByteArray",
				new AIRAndroidGetByteArray());
		return functionMap;
	}
	public Context cContext;
	/**
	 * The runtime's activity, taken in getFunctions(); every function takes its ContentResolver
	 * from here.
	 */
	public Activity activity;
}
