package com.ralverex.quicksleep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the tests share: the host's set-up and the steps a person takes on the nap screen.
 */
final class TestHost {

	private TestHost() {
	}

	/** The host holds no playable sound until one is registered. */
	static void registerSound(Uri uri) {
		Context context = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static void registerDefaultRingtone() {
		registerSound(Settings.System.DEFAULT_RINGTONE_URI);
	}

	/** Opens the nap screen, taps the given length and then Start. */
	static QuickNapScreen startNap(int lengthId) {
		QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();
		screen.findViewById(lengthId).performClick();
		screen.findViewById(R.id.quickSleeporCancelRelative).performClick();
		return screen;
	}

	/** Waits for the countdown's first tick from its timer thread, then returns the minutes shown. */
	static String awaitCountdownMinutes(Activity screen) throws InterruptedException {
		for (int i = 0; i < 100 && "00".equals(text(screen, R.id.minuteText)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return text(screen, R.id.minuteText);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
