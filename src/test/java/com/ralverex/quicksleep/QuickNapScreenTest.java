/*
 * Covers the nap screen's behaviour: the idle start-up, choosing a length, starting a nap,
 * cancelling it, resuming a saved nap on a new launch, the time arithmetic, and the back key.
 * Evidence is read from the screen's views, the shadow AlarmManager, toasts, requested permissions
 * and the saved nap in DBHelper. startNap and awaitCountdownMinutes come from TestHost. The
 * countdown ticks on its own timer thread, so its minutes are read only after waiting for the
 * first tick.
 */
package com.ralverex.quicksleep;

import static com.ralverex.quicksleep.TestHost.awaitCountdownMinutes;
import static com.ralverex.quicksleep.TestHost.startNap;
import static com.ralverex.quicksleep.TestHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.ralverex.quicksleep.services.AlarmReceiver;
import com.ralverex.quicksleep.util.DBHelper;
import com.ralverex.quicksleep.util.IConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class QuickNapScreenTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * This returns the resource id the ImageView's drawable was made from, which tells a selected
	 * length image from its unselected one.
	 */
	private static int shownImage(QuickNapScreen screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void openingShowsIdleCountdownSetsBrightnessAndAsksForStorage() {
		QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();

		assertEquals(R.drawable.fifteenunselected, shownImage(screen, R.id.fifteenImg));
		assertEquals(R.drawable.twohunselected, shownImage(screen, R.id.twohoursImg));
		assertEquals("00", text(screen, R.id.minuteText));
		assertEquals("00", text(screen, R.id.secondsText));
		assertEquals("Start", text(screen, R.id.buttonText));
		// The seeded settings row has brightness level 100, which gives window brightness 100 /
		// 100 = 1.0.
		assertEquals(1.0f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
		// Storage has not been granted at this point, so opening the screen must both request the
		// permission and explain why in a toast.
		assertArrayEquals(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				shadowOf(screen).getLastRequestedPermission().requestedPermissions);
		assertEquals("You need to allow READ_EXTERNAL_STORAGE for the alarm sound to work.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingWithStorageGrantedAsksNothing() {
		// The grant is made before launch, so the screen finds the permission already held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();

		assertNull(shadowOf(screen).getLastRequestedPermission());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void tapSelectsOneLengthAndSecondTapClearsIt() {
		QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();

		screen.findViewById(R.id.fifteenImg).performClick();
		// Tapping a second length replaces the first, so only one is ever selected.
		screen.findViewById(R.id.thirtyImg).performClick();
		assertEquals(R.drawable.thirty, shownImage(screen, R.id.thirtyImg));
		assertEquals(R.drawable.fifteenunselected, shownImage(screen, R.id.fifteenImg));

		// Tapping the selected length again clears it. Start then has nothing to use, so it only
		// shows a toast and schedules no alarm.
		screen.findViewById(R.id.thirtyImg).performClick();
		assertEquals(R.drawable.thirtyunselected, shownImage(screen, R.id.thirtyImg));
		screen.findViewById(R.id.quickSleeporCancelRelative).performClick();
		assertEquals("Please select the Minutes first", ShadowToast.getTextOfLatestToast());
		assertNull(alarms().peekNextScheduledAlarm());
	}

	@Test
	public void startSavesTheNapSetsTheAlarmAndCountsDown() throws Exception {
		// The trigger time cannot be known exactly, so it is bounded by clock readings taken
		// before and after the start.
		long before = System.currentTimeMillis();
		QuickNapScreen screen = startNap(R.id.thirtyImg);

		// The second comma field is the selected value, 30 here.
		assertEquals("30", new DBHelper(context).getQuickNapTime().split(",")[1]);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// Thirty minutes is 30 * 60 * 1000 = 1,800,000 ms after the start. The alarm must fall
		// within that span of the two clock readings.
		long thirtyMinutes = 30 * 60 * 1000L;
		assertTrue(alarm.triggerAtTime >= before + thirtyMinutes
				&& alarm.triggerAtTime <= System.currentTimeMillis() + thirtyMinutes);
		// The PendingIntent's saved intent shows what the alarm will broadcast: AlarmReceiver,
		// with the quick nap type it checks before acting.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		assertEquals(IConstants.QUICKNAP_ALARM, fired.getStringExtra(IConstants.ALARM_TYPE));
		// From 30:00, the first tick leaves 29 minutes showing.
		assertEquals("29", awaitCountdownMinutes(screen));
		assertFalse(screen.findViewById(R.id.fifteenImg).isClickable());
		assertFalse(screen.findViewById(R.id.settingsImg).isClickable());
		assertEquals("Cancel", text(screen, R.id.buttonText));
	}

	@Test
	public void cancelRemovesAlarmAndRecordAndReopensTheLengths() {
		QuickNapScreen screen = startNap(R.id.fifteenImg);

		screen.findViewById(R.id.quickSleeporCancelRelative).performClick();

		assertNull(alarms().peekNextScheduledAlarm());
		assertNull(new DBHelper(context).getQuickNapTime());
		assertEquals("00", text(screen, R.id.minuteText));
		assertEquals("00", text(screen, R.id.secondsText));
		assertTrue(screen.findViewById(R.id.fifteenImg).isClickable());
		assertTrue(screen.findViewById(R.id.settingsImg).isClickable());
		assertEquals("Start", text(screen, R.id.buttonText));
	}

	@Test
	public void newLaunchTakesUpATwoHourNapStartedTenMinutesAgo() throws Exception {
		startNap(R.id.twohoursImg);
		// Rewriting start_time to ten minutes ago makes the next launch resume a nap that is
		// already under way.
		String tenMinutesAgo = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - 10 * 60 * 1000L));
		new DBHelper(context).getWritableDatabase().execSQL("UPDATE quicknap SET start_time = ?",
				new Object[] { tenMinutesAgo });

		QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();

		assertEquals(R.drawable.twoh, shownImage(screen, R.id.twohoursImg));
		assertFalse(screen.findViewById(R.id.twohoursImg).isClickable());
		assertEquals("Cancel", text(screen, R.id.buttonText));
		// A two-hour nap is 120 minutes, and 10 have passed, so 110 remain and the first tick
		// shows 109.
		assertEquals("109", awaitCountdownMinutes(screen));
	}

	@Test
	public void getDifferenceBorrowsAcrossAWholeHourAndWrapsPastMidnight() {
		// get() without setup skips onCreate. This works only because getDifference needs no
		// views.
		QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class).get();

		// The arguments match hour, minute and second pairs given later first. 9:59:20 to 10:00:10
		// is 50 seconds, with a borrow across the hour. 23:50:00 to 0:10:00 wraps midnight for 20
		// minutes. The output is not zero-padded.
		assertEquals("0:0:50", screen.getDifference(10, 9, 0, 59, 10, 20));
		assertEquals("0:20:0", screen.getDifference(0, 23, 10, 50, 0, 0));
	}

	@Test
	public void backMovesTheAppToTheBackgroundAndTheNapGoesOn() {
		startNap(R.id.sixtyImg);
		ActivityController<QuickNapScreen> controller = Robolectric.buildActivity(QuickNapScreen.class).setup();
		QuickNapScreen screen = controller.get();

		// Back is sent as a key event to onKeyDown. It must send the task to the background
		// without finishing the screen.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().stop();

		assertTrue(shadowOf(screen).isTaskMovedToBack());
		assertFalse(screen.isFinishing());
		// The alarm and the saved sixty-minute nap survive, so the nap keeps running while the app
		// is hidden.
		assertTrue(alarms().peekNextScheduledAlarm() != null);
		assertEquals("60", new DBHelper(context).getQuickNapTime().split(",")[1]);
	}
}
