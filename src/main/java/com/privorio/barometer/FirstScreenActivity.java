/*
 * Shows the first_screen layout without a title bar and keeps Constants.FirstScreenActive true
 * while the activity exists. requestWindowFeature has to come before setContentView, or Android
 * throws.
 */
package com.privorio.barometer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class FirstScreenActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.first_screen);
		Constants.FirstScreenActive = true;
	}
	
	@Override
	protected void onDestroy() {
		Constants.FirstScreenActive = false;
		super.onDestroy();
	}
}
