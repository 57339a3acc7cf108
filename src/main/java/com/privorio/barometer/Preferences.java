/*
 * Settings screen that loads its preference tree from a resource and reacts to each saved change.
 * It checks and repairs numeric entries, starts, stops or restarts PressureLogService, updates the
 * shared Configs values and then reloads them. The change listener is registered in onStart and
 * removed in onStop, so changes are only handled while the screen is started. In the free build, a
 * fixed set of pro-only entries gets its appearance from the pro flag, a click on any of them
 * opens a dialog linking to the pro listing, and changes are sent as analytics events.
 */
package com.privorio.barometer;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

public class Preferences extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceClickListener {
	final String TAG = "Preferences";
	AlertDialog mDialog_buyPro;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		// The up arrow is only turned on where Constants.GreaterHC holds; onOptionsItemSelected
		// handles it under android.R.id.home.
		if (Constants.GreaterHC) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		if (!Constants.PRO) {
			Configs.GAEasyTracker.activityStart(this);
		}

		Preference pressureUnitSimplePreference = findPreference(getText(R.string.pressure_unit_simple_key));
		// The simple unit chooser is usable only while advanced units are off;
		// onSharedPreferenceChanged keeps it in step when that switch flips.
		pressureUnitSimplePreference
				.setEnabled(!Configs.getIsAdvancedUnits());

		// Entries gated behind the pro version. Each one gets this activity as its click listener,
		// so onPreferenceClick can intercept the click.
		int[] pro_resids = new int[] { R.string.max_days_to_display_key,
				R.string.max_records_to_display_key,
				R.string.max_records_in_db_key,
				R.string.x_record_interval_key,
				R.string.sensor_rate_key};

		for (int resid : pro_resids) {
			Preference c_preference = findPreference(getText(resid));
			// The sensor rate entry is a list preference and the others are edit-text ones, so
			// each needs its own cast. A key added to this array must match its real preference
			// type, or the cast throws ClassCastException.
			if (R.string.sensor_rate_key == resid) {
				((ClickableListPreference) c_preference).setEnabledAppearance(Constants.PRO);
			} else {
				((ClickableEditTextPreference) c_preference).setEnabledAppearance(Constants.PRO);
			}
			c_preference.setOnPreferenceClickListener(this);
		}

		// The buy-pro dialog is built once here and reused for every click in onPreferenceClick;
		// both of its buttons share mDialogListener.
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		String Title = getString(R.string.buypro_dialog_title);
		dlgAlert.setTitle(Title);
		String Message = getString(R.string.buypro_dialog_message);
		dlgAlert.setMessage(Message);
		dlgAlert.setNegativeButton(android.R.string.cancel, mDialogListener);
		dlgAlert.setPositiveButton(android.R.string.ok, mDialogListener);
		dlgAlert.setCancelable(true);
		mDialog_buyPro = dlgAlert.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onStop() {
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);

		super.onStop();

