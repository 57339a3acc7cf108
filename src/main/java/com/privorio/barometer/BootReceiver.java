/*
 * After boot completes, starts PressureLogService when the service-active preference is set.
 * setContext runs first because isServiceActive reads the preferences it loads.
 */
package com.privorio.barometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		Configs.setContext(context);
		if (Configs.isServiceActive()) {
			if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
				Intent serviceLauncher = new Intent(context, PressureLogService.class);
				context.startService(serviceLauncher);
			}
		}
	}
}
