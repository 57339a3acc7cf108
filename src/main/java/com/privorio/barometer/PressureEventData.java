package com.privorio.barometer;

import android.hardware.SensorEvent;

/**
 * Defines a data-structure to store pressure event data.
 */
class PressureEventData {
	/**
	 * FormattedValue is already converted to Unit. Event keeps the raw sensor reading in
	 * hectopascals.
	 */
	final String FormattedValue;
	final PressureUnit Unit;
	final SensorEvent Event;

	PressureEventData(final String pressureValue, final PressureUnit unit,
			final SensorEvent event) {
		FormattedValue = pressureValue;
		Unit = unit;
		Event = event;
	}
}
