/*
 * Entry point the runtime uses to load the extension; each createContext call returns a new mail
 * context, whatever the id, while initialize and dispose only log.
 */
package com.brareren.nativemail;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ExtensionAndroidMailComposer implements FREExtension {

	public ExtensionAndroidMailComposer() {
	}

	@Override
	public FREContext createContext(String id) {
		Log.i("AIRAndroidExtension", "createContext");
		return new ExtensionContextAndroidMailComposer();
	}

	@Override
	public void initialize() {
		Log.i("AIRAndroidExtension", "initialize");
	}

	@Override
	public void dispose() {
		Log.i("AIRAndroidExtension", "dispose");
	}

}
