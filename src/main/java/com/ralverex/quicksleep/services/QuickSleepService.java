package com.ralverex.quicksleep.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralverex.quicksleep.CancelQuickNapScreen;
import com.ralverex.quicksleep.util.IConstants;

/**
 * Opens the ringing alarm screen once. CancelQuickNapScreen resets started when the alarm is
 * dismissed, so the next alarm opens it again.
 */
public class QuickSleepService extends Service {

	public static boolean started = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!started) {
			started = true;
			Intent alarmIntent = new Intent(this, CancelQuickNapScreen.class);
			alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			alarmIntent.putExtra(IConstants.ALARM_ACTION, IConstants.START_ALARM);
			startActivity(alarmIntent);
		}
		stopSelf();
		return START_NOT_STICKY;
	}
}
