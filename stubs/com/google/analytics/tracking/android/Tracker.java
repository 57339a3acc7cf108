/*
 * Stand-in for Google Analytics v2's Tracker, which no registry here serves: events go to the log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	public void sendEvent(String category, String action, String label, Long value) {
		// Only logs; the library sends an event hit.
		Log.i("Analytics", category + ": " + action + " = " + label + " (" + value + ")");
	}
}
