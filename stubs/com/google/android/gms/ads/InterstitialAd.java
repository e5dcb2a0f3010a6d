/*
 * Stand-in for the Google Mobile Ads SDK (see README): an interstitial that never loads, as there
 * is no ad server here, and so never shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdLoadFailure.post("InterstitialAd", new AdLoadFailure.ListenerSource() {
			public AdListener getListener() {
				return adListener;
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
