// Stand-in for Audience Network: a banner view; a load is answered "loaded" on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	public AdListener listener;
	private boolean destroyed;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public LoadAdConfig buildLoadAdConfig() {
		return new LoadAdConfig();
	}

	public void loadAd(LoadAdConfig config) {
		listener = config.listener;
		loadAd();
	}

	public void loadAd() {
		// Always loaded, never onError as real loads.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed && listener != null) listener.onAdLoaded(this);
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
