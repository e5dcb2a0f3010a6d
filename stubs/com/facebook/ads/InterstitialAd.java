/*
 * Stand-in for the Facebook Audience Network SDK (see README): an interstitial that never loads.
 * There is no ad server here, so every load reports an error on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private InterstitialAdListener adListener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Log.i("FBInterstitialAd", "No ad server: load failed");
				if (adListener != null) {
					adListener.onError(InterstitialAd.this, new AdError());
				}
			}
		});
	}

	public boolean show() {
		return false;
	}
}
