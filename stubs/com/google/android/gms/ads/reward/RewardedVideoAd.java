// Stand-in for Google Mobile Ads: the rewarded video; a load is answered "loaded", a show plays it to its reward and close.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads always succeed and a show rewards at once with nothing played; the real video can fail or
 * be closed unrewarded.
 */
public class RewardedVideoAd {
	public RewardedVideoAdListener listener;
	public String adUnitId;
	public boolean paused;
	public boolean destroyed;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		this.adUnitId = adUnitId;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed) return;
			loaded = true;
			if (listener != null) listener.onRewardedVideoAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return;
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(new RewardItem());
			listener.onRewardedVideoCompleted();
			listener.onRewardedVideoAdClosed();
		});
	}

	public void pause(Context context) {
		paused = true;
	}

	public void resume(Context context) {
		paused = false;
	}

	public void destroy(Context context) {
		destroyed = true;
		loaded = false;
	}
}
