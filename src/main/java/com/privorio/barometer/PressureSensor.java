/*
 * Listens to the pressure sensor and converts each raw reading from hectopascals into the chosen
 * unit. It passes the formatted text, the unit and the raw event to an optional listener, and
 * passes accuracy changes on as text and code. A reading whose formatted text matches the last one
 * sent is dropped, so the listener only sees changed values. The conversion factor is cached and
 * is recomputed when setUnit picks a different unit.
 */
package com.privorio.barometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Reads the pressure sensor and reports formatted values and accuracy
 * changes to a listener.
 */
class PressureSensor extends BaseSensorEventListener {
	Context mContext;
	/**
	 * May be null; both callbacks check for null before forwarding.
	 */
	PressureEventListener mSensorEventListener = null;

	PressureSensor(final Context context, final PressureEventListener sensorEventListener) {
		super(context, Sensor.TYPE_PRESSURE);
		mContext = context;
		mSensorEventListener = sensorEventListener;
	}

	PressureSensor(final Context context) {
		this(context, null);
	}

	/**
	 * Last formatted value sent. It is "-1" until the first reading and is what repeats are
	 * compared against.
	 */
	private String _ActualValue = "-1";
	private int _Accuracy = -1;
	public final static PressureUnit OriginalUnit = new PressureUnit(MetricPrefixes.hecto,
			"Pa");
	private PressureUnit _Unit = new PressureUnit(MetricPrefixes.hecto, "Pa");
	/**
	 * -1 marks the factor as not yet computed.
	 */
	float _ConversionFactor = -1;

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Callbacks for any sensor other than this one's are ignored.
		if (sensor.equals(this.getSensor())) {
			_Accuracy = accuracy;
	
			String sAccuracy = getAccuracyText(accuracy);			
			if (mSensorEventListener != null) {
				mSensorEventListener.onAccuracyChanged(sAccuracy, accuracy);
			}
		}
	}

	public static String getAccuracyText(int accuracy) {
		// Any code outside the four listed statuses keeps the text "unknown". Configs must already
		// hold a context for the four known codes.
		String sAccuracy = "unknown";
		switch (accuracy) {
		case SensorManager.SENSOR_STATUS_UNRELIABLE:
			sAccuracy = Configs.getContext()
					.getString(R.string.sensor_unreliable_accuracy);
			break;
		case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
			sAccuracy = Configs.getContext().getString(
					R.string.sensor_low_accuracy);
			break;
		case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
			sAccuracy = Configs.getContext().getString(
					R.string.sensor_medium_accuracy);
			break;
		case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
			sAccuracy = Configs.getContext().getString(
					R.string.sensor_high_accuracy);
			break;
		}
		return sAccuracy;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (event.sensor.equals(this.getSensor())) {
			// Only the first value is read; it is in hectopascals, which matches OriginalUnit.
			double PressureValue = event.values[0];

			PressureValue *= getConversionFactor();

			String sPressureValue = getFormattedNumber(PressureValue);

			if (!_ActualValue.equals(sPressureValue)) {
				_ActualValue = sPressureValue;

				PressureEventData ped = new PressureEventData(
						sPressureValue, getUnit(), event);

				if (mSensorEventListener != null) {
					mSensorEventListener.onPressureChanged(ped);
				}
			}
		}
	}

	public String getLastValue() {
		return _ActualValue;
	}

	public int getLastAccuracy() {
		return _Accuracy;
	}

	@Override
	PressureUnit getOriginalUnit() {
		return OriginalUnit;
	}

	@Override
	PressureUnit getUnit() {
		return _Unit;
	}

	@Override
	float getConversionFactor() {
		if (_ConversionFactor == -1) {
			_ConversionFactor = (float) OriginalUnit.ConvertTo(_Unit);
		}

		return _ConversionFactor;
	}

	void setUnit(final PressureUnit unit) {
		// The factor is only recomputed when the unit name or prefix symbol differs from the
		// current unit.
		if (_Unit.UnitName != unit.UnitName
				|| _Unit.UnitScale.Prefix != unit.UnitScale.Prefix) {

			_Unit = unit;
			_ConversionFactor = (float) OriginalUnit.ConvertTo(_Unit);
		}
	}
}
