/*
 * Answers the ActionScript availability query by handing back an FREObject wrapping true, without
 * checking the device for any mail app.
 */
package com.brareren.nativemail;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class AirCheckMailComposerAvail extends Activity implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {

		// Returned as null if wrapping the boolean fails with a wrong-thread error.
		FREObject composerAvailable = null;
		
		Log.i ("MailAttach", "check composer");
		try {
			// A mail composer is always reported as available
			composerAvailable = FREObject.newObject(true);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} 
		
		return composerAvailable;
	}

}
