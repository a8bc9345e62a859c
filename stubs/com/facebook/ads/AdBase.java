// Stand-in for Audience Network: what its interstitial, rewarded and native ads share; loads are answered "loaded" on the main looper, and a loaded ad expires after an hour.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AdBase implements Ad {
	public AdListener listener;
	protected boolean loaded;
	private boolean destroyed;
	private long loadedAt;

	public LoadAdConfig buildLoadAdConfig() {
		return new LoadAdConfig();
	}

	public void loadAd(LoadAdConfig config) {
		listener = config.listener;
		// Always answers loaded; real loads can call onError.
		post(() -> {
			if (destroyed) return;
			loaded = true;
			loadedAt = SystemClock.uptimeMillis();
			if (listener != null) listener.onAdLoaded(this);
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean isAdInvalidated() {
		return destroyed || loaded && SystemClock.uptimeMillis() - loadedAt >= 3600000;
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}

	protected void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
