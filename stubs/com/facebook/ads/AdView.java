/*
 * Stand-in for the Facebook Audience Network SDK (see README): an empty banner view. There is no
 * ad server here, so a load shows nothing; the screens set no listener on it.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void loadAd() {
		Log.i("FBAdView", "No ad server: load failed");
	}
}
