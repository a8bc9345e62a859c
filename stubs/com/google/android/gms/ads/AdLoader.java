// Stand-in for Google Mobile Ads: loads native ads; a load is answered with a native ad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Every load here succeeds with an empty native ad; the real loader fetches one over the network
 * and can fail.
 */
public class AdLoader {
	public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
	public final String adUnitId;

	private AdLoader(String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
		this.adUnitId = adUnitId;
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
		});
	}

	public static class Builder {
		private final String adUnitId;
		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

		public Builder(Context context, String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
			this.listener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(adUnitId, listener);
		}
	}
}
