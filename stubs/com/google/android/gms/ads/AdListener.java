/*
 * Stand-in for the Google Mobile Ads SDK (see README): the callbacks the screens override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
