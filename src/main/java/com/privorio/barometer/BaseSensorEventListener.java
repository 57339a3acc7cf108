/*
 * Wraps one Android sensor as a SensorEventListener, caching its descriptive properties at
 * construction and formatting readings for display. Subclasses supply the conversion factor and
 * units, and resolution and range are multiplied by that factor before they are formatted.
 * Registration is driven by Start, Stop and Restart, with the chosen delay kept in _Rate and the
 * registered state in _SensorStarted. Both formatting methods also write the pattern they choose
 * into Configs.numberFormat, and getFormattedNumber reads its decimal-place rule from Configs.
 */
package com.privorio.barometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

abstract class BaseSensorEventListener implements SensorEventListener {

	protected SensorManager mSensorManager = null;
	/**
	 * Null when the device lacks the sensor; IsAvailable, Start and Stop all check this.
	 */
	private Sensor mSensor = null;
	private float _Resolution = 1;
	private float _MaximumRange;
	private String TAG = "BaseSensorEventListener";
	/**
	 * Delay constant passed to registerListener; changed by Start(int) and setSensorRate.
	 */
	private int _Rate = SensorManager.SENSOR_DELAY_NORMAL;
	boolean _SensorStarted = false;

	final String Name, Vendor;
	final float Power_mA;
	final int MinDelay, Version, Type;

	/**
	 * Caches the given sensor's properties, or -1 and null placeholders when the sensor is null,
	 * so callers can read the fields without null checks. In the free build it also reports the
	 * resolution as an analytics event.
	 */
	BaseSensorEventListener(SensorManager sensorManager, Sensor sensor) {
		mSensorManager = sensorManager;
		mSensor = sensor;
		if (IsAvailable()) {
			Name = mSensor.getName();
			Vendor = mSensor.getVendor();
			_Resolution = mSensor.getResolution();
			_MaximumRange = mSensor.getMaximumRange();
			MinDelay = mSensor.getMinDelay();
			Power_mA = mSensor.getPower();
			Version = mSensor.getVersion();
			Type = mSensor.getType();
			if (!Constants.PRO) {
				Configs.GATracker.sendEvent("App Info", "Sensor Resolution", String.valueOf(_Resolution), 1l);
			}
		} else {
			Name = null;
			Vendor = null;
			_Resolution = -1f;
			_MaximumRange = -1f;
			MinDelay = -1;
			Power_mA = -1f;
			Version = -1;
			Type = -1;
		}
	}

