/*
 * Runtime context that exposes the mail functions to ActionScript under the names the script
 * calls. getFunctions builds a fresh map on each call, binding the availability check and the send
 * action to new instances.
 */
package com.brareren.nativemail;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContextAndroidMailComposer extends FREContext {

	public Context cContext;
	public Vibrator androidVibrator = null;
	public Activity activity;

	public ExtensionContextAndroidMailComposer() {
		Log.i("AIRAndroidExtensionContext", "constructor");
	}

    /**
     * Clears the vibrator reference when the runtime releases this context.
     */
    public void dispose() {
        Log.i("AIRAndroidExtensionContext", "dispose");
		this.androidVibrator = null;
	}

    public Map<String, FREFunction> getFunctions() {
        Log.i("AIRAndroidExtensionContext", "getFunctions");
        
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        
        functionMap.put("as_isEmailConfigured", new AirCheckMailComposerAvail());
        functionMap.put("as_sendEmail", new AirSendMail());

        return functionMap;
    }
}
