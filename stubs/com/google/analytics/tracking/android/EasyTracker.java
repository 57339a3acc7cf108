/*
 * Stand-in for Google Analytics v2's EasyTracker, which no registry here serves: screen starts and
 * stops go to the log.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker sInstance = new EasyTracker();

	public static EasyTracker getInstance() {
		return sInstance;
	}

	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
		// Only logs, where the library tracks the activity.
		Log.i("Analytics", "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i("Analytics", "stop " + activity.getClass().getSimpleName());
	}
}