	/**
	 * Looks up the default sensor of sensorType; getDefaultSensor returns null when there is none,
	 * which leaves the placeholder values.
	 */
	BaseSensorEventListener(Context context, int sensorType) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(sensorType);
		if (IsAvailable()) {
			Name = mSensor.getName();
			Vendor = mSensor.getVendor();
			_Resolution = mSensor.getResolution();
			_MaximumRange = mSensor.getMaximumRange();
			MinDelay = mSensor.getMinDelay();
			Power_mA = mSensor.getPower();
			Version = mSensor.getVersion();
			Type = mSensor.getType();
		} else {
			Name = null;
			Vendor = null;
			_Resolution = -1f;
			_MaximumRange = -1f;
			MinDelay = -1;
			Power_mA = -1f;
			Version = -1;
			Type = -1;
		}
	}

	abstract float getConversionFactor();

	abstract BaseUnit getOriginalUnit();

	abstract BaseUnit getUnit();

	final boolean IsAvailable() {
		return mSensor != null;
	}

	/**
	 * Raw hardware resolution times the subclass conversion factor; with no sensor, the -1
	 * placeholder makes this negative.
	 */
	protected float getResolution() {
		return _Resolution * getConversionFactor();
	}

	final protected String getMaximumRange() {
		return getFormattedNumber(_MaximumRange * getConversionFactor());
	}

	/**
	 * Picks a printf pattern from the magnitude of Number: a scale above 3 gives scientific
	 * notation, 1 to 3 a width equal to the scale, and otherwise plain fixed-point. For 1013.25
	 * the scale is 3, so with 2 decimals the pattern is %3.2f and the result is 1013.25. 12345 has
	 * scale 4 and becomes 1.23e+04. Any exception falls back to String.valueOf.
	 */
	final public String getFormattedNumber(double Number) {
		try {
			long scale = getNumberScale(Number);
			long AbsScale = Math.abs(scale);

			String sAbsScale = String.format(Constants.DefaultLocale, "%d", AbsScale);

			String format = "%";
			long decimalPlaces = 0;
			// In accuracy mode the decimals follow the resolution: a converted resolution of 0.01
			// has scale -2 and yields two places, while a scale of 0 or more yields none.
			if (!Configs.useAccuracyFormat()) {
				decimalPlaces = Configs.getDecimalPlaces();
			} else {
				long resScale = getResolutionScale();
				if (resScale < 0)
					decimalPlaces = -resScale;
			}

			String sDecimalPlaces = String.format(Constants.DefaultLocale, "%d", decimalPlaces);

			if (scale > 3) {
				format += "1." + sDecimalPlaces + "e";
			} else if (scale > 0) {
				format += sAbsScale + "." + sDecimalPlaces + "f";
			} else {
				format += "." + sDecimalPlaces + "f";
			}

			Configs.numberFormat = format;
			return String.format(Constants.DefaultLocale, format, Number);
		} catch (Exception e) {
			e.printStackTrace();
			return String.valueOf(Number);
		}
	}

	/**
	 * Builds a pattern sized to the resolution, switching to %1.2e beyond four digits. 0.0012
	 * rounds to scale -3 and gives %.3f, 100 gives scale 2 and %2.2f, and a scale of 0 gives %.1f.
	 */
	final protected String getResolutionFormat() {
		long scale = getResolutionScale();
		long AbsScale = Math.abs(scale);

		String sAbsScale = String.format(Constants.DefaultLocale, "%d", AbsScale);

		String format = "%";
		if (scale < 0) {
			if (AbsScale > 4) {
				format += "1.2e";
			} else {
				format += "." + sAbsScale + "f";
			}
		} else {
			if (scale > 0) {
				if (AbsScale > 4) {
					format += "1.2e";
				} else {
					format += sAbsScale + "." + String.valueOf(4 - AbsScale) + "f";
				}
			} else {
				format += ".1f";
			}

		}
		Configs.numberFormat = format;
		return format;
	}

	/**
	 * Rounded base-10 exponent of number. Zero is replaced by 0.01 to avoid log10 of zero, giving
	 * -2. Negative numbers make log10 return NaN, which Math.round turns into 0.
	 */
	public static long getNumberScale(double number) {
		return Math.round(Math.log10((number == 0) ? 0.01f : number));
	}

	final protected long getResolutionScale() {

		float Resolution = getResolution();
		if (Resolution == 0)
			Resolution = 0.01f;

		// Same rounding as getNumberScale; a missing sensor's negative resolution gives NaN and so
		// a scale of 0.
		return Math.round(Math.log10(Resolution));
	}

	String Info() {
		return "Name: " + Name + Constants.lf + "Vendor: " + Vendor + Constants.lf + "Version: " + String.valueOf(Version) + Constants.lf + "Resolution: " + String.valueOf(getResolution()) + "(" + this.getUnit().toString() + ") " + Constants.lf + "Max Range: "
				+ getMaximumRange() + "(" + this.getUnit().toString() + ") " + Constants.lf + "Power: " + Power_mA + "(mA) " + Constants.lf + "Min Delay: " + MinDelay + "(\u00b5s)";
	}

	/**
	 * Accepts only the four SensorManager delay constants and logs anything else. A new rate
	 * triggers Restart, which also starts a listener that was stopped; an unchanged rate does
	 * nothing.
	 */
	public void setSensorRate(int Rate) {

		switch (Rate) {
		case SensorManager.SENSOR_DELAY_FASTEST:
		case SensorManager.SENSOR_DELAY_GAME:
		case SensorManager.SENSOR_DELAY_NORMAL:
		case SensorManager.SENSOR_DELAY_UI:
			if (_Rate != Rate) {
				_Rate = Rate;
				Restart();
			}
			break;
		default:
			Log.d(TAG, "setSensorRate Invalide Rate:" + String.valueOf(Rate));
			break;
		}
	}

	final Sensor getSensor() {
		return (IsAvailable()) ? mSensor : null;
	}

	final boolean SensorStarted() {
		return _SensorStarted;
	}

	final void Start(int rate) {
		_Rate = rate;
		Start();
	}

	/**
	 * Does nothing without a sensor, so _SensorStarted stays false.
	 */
	final void Start() {
		if (IsAvailable()) {
			mSensorManager.registerListener(this, mSensor, _Rate);
			_SensorStarted = true;
		}
	}

	final void Stop() {
		if (IsAvailable()) {
			// unregisterListener(this) removes this listener from every sensor it was registered
			// for.
			mSensorManager.unregisterListener(this);
			_SensorStarted = false;
		}
	}

	/**
	 * Unregisters first so the listener is registered afresh with the current _Rate.
	 */
	final void Restart() {
		if (SensorStarted())
			Stop();
		Start();
	}
}
