// Stand-in for Audience Network: an interstitial; a show plays it until it is dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdBase {

	public InterstitialAd(Context context, String placementId) {
	}

	@Override
	public InterstitialLoadAdConfig buildLoadAdConfig() {
		return new InterstitialLoadAdConfig();
	}

	public boolean show() {
		if (!loaded) return false;
		loaded = false;
		// Dismissed at once, unlike a real show.
		post(() -> {
			if (!(listener instanceof InterstitialAdExtendedListener l)) return;
			l.onInterstitialDisplayed(this);
			l.onLoggingImpression(this);
			l.onInterstitialDismissed(this);
		});
		return true;
	}

	public static class InterstitialLoadAdConfig extends LoadAdConfig {
	}
}
