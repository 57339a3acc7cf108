/*
 * Wraps the application's SensorManager and its Robolectric shadow. Tests use it to add a pressure
 * sensor and to push readings and accuracy changes straight to whatever listeners the app has
 * registered.
 */
package com.privorio.barometer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Robolectric's shadow SensorManager as the device's barometer.
 */
final class StandInBarometer {

	static ShadowSensorManager manager() {
		return shadowOf(sensorManager());
	}

	private static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
	}

	static void add() {
		manager().addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE));
	}

	static Sensor sensor() {
		// This gives null until add() has run in the current test.
		return sensorManager().getDefaultSensor(Sensor.TYPE_PRESSURE);
	}

	/** Gives a reading in hPa to every registered listener. */
	static void send(float hPa) {
		// The event carries a single value, the pressure in hPa; the shadow calls every listener
		// directly on the calling thread.
		manager().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor())
				.setTimestamp(System.nanoTime()).setValues(new float[] { hPa }).build());
	}

	/** Reports an accuracy to every registered listener, as a device does on registration. */
	static void reportAccuracy(int accuracy) {
		// Only listeners registered at the time of the call get the report; with none, nothing
		// happens.
		for (android.hardware.SensorEventListener listener : manager().getListeners()) {
			listener.onAccuracyChanged(sensor(), accuracy);
		}
	}
}
