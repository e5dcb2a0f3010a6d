/*
 * Stand-in for the AppLovin SDK (see README): there is no ad server here, so there is nothing to
 * set up.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	public static void initializeSdk(Context context) {
	}
}
