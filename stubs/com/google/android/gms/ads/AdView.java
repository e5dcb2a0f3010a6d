/*
 * Stand-in for the Google Mobile Ads SDK (see README): an empty banner view whose loads fail, as
 * there is no ad server here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdLoadFailure.post("AdView", new AdLoadFailure.ListenerSource() {
			public AdListener getListener() {
				return adListener;
			}
		});
	}
}
