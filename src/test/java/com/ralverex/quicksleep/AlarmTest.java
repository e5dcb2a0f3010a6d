/*
 * Drives a quick nap from the scheduled alarm through AlarmReceiver and QuickSleepService to the
 * ringing screen, then checks sound, vibration, volume, notification, calls and dismissal.
 * Robolectric records started services and activities instead of running them, so ringNap starts
 * each step by hand from the intent the previous step recorded. The static started flag and the
 * wake lock live for the whole process, so each test must leave them reset.
 */
package com.ralverex.quicksleep;

import static com.ralverex.quicksleep.TestHost.registerDefaultRingtone;
import static com.ralverex.quicksleep.TestHost.startNap;
import static com.ralverex.quicksleep.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.ralverex.quicksleep.services.QuickSleepService;
import com.ralverex.quicksleep.util.AlarmAlertWakeLockUtil;
import com.ralverex.quicksleep.util.DBHelper;
import com.ralverex.quicksleep.util.IConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	/**
	 * This is filled by the create listener, so it holds the last MediaPlayer the code under test
	 * made, which is the one the alarm screen plays.
	 */
	private MediaPlayer player;

	@Before
	public void setUp() {
		registerDefaultRingtone();
		// The listener has to be set before ringNap, because the player is created while the
		// screen starts up.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer created, ShadowMediaPlayer shadow) {
				player = created;
			}
		});
	}

	@After
	public void tearDown() {
		// Both are process-wide, as on a device; a test that leaves the alarm ringing resets them.
		QuickSleepService.started = false;
		AlarmAlertWakeLockUtil.releaseCpuLock();
	}

	/** Starts a 15-minute nap, fires its alarm and follows it through the receiver and the service. */
	private ActivityController<CancelQuickNapScreen> ringNap() {
		startNap(R.id.fifteenImg);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Firing the next scheduled alarm sends its broadcast, and idling the main looper delivers
		// it to AlarmReceiver, which takes the wake lock.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		Intent service = shadowOf(app).getNextStartedService();
		// startCommand runs onStartCommand. Because started is still false, the service records an
		// activity start for the ringing screen.
		Robolectric.buildService(QuickSleepService.class, service).create().startCommand(0, 1);
		Intent screen = shadowOf(app).getNextStartedActivity();
		assertEquals(CancelQuickNapScreen.class.getName(), screen.getComponent().getClassName());
		assertEquals(IConstants.START_ALARM, screen.getStringExtra(IConstants.ALARM_ACTION));
		// setup takes the screen through create, start and resume, which is where ringing begins.
		return Robolectric.buildActivity(CancelQuickNapScreen.class, screen).setup();
	}

	@Test
	public void alarmOpensTheRingingScreenAndACallPausesTheSound() {
		ringNap();

		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(IConstants.QUICKNAP_ALARM_NOTIFY_ID);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// A null record shows the saved nap was cleared once the alarm rang.
		assertNull(new DBHelper(app).getQuickNapTime());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Ringing raises the music stream to its maximum. The dismiss tests later check that the
		// earlier level comes back.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the call state notifies the screen's phone-state listener: a ringing call pauses
		// the player and returning to idle resumes it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(player.isPlaying());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(player.isPlaying());
	}

	@Test
	public void turningTheRingingScreenKeepsItsCancelArea() {
		// recreate stands in for a rotation. The rebuilt screen must still show Cancel rather than
		// fall back to an idle label.
		assertEquals("Cancel", text(ringNap().recreate().get(), R.id.buttonText));
	}

	@Test
	public void aRingtoneThatCannotBeOpenedGivesWayToTheDefault() {
		// Only the default ringtone is registered with the host, so this stored sound cannot be
		// opened. The alarm must still play and vibrate.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(IConstants.RINGTONE_URI, "content://media/external/audio/media/99").commit();
		ringNap();

		assertTrue(player.isPlaying());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void alarmRingsWithoutVibrationWhenItIsOff() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(IConstants.VIBRATION_ON, false).commit();
		ringNap();

		assertTrue(player.isPlaying());
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void dismissStopsTheAlarmRestoresVolumeAndClosesTheScreen() {
		// The volume is set to 3 before ringing so the test can see that dismissing restores it.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		ActivityController<CancelQuickNapScreen> controller = ringNap();
		CancelQuickNapScreen screen = controller.get();
		// The screen goes off and on while it rings.
		controller.pause().resume();

		screen.findViewById(R.id.quickSleeporCancelRelative).performClick();
		// The pause after the click matters: the wake lock is released when the alarm screen
		// pauses, so the assertion on the lock depends on this step.
		controller.pause();

		// END is the shadow state after release(), so the player was released and not just
		// stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(IConstants.QUICKNAP_ALARM_NOTIFY_ID));
		// started is back to false, so a later alarm can open the ringing screen again.
		assertFalse(QuickSleepService.started);
		assertTrue(screen.isFinishing());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void backOnTheRingingScreenStopsTheAlarm() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		ActivityController<CancelQuickNapScreen> controller = ringNap();

		// Back alone must stop everything. The teardown lifecycle is run afterwards only to let
		// the screen finish as the system would.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();

		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(QuickSleepService.started);
	}
}
