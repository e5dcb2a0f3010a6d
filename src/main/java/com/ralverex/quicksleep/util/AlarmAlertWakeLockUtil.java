package com.ralverex.quicksleep.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the one partial wake lock that keeps the CPU running from the alarm's broadcast until the
 * alarm screen is paused.
 */
public class AlarmAlertWakeLockUtil {

	private static PowerManager.WakeLock cpuWakeLock;

	public static void acquireCpuWakeLock(Context context) {
		if (cpuWakeLock != null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		cpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "QuickSleep:AlarmAlert");
		cpuWakeLock.acquire();
	}

	public static void releaseCpuLock() {
		if (cpuWakeLock != null) {
			cpuWakeLock.release();
			cpuWakeLock = null;
		}
	}
}
