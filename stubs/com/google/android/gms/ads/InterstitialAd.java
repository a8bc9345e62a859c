// Stand-in for Google Mobile Ads: an interstitial; loads are answered "loaded", a show plays it to its close.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads here always succeed, and a show displays nothing but fires its callbacks at once, unlike
 * the real interstitial.
 */
public class InterstitialAd {
	public AdListener listener;
	public String adUnitId;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loading = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			loading = false;
			loaded = true;
			if (listener != null) listener.onAdLoaded();
		});
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			listener.onAdOpened();
			listener.onAdImpression();
			listener.onAdClosed();
		});
	}
}
