/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which the runtime supplies and no
 * registry serves: only what this project calls, and what the runtime's side needs to use it.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The activity that the runtime runs in. */
	public Activity getActivity() {
		return activity;
	}

	/** The runtime's side: hands the context the activity that it runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
