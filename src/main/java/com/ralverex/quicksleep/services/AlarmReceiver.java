package com.ralverex.quicksleep.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralverex.quicksleep.util.AlarmAlertWakeLockUtil;
import com.ralverex.quicksleep.util.IConstants;

/**
 * Receives the quick nap alarm set by QuickNapScreen. The CPU wake lock keeps the device awake
 * until the alarm screen is up; QuickSleepService opens that screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (IConstants.QUICKNAP_ALARM.equals(intent.getStringExtra(IConstants.ALARM_TYPE))) {
			AlarmAlertWakeLockUtil.acquireCpuWakeLock(context);
			context.startService(new Intent(context, QuickSleepService.class));
		}
	}
}
