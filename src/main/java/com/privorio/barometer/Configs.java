/*
 * Process-wide settings held in static fields, loaded from the default SharedPreferences and
 * written back by the setters. setContext must run before any method that reads mPrefs or
 * mContext, and loadConfig then copies decimal places, accuracy mode, unit mode and sensor rate
 * into fields. The pressure unit is rebuilt by one of two private builders: simple mode parses a
 * single prefix-and-unit string, while advanced mode combines a separate unit and scale name. In
 * the free build, setContext also sets up the analytics trackers used elsewhere.
 */
package com.privorio.barometer;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

final class Configs {

	public static EasyTracker GAEasyTracker;
	public static Tracker GATracker;
	public static GoogleAnalytics GAInstance;
	
	/**
	 * Last printf pattern chosen by the sensor formatting code; starts as %s.
	 */
	public static String numberFormat = "%s";
	private static long mRecordInterval = 15;
	private static boolean mUseAccuracyFormat = false;
	private static short mDecimalPlaces = 2;
	private static SharedPreferences mPrefs;
	private static Context mContext;
	private static PressureUnit _pressureUnit;
	public static boolean SettingChanged = true;
	private static boolean mAdvancedUnits = false;
	private static String SimpleUnit = "h Pa";
	private static String AdvancedPressureUnit = "Pa";
	private static String AdvancedScaleUnit = "hecto";
	private static int _SensorRate = SensorManager.SENSOR_DELAY_NORMAL;

	public static short getDecimalPlaces() {
		return mDecimalPlaces;
	}

	public static void setDecimalPlaces(short decimalPlaces) {
		mDecimalPlaces = decimalPlaces;
	}

	public static boolean useAccuracyFormat() {
		return mUseAccuracyFormat;
	}

	public static void setUseAccuracyFormat(boolean useAccuracyFormat) {
		mUseAccuracyFormat = useAccuracyFormat;
	}

	/**
	 * The preference is stored as a string, so Integer.parseInt throws NumberFormatException if it
	 * is not numeric; the same holds for the two methods below.
	 */
	public static int getMaxTableRecords() {
		String si = mPrefs.getString(mContext.getString(R.string.max_records_to_display_key), "50");
		return Integer.parseInt(si);
	}

	public static int getMaxTableDays() {
		String si = mPrefs.getString(mContext.getString(R.string.max_days_to_display_key), "30");
		return Integer.parseInt(si);
	}

	public static int getMaxDBDays() {
		String si = mPrefs.getString(mContext.getString(R.string.max_records_in_db_key), "30");
		return Integer.parseInt(si);
	}

	/**
	 * Nonpositive values fall back to 15 both here and in the setter.
	 */
	public static long getRecordInterval() {
		return (mRecordInterval > 0) ? mRecordInterval : 15;
	}

	public static void setRecordInterval(long recordInterval) {
		mRecordInterval = (recordInterval > 0) ? recordInterval : 15;
	}

	static android.content.SharedPreferences getPrefs() {
		return mPrefs;
	}

	static void setPrefs(android.content.SharedPreferences Prefs) {
		mPrefs = Prefs;
	}

	static android.content.Context getContext() {
		return mContext;
	}

	/**
	 * Analytics objects are created only in the free build, while preferences and context are
	 * stored on every call.
	 */
	static void setContext(android.content.Context c) {
		if (!Constants.PRO) {
			GAInstance = GoogleAnalytics.getInstance(c);
			EasyTracker.getInstance().setContext(c);
			GAEasyTracker = EasyTracker.getInstance();
			GATracker = GAInstance.getDefaultTracker();
		}
		mPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(c);
		EasyTracker.getInstance().setContext(c);
		mContext = c;
	}

	/**
	 * Reads the flag and immediately stores false, so it returns true only until the first call
	 * has committed.
	 */
	public static boolean getShowInstructions() {
		boolean res = mPrefs.getBoolean((String) mContext.getText(R.string.show_instructions_key), true);
		android.content.SharedPreferences.Editor ed = mPrefs.edit();
		ed.putBoolean((String) mContext.getText(R.string.show_instructions_key), false);
		ed.commit();
		return res;
	}

	public static boolean getIsAdvancedUnits() {
		return mAdvancedUnits;
	}

	/**
	 * Persists the mode, then rebuilds the pressure unit with the builder that matches it.
	 */
	public static void setAdvancedUnits(boolean value) {
		android.content.SharedPreferences.Editor ed = mPrefs.edit();
		mAdvancedUnits = value;
		ed.putBoolean((String) mContext.getText(R.string.use_advanced_pressure_units_key), mAdvancedUnits);
		ed.commit();
		if (mAdvancedUnits) {
			setAdvancedPressureUnit();
		} else {
			setSimpleUnit();
		}
	}

	public static String getSimpleUnit() {
		return SimpleUnit;
	}

