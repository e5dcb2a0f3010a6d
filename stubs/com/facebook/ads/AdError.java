/*
 * Stand-in for the Facebook Audience Network SDK (see README): the error a failed load reports.
 */
package com.facebook.ads;

public class AdError {

	AdError() {
	}
}
