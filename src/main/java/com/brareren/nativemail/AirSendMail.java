/*
 * Builds an ACTION_SEND intent from four string arguments and opens the system chooser so the user
 * picks a mail app, attaching the given file as a stream. The call returns null to the runtime.
 */
package com.brareren.nativemail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class AirSendMail extends Activity implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		FREObject result = null;
		Uri path = null;
		

		// Arguments are positional: subject, body, MIME type, then an absolute file path.
		FREObject FREsubject = passedArgs[0];
		FREObject FREmsg = passedArgs[1];
		FREObject FREmimeType = passedArgs[2];
		FREObject FREfilepath = passedArgs[3];
		
		Log.i ("MailAttach", "sending mail");
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		try {
			emailIntent.setType(FREmimeType.getAsString());
			// An empty recipient array leaves the To field for the user to fill in.
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, FREsubject.getAsString());
			emailIntent.putExtra(Intent.EXTRA_TEXT, FREmsg.getAsString());
			path = Uri.parse("file://" + FREfilepath.getAsString());
			Log.i ("MailAttach", FREfilepath.getAsString());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, path);
		
		// Starts from the runtime's host activity, not this class.
		context.getActivity().startActivity(Intent.createChooser(emailIntent, "send mail.."));
		Log.i ("MailAttach", "success");
		
		return result;
	}
}
