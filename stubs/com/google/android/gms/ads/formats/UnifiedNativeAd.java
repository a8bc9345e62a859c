// Stand-in for Google Mobile Ads: a loaded native ad.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
	}
}
