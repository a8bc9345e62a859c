package com.adsdk;

import android.util.Log;

import com.game.GameActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

// native ads of admob
public class Ads_admob_native {

	/**
	 * Called from Ads_admob.init(). Requests one native ad; Ads_admob.getNativeAdReady() turns true
	 * once it has loaded.
	 */
	public static void initNativeAd() {
		// Reads GameActivity.activity, so this must run after GameActivity.onCreate has set it.
		AdLoader adLoader = new AdLoader.Builder(GameActivity.activity, Ads_adConfig.nativeID_admob)
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
						// Only this flag records the load; the ad object is not kept.
						Ads_admob.isNativeAdReady_admob = true;
						Log.e(AdsManager.TAG, "Admob native onAdLoaded");
					}
				}).build();
		// Answered asynchronously; getNativeAdReady stays false until then.
		adLoader.loadAd(new AdRequest.Builder().build());
	}
}
