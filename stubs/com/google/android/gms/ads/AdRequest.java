/*
 * Stand-in for the Google Mobile Ads SDK (see README): there is no ad server here. Only the members
 * that the screens call.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
