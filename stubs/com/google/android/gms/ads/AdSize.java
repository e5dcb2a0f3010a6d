/*
 * Stand-in for the Google Mobile Ads SDK (see README): a banner size, compared by identity only.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
