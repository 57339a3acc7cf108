/*
 * Checks the main screen against the shadow barometer. Tests add the sensor or leave it out, set
 * up the activity, send readings and compare the value and unit texts joined by a space. They
 * cover stepping units by tap and fling with wraparound, the advanced mode, unit round trips, the
 * sensor details dialog, first-start instructions, the market link and the stubbed ad and
 * analytics.
 */
package com.privorio.barometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PressureSensorActivityTest {

	private PressureSensorActivity start() {
		// Each call builds a new activity and takes it through create, start and resume.
		return Robolectric.buildActivity(PressureSensorActivity.class).setup().get();
	}

	private static String shown(PressureSensorActivity activity) {
		return ((TextView) activity.findViewById(R.id.pressure_value)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.pressureUnit)).getText();
	}

	private static void tap(PressureSensorActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void showsTheReadingInTheDefaultUnit() {
		StandInBarometer.add();
		PressureSensorActivity activity = start();
		StandInBarometer.send(1013.25f);
		assertEquals("1013.25 h Pa", shown(activity));
	}

	@Test
	public void theFreeBuildShowsAnAdBannerAndTracksTheScreen() {
		// The log is cleared so that entry 0 is this activity's start, which the EasyTracker stub
		// writes under the tag Analytics.
		ShadowLog.clear();
		LinearLayout layout = start().findViewById(R.id.main_linear_layout);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("PressureSensorActivity"));
	}

	@Test
	public void showsSensorNotAvailableWithoutABarometer() {
		PressureSensorActivity activity = start();
		// Without a sensor the unit text is empty, which leaves the trailing space after the
		// message.
		assertEquals(activity.getString(R.string.sensor_not_available) + " ", shown(activity));
	}

	@Test
	public void tapOnTheValueStepsTheSimpleUnitAndSavesIt() {
		StandInBarometer.add();
		PressureSensorActivity activity = start();
		StandInBarometer.send(1013.25f);
		tap(activity, R.id.pressure_value);
		// A second reading is sent so the text is drawn again in the new unit.
		StandInBarometer.send(1013.25f);
		// 1013.25 hPa is 101.325 kPa, shown with two decimals as 101.33.
		assertEquals("101.33 k Pa", shown(activity));
		assertEquals("k Pa", PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(activity.getString(R.string.pressure_unit_simple_key), null));
	}

	@Test
	public void unitListsWrapAtBothEnds() {
		StandInBarometer.add();
		PressureSensorActivity activity = start();
		TextView value = activity.findViewById(R.id.pressure_value);
		// x is the horizontal middle of the value view; the fling goes from y 400 up to y 100 in
		// 50 ms with a y velocity of -2000.
		float x = value.getLeft() + value.getWidth() / 2f;
		long now = SystemClock.uptimeMillis();
		// An upward fling over the value steps back from the first simple unit to the last.
		assertTrue(activity.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 400, 0),
				MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 100, 0), 0, -2000));
		// Stepping back from the first simple unit, h Pa, wraps to the last, psi.
		assertEquals("psi", Configs.getSimpleUnit());
		StandInBarometer.send(1013.25f);
		// 1013.25 hPa / 68.9476 hPa per psi ≈ 14.70.
		assertEquals("14.70 psi", shown(activity));
		tap(activity, R.id.pressureUnit);
		// Tapping the unit text steps forward from psi and wraps to h Pa.
		assertEquals("h Pa", Configs.getSimpleUnit());
	}

	@Test
	public void technicalAtmospheresConvertBackToEveryUnit() {
		PressureUnit at = new PressureUnit(MetricPrefixes.unit, PressureUnit.technical_atmosphere);
		for (String name : new String[] { PressureUnit.pascal, PressureUnit.Bar,
				PressureUnit.standard_atmosphere, PressureUnit.torr, PressureUnit.inHg,
				PressureUnit.pounds_per_square_inch }) {
			PressureUnit unit = new PressureUnit(MetricPrefixes.unit, name);
			// The two conversions must multiply to 1 within 1e-3, so each pair of factors has to
			// be reciprocal; the unit name is the failure message.
			assertEquals(name, 1, at.ConvertTo(unit) * unit.ConvertTo(at), 1e-3);
		}
	}

	@Test
	public void advancedToggleSwitchesUnitModeAtOnce() {
		StandInBarometer.add();
		PressureSensorActivity activity = start();
		ToggleButton toggle = activity.findViewById(R.id.toggleButton_advanced_units);
		assertEquals(activity.getString(R.string.advanced_unit_mode_off), toggle.getText());

		toggle.performClick();
		assertEquals(activity.getString(R.string.advanced_unit_mode_on), toggle.getText());
		// In advanced mode a value tap is expected to change the prefix from h to k, giving 101.33
		// k Pa.
		tap(activity, R.id.pressure_value);
		StandInBarometer.send(1013.25f);
		assertEquals("101.33 k Pa", shown(activity));
		// A unit tap changes the unit and keeps k: 1013.25 hPa ≈ 760.0 mmHg, which shows as 0.76 k
		// mmHg.
		tap(activity, R.id.pressureUnit);
		StandInBarometer.send(1013.25f);
		assertEquals("0.76 k mmHg", shown(activity));

		// Turning the mode off is expected to bring back the simple unit h Pa, which the advanced
		// taps left alone.
		toggle.performClick();
		assertFalse(toggle.isChecked());
		StandInBarometer.send(1013.25f);
		assertEquals("1013.25 h Pa", shown(activity));
	}

	@Test
	public void aStoredUnitNotInTheListIsLeftAlone() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("pressure_unit_simple", "x Pa").commit();
		StandInBarometer.add();
		PressureSensorActivity activity = start();
		// x Pa is not one of the simple units, so the tap is expected to leave the stored value
		// unchanged instead of stepping.
		tap(activity, R.id.pressure_value);
		assertEquals("x Pa", Configs.getSimpleUnit());
	}

	@Test
	public void sensorDetailsShowTheSensorAndItsAccuracy() {
		StandInBarometer.add();
		PressureSensorActivity activity = start();
		// Accuracy is reported before the dialog opens so that the message can end with it.
		StandInBarometer.reportAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		shadowOf(activity).clickMenuItem(R.id.menu_sensor_details);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("Resolution: "));
		assertTrue(message, message.endsWith("Current accuracy is: high"));
	}

	@Test
	public void instructionsShowOnTheFirstStartOnlyUnlessTheSettingIsOn() {
		Intent first = shadowOf(start()).getNextStartedActivity();
		assertEquals(FirstScreenActivity.class.getName(), first.getComponent().getClassName());
		ActivityController<FirstScreenActivity> screen = Robolectric.buildActivity(
				FirstScreenActivity.class, first).setup();
		assertTrue(screen.get().findViewById(R.id.first_screen_image_view).isShown());
		screen.destroy();
		// A second start is expected to skip the instructions; setting show_instructions to true
		// makes them open again.
		assertNull(shadowOf(start()).getNextStartedActivity());

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("show_instructions", true).commit();
		assertEquals(first.getComponent(), shadowOf(start()).getNextStartedActivity().getComponent());
	}

	@Test
	public void marketItemOpensTheAppsMarketPage() {
		PressureSensorActivity activity = start();
		// Drains the first-run instructions intent so the next read is the market intent.
		shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).clickMenuItem(R.id.menu_app_in_market);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.app_market_uri), intent.getDataString());
	}
}
