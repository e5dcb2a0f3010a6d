/*
 * Stand-in for the Google Mobile Ads SDK (see README). With no ad server to reach, every load fails
 * with a network error, reported on the main thread to the listener set by then (the screens set
 * theirs right after calling loadAd).
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class AdLoadFailure {

	static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdLoadFailure() {
	}

	interface ListenerSource {
		AdListener getListener();
	}

	static void post(final String tag, final ListenerSource source) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Log.i(tag, "No ad server: load failed");
				AdListener listener = source.getListener();
				if (listener != null) {
					listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}
}
