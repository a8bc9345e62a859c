// Stand-in for Audience Network: a rewarded video; a show plays it to its completion and close.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends AdBase {

	public RewardedVideoAd(Context context, String placementId) {
	}

	@Override
	public RewardedVideoLoadAdConfig buildLoadAdConfig() {
		return new RewardedVideoLoadAdConfig();
	}

	public boolean show() {
		if (!loaded) return false;
		loaded = false;
		// Always completes; a real viewer may close early.
		post(() -> {
			if (!(listener instanceof RewardedVideoAdListener l)) return;
			l.onLoggingImpression(this);
			l.onRewardedVideoCompleted();
			l.onRewardedVideoClosed();
		});
		return true;
	}

	public static class RewardedVideoLoadAdConfig extends LoadAdConfig {
	}
}
