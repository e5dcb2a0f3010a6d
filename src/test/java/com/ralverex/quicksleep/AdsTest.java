/*
 * Checks under Robolectric what the screens do when their first ad requests fail. Each of the
 * three screens should end with a single Facebook banner, and the nap screen's interstitial should
 * pass through all three networks. The evidence comes from the view tree and from log entries
 * counted by tag through ShadowLog.
 */
package com.ralverex.quicksleep;

import static com.ralverex.quicksleep.TestHost.registerDefaultRingtone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Exactly one child is expected, so a banner added twice or left empty fails the check.
	 */
	private static void assertFacebookBannerShown(Activity screen) {
		ViewGroup banner = (ViewGroup) screen.findViewById(R.id.addbanner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
	}

	@Test
	public void failedAdMobAdsFallBackOnEveryScreen() {
		registerDefaultRingtone();
		Activity napScreen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();
		Activity alarmScreen = Robolectric.buildActivity(CancelQuickNapScreen.class).setup().get();
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		assertFacebookBannerShown(napScreen);
		assertFacebookBannerShown(alarmScreen);
		assertFacebookBannerShown(settings);
		// Three screens were opened, so the test expects one "AdView" entry for each.
		assertEquals(3, ShadowLog.getLogsForTag("AdView").size());
		// The nap screen's interstitial went from AdMob to Facebook to AppLovin.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertEquals(1, ShadowLog.getLogsForTag("FBInterstitialAd").size());
		assertEquals(1, ShadowLog.getLogsForTag("AppLovinInterstitialAd").size());
	}
}
