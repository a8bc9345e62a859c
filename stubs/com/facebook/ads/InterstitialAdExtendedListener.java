// Stand-in for Audience Network: what an interstitial tells of its loads, its show and its dismiss.
package com.facebook.ads;

public interface InterstitialAdExtendedListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onInterstitialActivityDestroyed();

	void onRewardedAdCompleted();

	void onRewardedAdServerSucceeded();

	void onRewardedAdServerFailed();
}
