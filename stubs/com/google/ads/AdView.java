/*
 * Stand-in for AdMob's com.google.ads.AdView, which no registry here serves: an empty banner of
 * no height that loads no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	/**
	 * Loads nothing; AdMob's AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		Log.i("AdView", "stand-in: no ad loaded");
	}

	public void destroy() {
	}
}
