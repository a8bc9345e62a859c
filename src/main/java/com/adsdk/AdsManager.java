/*
 * Holds the log tag the ad classes write their messages under.
 */
package com.adsdk;

public class AdsManager {
	public static final String TAG = "AdsManager";
}
