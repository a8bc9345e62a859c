// Stand-in for Audience Network: what its interstitial, rewarded and native ads share; loads are answered "loaded" on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdBase implements Ad {
	public AdListener listener;
	protected boolean loaded;
	private boolean destroyed;

	public LoadAdConfig buildLoadAdConfig() {
		return new LoadAdConfig();
	}

	public void loadAd(LoadAdConfig config) {
		listener = config.listener;
		post(() -> {
			if (destroyed) return;
			loaded = true;
			if (listener != null) listener.onAdLoaded(this);
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean isAdInvalidated() {
		return destroyed;
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}

	protected void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
