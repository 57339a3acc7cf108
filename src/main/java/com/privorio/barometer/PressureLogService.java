package com.privorio.barometer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

/**
 * This service periodically gets new values from the sensor and updates the
 * database. It runs in a separate thread so the UI is not burdened with the
 * reading/processing.
 */
public class PressureLogService extends Service {
	static final String TAG = "PressureLogService";
	/**
	 * One handler serves the whole process and is replaced on each onCreate. stopHandler locks and
	 * notifies this shared instance.
	 */
	private static ServiceHandler mServiceHandler = null;

	static final class ServiceHandler extends Handler {
		PressureSensor mPressureSensor;
		PressureEventListener mSensorEventListener;
		/**
		 * Minutes to milliseconds. For example, a 15-minute interval gives 900000 ms.
		 */
		final private long MIN_2_MILI = 60000;
		private final Service mService;
		private boolean mRunService = true, mDataReceived = false,
				mAccuracyReceived = false;
		private float _PressureValue;
		private int _PressureAccuracy;
		/**
		 * Counts readings skipped while accuracy is still unknown. ServiceHandlerSensorListener
		 * updates it.
		 */
		short retryCount = 0;
		private boolean _HasMessage = false;

		ServiceHandler(Looper looper, Service service) {
			super(looper);
			mSensorEventListener = new ServiceHandlerSensorListener(this);
			mService = service;
		}

		/**
		 * Ends the loop, wakes its timed wait, and, if handleMessage is running, blocks until it
		 * leaves the loop. wait() releases the lock so handleMessage can finish.
		 */
		synchronized void stopHandler() {
			setServiceToRun(false);
			mServiceHandler.notifyAll();
			if (hasMessage()) {
				try {
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			// Set on entry so stopHandler knows to wait. It is cleared and notifyAll is called
			// after the loop to release that wait.
			sethasMessage(true);
			while (getIsServiceToRun()) {
				// The deadline is fixed before reading, so reading time counts toward the
				// interval. For example, 15 minutes with a 3 s read waits 14 min 57 s.
				long endTime = System.currentTimeMillis() + MIN_2_MILI
						* Configs.getRecordInterval();
				synchronized (this) {
					try {
						proccessMessage();

						long realEndTime = endTime - System.currentTimeMillis();

						// This wait releases the lock, so stopHandler's notifyAll can end it
						// early. No wait happens once the deadline has passed or the service is
						// stopped.
						if (realEndTime > 0 && getIsServiceToRun())
							wait(realEndTime);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			sethasMessage(false);
			synchronized (this) {
				notifyAll();
			}
			// msg.arg1 is id of request to start service
			mService.stopSelf(msg.arg1);
		}

		private void proccessMessage() {
			// A new sensor is made for each cycle. The listener stops it after one accepted
			// reading.
			mPressureSensor = new PressureSensor(mService, mSensorEventListener);

			setDataReceived(false);

			mPressureSensor.Start();

			// Poll until the listener reports that a value has been received, or the service is
			// stopped.
			while (!isDataReceived() && getIsServiceToRun()) {
				try {
					// wait() releases the handler's lock so sensor callbacks can call its
					// synchronized setters meanwhile.
					wait(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (isDataReceived())
				insertValues();
			else
				mPressureSensor.Stop();
		}

		private void insertValues() {
			DBAdapter db = null;

			try {
				db = new DBAdapter(mService);
				db.open();

				// Placeholder value stored if the reading cannot be obtained
				float value = -11;
				try {
					value = getPressureValue();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Accuracy is still 0 if no accuracy callback ever arrived.
				db.insertPressure(value, getPressureAccuracy());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null)
					db.close();
			}
		}

		synchronized void setServiceToRun(boolean value) {
			mRunService = value;
		}

		synchronized boolean getIsServiceToRun() {
			return mRunService;
		}

		private synchronized boolean isDataReceived() {
			return mDataReceived;
		}

		synchronized final void setDataReceived(boolean dataReceived) {
			mDataReceived = dataReceived;
		}

		private synchronized int getPressureAccuracy() {
			return _PressureAccuracy;
		}

		synchronized final void setPressureAccuracy(int pressureAccuracy) {
			_PressureAccuracy = pressureAccuracy;
		}

		private synchronized float getPressureValue() {
			return _PressureValue;
		}

		synchronized final void setPressureValue(float pressureValue) {
			_PressureValue = pressureValue;
		}

		synchronized final boolean isAccuracyReceived() {
			return mAccuracyReceived;
		}

		synchronized final void setAccuracyReceived(boolean accuracyReceived) {
			mAccuracyReceived = accuracyReceived;
		}

		private synchronized boolean hasMessage() {
			return _HasMessage;
		}

		private synchronized void sethasMessage(boolean hasMessage) {
			this._HasMessage = hasMessage;
		}

	}

	@Override
	public void onCreate() {
		// save for later.
		if (Configs.getContext() == null) {
			Configs.setContext(getApplicationContext());
		}

		// Start up the thread running the service. Note that we create a
		// separate thread because the service normally runs in the process's
		// main thread, which we don't want to block. We also make it
		// background priority so CPU-intensive work will not disrupt our UI.
		HandlerThread thread = new HandlerThread("Pressure Log Service",
				Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();

		// Get the HandlerThread's Looper and use it for our Handler
		mServiceHandler = new ServiceHandler(thread.getLooper(), this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Ends any loop left from an earlier start before queuing a new one. stopHandler leaves
		// the run flag false, so setServiceToRun(true) must come after it.
		mServiceHandler.stopHandler();

		Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;

		mServiceHandler.setServiceToRun(true);
		mServiceHandler.sendMessage(msg);

		// If we get killed, after returning from here, restart
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// We don't provide binding, so return null
		return null;
	}

	@Override
	public void onDestroy() {
		mServiceHandler.stopHandler();
		mServiceHandler.getLooper().quit();
	}
}
