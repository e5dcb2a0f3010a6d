/*
 * Stand-in for the AppLovin SDK (see README): there is no ad server here, so no interstitial is
 * ever loaded and nothing is shown.
 */
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

public class AppLovinInterstitialAd {

	public static void show(Context context) {
		Log.i("AppLovinInterstitialAd", "No ad server: nothing to show");
	}
}
