/*
 * Covers the settings screen: how it is reached from the nap screen, picking a ringtone through
 * the system picker and saving its URI, the vibration checkbox, and the share, more-apps and back
 * controls. The picker result is delivered with receiveResult, so no real picker runs. The saved
 * values are read back from default SharedPreferences, where the screen stores them.
 */
package com.ralverex.quicksleep;

import static com.ralverex.quicksleep.TestHost.registerDefaultRingtone;
import static com.ralverex.quicksleep.TestHost.registerSound;
import static com.ralverex.quicksleep.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.ralverex.quicksleep.util.IConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	/**
	 * The default ringtone is registered so that opening the nap screen, which the first test
	 * does, finds a playable sound.
	 */
	@Before
	public void setUp() {
		registerDefaultRingtone();
	}

	@Test
	public void gearOpensSettingsAndThePickedRingtoneIsSavedAndShown() {
		QuickNapScreen napScreen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();
		napScreen.findViewById(R.id.settingsImg).performClick();
		Intent opened = shadowOf(napScreen).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
		// No ringtone URI is saved yet, so the label shows the default text.
		assertEquals("Default (None)", text(settings, R.id.ringtoneValText));

		settings.findViewById(R.id.ringtonDownIconImg).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
		Uri picked = Uri.parse("content://media/external/audio/media/7");
		// The picked URI is registered before the result arrives, so its title can be resolved
		// when the label updates.
		registerSound(picked);
		shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));

		assertEquals(picked.toString(), prefs.getString(IConstants.RINGTONE_URI, null));
		// The label now shows the picked sound's title rather than the default text.
		assertEquals("7", text(settings, R.id.ringtoneValText));
	}

	@Test
	public void aRingtoneThatNoLongerResolvesLeavesTheTitleEmpty() {
		// This URI is never registered, so its title cannot be resolved.
		prefs.edit().putString(IConstants.RINGTONE_URI, "content://media/external/audio/media/99").commit();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// An unresolvable saved ringtone gives an empty label instead of an error or the default
		// text.
		assertEquals("", text(settings, R.id.ringtoneValText));

		settings.findViewById(R.id.ringtonDownIconImg).performClick();
		Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
		Uri picked = Uri.parse("content://media/external/audio/media/98");
		shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
		// A pick is saved even when its title cannot be resolved.
		assertEquals(picked.toString(), prefs.getString(IConstants.RINGTONE_URI, null));
	}

	@Test
	public void vibrationBoxShareMoreAppsAndBack() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBox vibration = (CheckBox) settings.findViewById(R.id.vibrationOnCheckbox);
		// With no saved vibration preference, the box starts checked.
		assertTrue(vibration.isChecked());

		vibration.performClick();
		assertFalse(prefs.getBoolean(IConstants.VIBRATION_ON, true));
		// A fresh settings screen reads the saved value, which shows that the click was persisted
		// and not only shown.
		assertFalse(((CheckBox) Robolectric.buildActivity(SettingsActivity.class).setup().get()
				.findViewById(R.id.vibrationOnCheckbox)).isChecked());

		// Share opens a chooser that wraps a text intent. The wrapped intent is taken from
		// EXTRA_INTENT.
		settings.findViewById(R.id.settingShare).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.sleepmaker.example", share.getStringExtra(Intent.EXTRA_TEXT));

		// More apps opens a VIEW intent on a store URI.
		settings.findViewById(R.id.settingSeeMore).performClick();
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("samsungapps://SellerDetail/YOUR_SELLER_ID", store.getDataString());

		// Back in the settings only finishes the screen.
		settings.findViewById(R.id.backImg).performClick();
		assertTrue(settings.isFinishing());
	}
}
