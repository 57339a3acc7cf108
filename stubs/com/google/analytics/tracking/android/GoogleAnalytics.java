/*
 * Stand-in for Google Analytics v2's GoogleAnalytics, which no registry here serves: it hands out
 * one Tracker that writes its events to the log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;
	private final Tracker mDefaultTracker = new Tracker();

	public static GoogleAnalytics getInstance(Context context) {
		// The context is ignored, unlike in the library.
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker getDefaultTracker() {
		return mDefaultTracker;
	}
}
