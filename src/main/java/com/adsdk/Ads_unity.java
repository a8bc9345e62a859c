/*
 * Connects the game to Unity ads for two placements, "idle_inter" and "idle_rewardvideo". init
 * registers two listeners, one with Unity Monetization and one with Unity Ads, and their ready
 * callbacks set static readiness flags for those placements. The show methods ask UnityAds.isReady
 * directly and display on the activity captured in init, so init must run before any show call.
 * The finish callback clears a flag and, for rewarded video, reports the outcome to SdkManager.
 * isAdEnabled gates init, both readiness getters and both show calls.
 */
package com.adsdk;

import android.util.Log;
import android.view.View;

import com.game.GameActivity;
import com.loveplay.aiwan.sdk.SdkManager;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Ads_unity {
	/**
	 * Reuses AdsManager's tag so log lines from both classes share one tag.
	 */
	public static String TAG = AdsManager.TAG;
	private static Cocos2dxActivity activity;

	/**
	 * Master switch: when false, init returns early, both readiness getters return false and both
	 * show methods return false without calling Unity.
	 */
	public static boolean isAdEnabled = true;
	// 插页广告ready状态
	public static boolean isIntertistReady_unity = false;
	// 视频广告ready状态
	public static boolean isRewardReady_unity = false;
	public static View adView = null;

	public static UnityAdsListener unityAdsListener;
	public static IUnityBannerListener unityBannerListener;

	public static String interstitialPlacementId;
	/**
	 * Set by a ready callback; onUnityAdsFinish compares the finished zone with it to decide
	 * whether the reward succeeded.
	 */
	public static String incentivizedPlacementId;

	/**
	 * Passed to both initialize calls and to setDebugMode; true makes Unity serve test ads.
	 */
	public static boolean debugMode = false;
	public static String deviceID = "YOUR_TEST_DEVICE_ID";

	public static boolean getIntertistAdReady(){
		// Both flags must hold, e.g. an interstitial that is loaded while isAdEnabled is false
		// still logs 0 and returns false.
		Log.e(TAG, "unity interstitial isIntertistReady_unity = " + (isIntertistReady_unity && isAdEnabled ? 1 : 0));
		return (isIntertistReady_unity && isAdEnabled);
	}
	
	public static boolean getRewardAdReady(){
		return (isRewardReady_unity && isAdEnabled);
	}

	/**
	 * Both SDKs get the same game id and debug flag, so a ready callback from either listener can
	 * set the readiness flags.
	 */
	public static void init() {
		if (!isAdEnabled) {
			return;
		}
		// Saved for the show calls, which pass it to UnityAds.show.
		activity = GameActivity.activity;
		
		UnityMonetization.initialize(activity, "YOUR_UNITY_GAME_ID", new UnityMonetizationListener(), debugMode);

		unityAdsListener = new UnityAdsListener();
		// advertising.Set a listener to receive updates about Ad state changes and the close event.
		UnityAds.addListener(unityAdsListener);

		// Set the debug mode state.
		UnityAds.setDebugMode(debugMode);

		// init.When integrating ads in your game.Set to true triggers "test ads" to appear instead of real ads.
		UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", unityAdsListener, debugMode);

		Log.e(TAG, "unity init");
	}

	public static boolean showInterstitial() {
		if (!isAdEnabled) {
			return false;
		}

		// Asks Unity rather than isIntertistReady_unity, and true means only that a show was
		// requested, not that the ad finished.
		if (UnityAds.isReady("idle_inter")) {
			Log.e(TAG, "unity interstitial is showing");
			UnityAds.show(activity, "idle_inter");
			return true;
		}
		Log.e(TAG, "unity interstitial is showing,now ad lose");
		return false;
	}
	

	public static void VideoAdInit() {
	}


	// Incentivized videos
	public static boolean VideoAdShow() {
		if (!isAdEnabled) {
			return false;
		}
		// The reward outcome arrives later through onUnityAdsFinish, not through this return
		// value.
		if (UnityAds.isReady("idle_rewardvideo")) {
			Log.e(TAG, "unity rewardVideo is showing");
			UnityAds.show(activity, "idle_rewardvideo");
			return true;
		}
		Log.e(TAG, "unity ad is not loaded");
		return false;
	}

	public static void ViedoAdLoad() {
	}

	public static void pause() {
	}

	public static void resume() {
	}

	public static void destroy() {
	}

	/**
	 * Mirrors UnityAdsListener's ready handling for the monetization side; zone ids other than the
	 * two placements are ignored.
	 */
	private static class UnityMonetizationListener implements IUnityMonetizationListener {
		@Override
		public void onPlacementContentReady(String zoneId, PlacementContent placementContent) {
			if (zoneId.equals("idle_inter")) {
				interstitialPlacementId = zoneId;
				isIntertistReady_unity = true;
				Log.e(TAG, "unity ad intertist loaded");
			} else if (zoneId.equals("idle_rewardvideo")) {
				incentivizedPlacementId = zoneId;
				isRewardReady_unity = true;
				Log.e(TAG, "unity ad rewardvideo loaded");
			}
		}
		
		@Override
		public void onPlacementContentStateChange(String zoneId,PlacementContent placementContent,
												  UnityMonetization.PlacementContentState oldState,
												  UnityMonetization.PlacementContentState newState) {
		}
		
		@Override
		public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
			// Errors are only logged; no readiness flag changes.
			Log.e(TAG, "unity Services ad error :" + error + "-" + message);
		}
	}

	private static class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String zoneId) {
			if (zoneId.equals("idle_inter")) {
				interstitialPlacementId = zoneId;
				isIntertistReady_unity = true;
				Log.e(TAG, "unity ad intertist loaded");
			} else if (zoneId.equals("idle_rewardvideo")) {
				incentivizedPlacementId = zoneId;
				isRewardReady_unity = true;
				Log.e(TAG, "unity ad " + incentivizedPlacementId + " loaded");
			}
		}

		@Override
		public void onUnityAdsStart(String zoneId) {
			
		}
		
		@Override
		public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
			// Any zone other than "idle_inter" takes the reward branch; a finished interstitial
			// only clears its flag and notifies nobody. Clearing a flag makes its getter return
			// false until the next ready callback.
			if ("idle_inter".equals(zoneId)) {
				isIntertistReady_unity = false;
			} else {
				isRewardReady_unity = false;
				// Success needs COMPLETED and a zone equal to incentivizedPlacementId, e.g.
				// "idle_rewardvideo" completing after its ready callback calls onADSuccess, while
				// a SKIPPED or ERROR finish calls onADFail.
				if (result == UnityAds.FinishState.COMPLETED) {
					Log.e(TAG, "unity ad zoneId = " + zoneId + " incentivizedPlacementId = " + incentivizedPlacementId);
					if (zoneId.equals(incentivizedPlacementId)) {
						SdkManager.onADSuccess();
					} else {
						SdkManager.onADFail();
					}
				} else if (result == UnityAds.FinishState.SKIPPED) {
					SdkManager.onADFail();
				} else if (result == UnityAds.FinishState.ERROR) {
					SdkManager.onADFail();
				}
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			Log.e(TAG, "unity ad error :" + error + "-" + message);
		}
	}
}
