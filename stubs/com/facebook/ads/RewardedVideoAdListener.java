// Stand-in for Audience Network: what a rewarded video tells of its loads, its completion and its close.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
	void onRewardedVideoCompleted();

	void onRewardedVideoClosed();
}
