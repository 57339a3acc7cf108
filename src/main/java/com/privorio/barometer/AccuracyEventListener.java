package com.privorio.barometer;

/**
 * Callback for a change in a sensor's accuracy, keyed by the sensor's name.
 */
interface AccuracyEventListener {
	void onAccuracyChanged(final String Name, final int accuracy);
}
