/*
 * Stand-in for the Facebook Audience Network SDK (see README): there is no ad server here. Only
 * the members that the screens call.
 */
package com.facebook.ads;

public interface Ad {
}
