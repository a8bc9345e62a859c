// Stand-in for Audience Network: the SDK's start; with no network there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

	/**
	 * Does nothing, unlike the real SDK start.
	 */
	public static void initialize(Context context) {
	}
}
