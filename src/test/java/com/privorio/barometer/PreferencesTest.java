/*
 * Checks the settings screen as a user reaches it. Each test opens the settings from the main menu
 * while the main screen is paused and stopped behind them. Preferences are found by their key
 * strings, and clicking goes through the rows of the list. The tests cover a setting that reaches
 * the main screen, paid-only rows that open a buy-pro dialog, empty or zero values being put back,
 * and the logging service switch.
 */
package com.privorio.barometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/**
	 * main is kept so a test can restart and resume it after leaving the settings.
	 */
	private ActivityController<PressureSensorActivity> main;
	private ActivityController<Preferences> settings;
	private Preferences preferences;

	/** Opens the settings from the main screen's menu, as a user does. */
	@Before
	public void openSettings() {
		StandInBarometer.add();
		main = Robolectric.buildActivity(PressureSensorActivity.class).setup();
		// Drains the first activity the main screen started on its own, such as the first-run
		// instructions, so the next read returns the settings intent.
		shadowOf(main.get()).getNextStartedActivity();
		shadowOf(main.get()).clickMenuItem(R.id.menu_settings);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		// Pausing and stopping main matches what happens when the settings cover it, so
		// restart().resume() later runs the normal return path.
		main.pause().stop();
		settings = Robolectric.buildActivity(Preferences.class, intent).setup();
		preferences = settings.get();
	}

	private Preference find(int keyId) {
		// Keys are string resources, so the key text comes from getString; findPreference gives
		// null for a key that is not on the screen.
		return preferences.findPreference(preferences.getString(keyId));
	}

	private void click(Preference preference) {
		ListView list = preferences.getListView();
		int position = 0;
		// Matches by identity against each adapter item, so the preference must be one of the
		// visible rows.
		while (list.getAdapter().getItem(position) != preference) {
			position++;
		}
		// A click on a list item reaches the preference screen's item listener, which runs the
		// preference's own click handling, as a tap would.
		list.performItemClick(null, position, 0);
	}

	@Test
	public void aChangedSettingChangesTheMainScreen() {
		int[] keys = { R.string.pressure_unit_simple_key, R.string.use_advanced_pressure_units_key,
				R.string.pressure_units_key, R.string.scale_key, R.string.decimal_places_key,
				R.string.use_accuracy_format_key, R.string.service_active_key,
				R.string.x_record_interval_key, R.string.max_days_to_display_key,
				R.string.max_records_to_display_key, R.string.max_records_in_db_key,
				R.string.sensor_rate_key, R.string.show_instructions_key };
		for (int key : keys) {
			// The key string is the assertion message, so a missing preference reports its key.
			assertNotNull(preferences.getString(key), find(key));
		}
		((ListPreference) find(R.string.pressure_unit_simple_key)).setValue("k Pa");
		// Clicking the row opens the editor dialog; setText below then stores the value as if OK
		// were pressed.
		click(find(R.string.decimal_places_key));
		EditTextPreference decimalPlaces = (EditTextPreference) find(R.string.decimal_places_key);
		assertTrue(decimalPlaces.getDialog().isShowing());
		decimalPlaces.setText("1");

		// The home item is expected to finish the settings; main is then restarted and resumed so
		// it reads the new values.
		shadowOf(preferences).clickMenuItem(android.R.id.home);
		assertTrue(preferences.isFinishing());
		main.restart().resume();
		StandInBarometer.send(1013.25f);
		// 1013.25 hPa is 101.325 kPa, shown with the one decimal place set above as 101.3.
		assertEquals("101.3 k Pa",
				((TextView) main.get().findViewById(R.id.pressure_value)).getText() + " "
						+ ((TextView) main.get().findViewById(R.id.pressureUnit)).getText());
	}

	@Test
	public void aPaidOnlySettingLooksDisabledAndOpensTheBuyProDialog() {
		ClickableEditTextPreference interval = (ClickableEditTextPreference) find(
				R.string.x_record_interval_key);
		// getView builds the row as the list would, so the title's enabled flag shows whether the
		// row looks disabled.
		assertFalse(interval.getView(null, preferences.getListView())
				.findViewById(android.R.id.title).isEnabled());

		click(interval);
		// No dialog means the editor never opened, because onClick skips super while the row looks
		// disabled.
		assertNull(interval.getDialog());
		AlertDialog buyPro = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(buyPro.isShowing());
		assertEquals(preferences.getString(R.string.buypro_dialog_title),
				shadowOf(buyPro).getTitle().toString());
		buyPro.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A dialog button posts its dismissal to the main looper, so the looper is idled before
		// isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(buyPro.isShowing());
		assertNull(shadowOf(preferences).getNextStartedActivity());

		// buyPro is reused here, so the test relies on this click showing the same dialog object
		// again.
		click(find(R.string.sensor_rate_key));
		buyPro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(preferences.getString(R.string.app_market_uri_pro),
				shadowOf(preferences).getNextStartedActivity().getDataString());
	}

	@Test
	public void anEmptyIntervalOrLimitIsRestored() {
		EditTextPreference interval = (EditTextPreference) find(R.string.x_record_interval_key);
		interval.setText("");
		// A blank or zero interval is expected to fall back to 15, while a blank display-days
		// limit becomes 0, which Configs then reports.
		assertEquals("15", interval.getText());
		interval.setText("0");
		assertEquals("15", interval.getText());
		EditTextPreference maxDays = (EditTextPreference) find(R.string.max_days_to_display_key);
		maxDays.setText("");
		assertEquals("0", maxDays.getText());
		assertEquals(0, Configs.getMaxTableDays());

		// The user leaves the settings and comes back: edits are still checked.
		settings.pause().stop().restart().resume();
		interval.setText("");
		assertEquals("15", interval.getText());
	}

	@Test
	public void theServiceSwitchStartsAndStopsTheLoggingService() {
		CheckBoxPreference service = (CheckBoxPreference) find(R.string.service_active_key);
		service.setChecked(true);
		// Each toggle is read from the shadow's queue of started services, and the next from its
		// queue of stopped services.
		assertEquals(PressureLogService.class.getName(),
				shadowOf(preferences).getNextStartedService().getComponent().getClassName());
		service.setChecked(false);
		assertEquals(PressureLogService.class.getName(),
				shadowOf(preferences).getNextStoppedService().getComponent().getClassName());
	}
}
