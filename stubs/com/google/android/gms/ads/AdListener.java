// Stand-in for Google Mobile Ads: what a banner or an interstitial tells of its loads and shows.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdOpened() {}

	public void onAdClicked() {}

	public void onAdLeftApplication() {}

	public void onAdClosed() {}

	public void onAdImpression() {}
}
