/*
 * Runs the app outside a device. main hands this class to JUnit so that Robolectric hosts it.
 * run() then adds a shadow pressure sensor, sets up PressureSensorActivity, sends each reading to
 * the registered listeners and prints the value and unit texts. The sensor has to be registered
 * before setup, as in the tests, which expect sensor_not_available when none is there.
 */
package com.privorio.barometer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start: runs the app with Robolectric as its host and Robolectric's stand-in barometer. It
 * launches the main screen, feeds it the readings in hPa given as arguments and prints what the
 * screen shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Arguments are joined with single spaces and split again on whitespace in run(). With no
	 * arguments the property is empty, split gives one empty string, Float.parseFloat throws, and
	 * the exit code is 1.
	 */
	public static void main(String[] args) {
		// Robolectric loads this class again in its own class loader, so the readings go by a
		// system property.
		System.setProperty("barometer.readings", String.join(" ", args));
		// Each failure's stack trace goes to standard error; the process exits 0 only when every
		// test passed.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Robolectric leaves threads behind that would keep the JVM up.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
		shadowOf(sensorManager).addSensor(barometer);
		PressureSensorActivity activity = Robolectric.buildActivity(PressureSensorActivity.class)
				.setup().get();
		TextView value = activity.findViewById(R.id.pressure_value);
		TextView unit = activity.findViewById(R.id.pressureUnit);
		for (String reading : System.getProperty("barometer.readings").trim().split("\\s+")) {
			// The shadow calls the listeners directly on this thread, so the text views already
			// show this reading when the next line reads them.
			shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(barometer).setTimestamp(System.nanoTime())
					.setValues(new float[] { Float.parseFloat(reading) }).build());
			// For example, reading 1013.25 in the default unit prints "1013.25 hPa -> screen
			// shows: 1013.25 h Pa", as the tests expect.
			System.out.println(reading + " hPa -> screen shows: " + value.getText() + " "
					+ unit.getText());
		}
	}
}
