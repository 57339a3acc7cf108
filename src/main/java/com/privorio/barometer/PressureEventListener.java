package com.privorio.barometer;

/**
 * Defines a template for a listener to react for pressure events.
 */
interface PressureEventListener extends AccuracyEventListener {
	/**
	 * Called only when the formatted value differs from the last one reported.
	 */
	void onPressureChanged(PressureEventData pressureEventData);
}
