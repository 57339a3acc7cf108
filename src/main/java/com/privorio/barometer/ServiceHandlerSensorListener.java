/*
 * Feeds sensor callbacks into the logging handler. Accuracy is stored as soon as it arrives. A
 * pressure reading is accepted once accuracy is known, or after 20 skipped readings. On acceptance
 * the raw unconverted value is stored, the sensor is stopped, and the handler is flagged so its
 * polling loop inserts the row.
 */
package com.privorio.barometer;

class ServiceHandlerSensorListener implements PressureEventListener {

	final PressureLogService.ServiceHandler serviceHandler;

	ServiceHandlerSensorListener(PressureLogService.ServiceHandler handler) {
		serviceHandler = handler;
	}

	@Override
	public void onAccuracyChanged(String accuracyText, int accuracy) {
		serviceHandler.setPressureAccuracy(accuracy);
		serviceHandler.setAccuracyReceived(true);
	}

	@Override
	public void onPressureChanged(PressureEventData pressureEventData) {
		if (!serviceHandler.isAccuracyReceived()
				&& serviceHandler.retryCount < 20) {
			serviceHandler.retryCount++;
		} else {
			// The skip counter restarts at 0 for the next reading cycle.
			serviceHandler.retryCount = 0;
			serviceHandler.setPressureValue(pressureEventData.Event.values[0]);
			serviceHandler.mPressureSensor.Stop();
			serviceHandler.setDataReceived(true);
			synchronized (ServiceHandlerSensorListener.this) {
				ServiceHandlerSensorListener.this.notify();
			}
		}
	}

}
