package com.privorio.barometer;

/**
 * Callback for a change in a sensor's accuracy, with its text and its SensorManager code.
 */
interface AccuracyEventListener {
	void onAccuracyChanged(final String accuracyText, final int accuracy);
}