	/**
	 * The rebuild inside is skipped while advanced units are on, so the stored string takes effect
	 * only after switching back to simple mode.
	 */
	public static void setSimpleUnit(String simpleUnit) {
		SimpleUnit = simpleUnit;
		android.content.SharedPreferences.Editor ed = mPrefs.edit();
		ed.putString((String) mContext.getText(R.string.pressure_unit_simple_key), SimpleUnit);
		ed.commit();
		setSimpleUnit();
	}

	public static String getAdvancedPressureUnit() {
		return AdvancedPressureUnit;
	}

	public static void setAdvancedPressureUnit(String advancedPressureUnit) {
		AdvancedPressureUnit = advancedPressureUnit;
		android.content.SharedPreferences.Editor ed = mPrefs.edit();
		ed.putString(mContext.getString(R.string.pressure_units_key), AdvancedPressureUnit);
		ed.commit();
		setAdvancedPressureUnit();
	}

	public static String getAdvancedScaleUnit() {
		return AdvancedScaleUnit;
	}

	/**
	 * Uses the advanced builder, so the new scale applies only while advanced units are on.
	 */
	public static void setAdvancedScaleUnit(String advancedScaleUnit) {
		AdvancedScaleUnit = advancedScaleUnit;
		android.content.SharedPreferences.Editor ed = mPrefs.edit();
		ed.putString(mContext.getString(R.string.scale_key), AdvancedScaleUnit);
		ed.commit();
		setAdvancedPressureUnit();
	}

	public static int getSensorRate() {
		return _SensorRate;
	}

	public static PressureUnit getPressureUnit() {
		return _pressureUnit;
	}

	/**
	 * Splits a value such as "h Pa" at the space into the prefix abbreviation "h" and the unit
	 * "Pa"; a string without a space uses MetricPrefixes.unit and the whole string as the unit
	 * name.
	 */
	private static void setSimpleUnit() {
		if (mAdvancedUnits == false) {
			SimpleUnit = mPrefs.getString(mContext.getString(R.string.pressure_unit_simple_key), "h Pa");
			if (SimpleUnit.contains(" ")) {
				String[] adUnit = (SimpleUnit.split(" "));
				String spressureUnit = adUnit[1], MetricPrefixName = adUnit[0];
				MetricPrefixes.MetricPrefix mp = MetricPrefixes.getMetricPrefixAbbreviation(MetricPrefixName);
				_pressureUnit = new PressureUnit(mp, spressureUnit);
			} else {
				MetricPrefixes.MetricPrefix mp = MetricPrefixes.unit;
				String spressureUnit = SimpleUnit;
				_pressureUnit = new PressureUnit(mp, spressureUnit);
			}
		}
	}

	/**
	 * Unlike simple mode, the prefix here is looked up by its full name, defaulting to "hecto".
	 */
	private static void setAdvancedPressureUnit() {
		if (mAdvancedUnits) {
			AdvancedPressureUnit = mPrefs.getString(mContext.getString(R.string.pressure_units_key), "Pa");
			AdvancedScaleUnit = mPrefs.getString(mContext.getString(R.string.scale_key), "hecto");
			MetricPrefixes.MetricPrefix mp = MetricPrefixes.getMetricPrefixFromName(AdvancedScaleUnit);
			_pressureUnit = new PressureUnit(mp, AdvancedPressureUnit);
		}
	}

	public static void loadConfig() {

		// Overwrites Constants.PRO with a boolean resource, so after loading, the resource rather
		// than the field's initial value decides the flag.
		Constants.PRO = mContext.getResources().getBoolean(R.bool.is_fucking_awesome);
		String si = mPrefs.getString(mContext.getString(R.string.decimal_places_key), "2");
		// An empty stored string keeps the current decimal places; any other non-numeric text
		// makes parseShort throw.
		if (!Constants.IsNullOrEmpty(si)) {
			mDecimalPlaces = Short.parseShort(si);
		}

		mUseAccuracyFormat = mPrefs.getBoolean(mContext.getString(R.string.use_accuracy_format_key), false);

		mAdvancedUnits = mPrefs.getBoolean(mContext.getString(R.string.use_advanced_pressure_units_key), false);

		if (mAdvancedUnits) {
			setAdvancedPressureUnit();
		} else {
			setSimpleUnit();
		}

		// The default "3" equals SensorManager.SENSOR_DELAY_NORMAL, the field's initial value.
		String sensorRate = mPrefs.getString(mContext.getString(R.string.sensor_rate_key), "3");
		_SensorRate = Integer.parseInt(sensorRate);
	}

	/**
	 * Relies on setContext having run, as BootReceiver ensures.
	 */
	public static boolean isServiceActive() {
		return getPrefs().getBoolean(mContext.getString(R.string.service_active_key), false);
	}
}