		if (!Constants.PRO) {
			Configs.GAEasyTracker.activityStop(this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up closes this screen and returns to the previous one.
			finish();
			ret = super.onOptionsItemSelected(item);
			break;
		case R.id.menu_app_in_market:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(getString(R.string.app_market_uri)));
			startActivity(i);
			ret = super.onOptionsItemSelected(item);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			final String key) {

		String GAvalue = null;

		if (key.equals(getString(R.string.use_advanced_pressure_units_key))) {
			Preference simpleUnitChooser = findPreference(getString(R.string.pressure_unit_simple_key));
			// The chooser is enabled when the advanced-units switch is off, which is read with
			// false as its default. The value reported is this enabled state, not the switch
			// itself.
			boolean isEnabled = (!sharedPreferences
					.getBoolean(
							getString(R.string.use_advanced_pressure_units_key),
							false));
			simpleUnitChooser.setEnabled(isEnabled);
			GAvalue = String.valueOf(isEnabled);
		} else if (key.equals(getString(R.string.x_record_interval_key))) {
			boolean resOK = false;
			// 15 minutes
			long recordInterval = 15;
			// Only positive whole minutes are kept. Empty or nonpositive text is replaced, both in
			// storage and in the field, by the interval Configs currently holds, and no event is
			// sent for it.
			EditTextPreference recordIntervalPref = (EditTextPreference) findPreference(key);
			String num = recordIntervalPref.getText();
			if (!Constants.IsNullOrEmpty(num)) {
				recordInterval = Long.parseLong(num);
				if (recordInterval > 0)
					resOK = true;
			}
			if (!resOK) {
				String val = String.valueOf(Configs.getRecordInterval());
				SharedPreferences.Editor ed = sharedPreferences.edit();
				ed.putString(key, val);
				ed.commit();
				recordIntervalPref.setText(val);
			} else {
				Configs.setRecordInterval(recordInterval);
				GAvalue = String.valueOf(recordInterval);
			}
			// restart service
			if (Configs.isServiceActive()) {
				// Stopping and then starting the service ends its current wait, so the next
				// reading is timed by the new interval rather than the old one.
				Intent intent = new Intent(this, PressureLogService.class);
				stopService(intent);
				startService(intent);
			}
		} else if (key.equals(getString(R.string.max_days_to_display_key))
				|| key.equals(getString(R.string.max_records_to_display_key))
				|| key.equals(getString(R.string.max_records_in_db_key))) {

			// These limits accept zero and above. Empty or negative text is stored back as "0".
			boolean resOK = false;
			long value = 0;

			EditTextPreference limitPref = (EditTextPreference) findPreference(key);

			String num = limitPref.getText();

			if (!Constants.IsNullOrEmpty(num)) {
				value = Long.parseLong(num);

				if (value >= 0)
					resOK = true;
			}

			if (!resOK) {
				String val = "0";
				SharedPreferences.Editor ed = sharedPreferences.edit();
				ed.putString(key, val);
				ed.commit();
				limitPref.setText(val);
			} else {
				GAvalue = String.valueOf(value);
			}
		} else if (key.equals(getString(R.string.service_active_key))) {
			Intent intent = new Intent(this, PressureLogService.class);

			// The service is started or stopped to match the switch, and the new state is
			// reported.
			if (Configs.isServiceActive()) {
				startService(intent);
			} else {
				stopService(intent);
			}
			GAvalue = String.valueOf(Configs.isServiceActive());
		} else if (key.equals(getString(R.string.DEBUG_is_pro_key))) {
			// Flips the pro flag for the running process, with true as the default. No event is
			// sent for this key.
			Constants.PRO = sharedPreferences.getBoolean(key, true);
		} else if (key.equals(getString(R.string.use_accuracy_format_key))) {
			Configs.setUseAccuracyFormat(sharedPreferences.getBoolean(key, true));
			GAvalue = String.valueOf(Configs.useAccuracyFormat());
		} else if (key.equals(getString(R.string.decimal_places_key))) {
			// Decimal places default to "2" when the key is unset. Empty text leaves the current
			// setting unchanged and sends no event.
			String si = sharedPreferences.getString(key, "2");
			if (!Constants.IsNullOrEmpty(si)) {
				short dp = Short.parseShort(si);
				Configs.setDecimalPlaces(dp);
				GAvalue = String.valueOf(dp);
			}
		} else if (key.equals(getString(R.string.show_instructions_key))) {
			GAvalue = String.valueOf(sharedPreferences.getBoolean(key, false));
		} else {
			// Other keys are reported with their string value only in the free build; in pro,
			// GAvalue stays null and nothing is sent.
			if (!Constants.PRO) {
				GAvalue = sharedPreferences.getString(key, null);
			}
		}

		// Every handled change, whether valid or repaired, ends with a full reload of Configs and
		// the SettingChanged flag set.
		Configs.loadConfig();
		Configs.SettingChanged = true;

		if (!Constants.PRO && GAvalue != null) {
			Configs.GATracker.sendEvent("Preferences Change", key, GAvalue, 1L);
		}
	}

	private DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {

			// Only the positive button of the buy-pro dialog opens the pro market page, but every
			// button dismisses the dialog.
			if (dialog.equals(mDialog_buyPro)) {
				switch (whichButton) {
				case DialogInterface.BUTTON_POSITIVE: {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(getString(R.string.app_market_uri_pro)));
					startActivity(i);
					break;
				}
				}
			}
			dialog.dismiss();
		}
	};

	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean ret = false;

		// In the free build the click is consumed and the dialog shown, so the entry's own editor
		// does not open. In pro, returning false lets normal click handling run.
		if (!Constants.PRO) {
			mDialog_buyPro.show();
			ret = true;
		}

		return ret;
	}
}
