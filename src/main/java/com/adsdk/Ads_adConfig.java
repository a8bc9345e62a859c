/*
 * Ad unit IDs and reward settings per network, as mutable statics that tests overwrite and
 * TestGame.resetStatics restores.
 */
package com.adsdk;

/**
 * The ad unit IDs of every network. Each list is tried in order when a load fails.
 */
public class Ads_adConfig {
	/**
	 * An empty value leaves Ads_admob without a banner view.
	 */
	public static String bannerID_admob = "YOUR_ADMOB_BANNER_ID";
	/**
	 * Failed loads step through these IDs and stay on the last one.
	 */
	public static String[] interstitialID_admob = {"YOUR_ADMOB_INTERSTITIAL_ID_1", "YOUR_ADMOB_INTERSTITIAL_ID_2"};
	public static String[] rewardedID_admob = {"YOUR_ADMOB_REWARDED_ID_1", "YOUR_ADMOB_REWARDED_ID_2"};
	public static String nativeID_admob = "YOUR_ADMOB_NATIVE_ID";

	public static String bannerID_facebook = "YOUR_FACEBOOK_BANNER_ID";
	public static String[] interstitialID_facebook = {"YOUR_FACEBOOK_INTERSTITIAL_ID_1", "YOUR_FACEBOOK_INTERSTITIAL_ID_2"};
	public static String[] rewardedID_facebook = {"YOUR_FACEBOOK_REWARDED_ID_1", "YOUR_FACEBOOK_REWARDED_ID_2"};
	/**
	 * Native failures step to the next ID and wrap past the last back to the first.
	 */
	public static String[] nativeID_facebook = {"YOUR_FACEBOOK_NATIVE_ID_1", "YOUR_FACEBOOK_NATIVE_ID_2"};

	public static String your_user_id = "YOUR_USER_ID";
	public static String your_reward = "YOUR_REWARD";
}
