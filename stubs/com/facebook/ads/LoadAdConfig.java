// Stand-in for Audience Network: the config an ad is loaded with; it carries the ad's listener.
package com.facebook.ads;

import java.util.EnumSet;

public class LoadAdConfig {
	public AdListener listener;

	public LoadAdConfig withAdListener(AdListener listener) {
		this.listener = listener;
		return this;
	}

	public LoadAdConfig withCacheFlags(EnumSet<CacheFlag> cacheFlags) {
		return this;
	}

	/**
	 * Ignored here; the real SDK keeps reward data.
	 */
	public LoadAdConfig withRewardData(RewardData rewardData) {
		return this;
	}

	public LoadAdConfig withFailOnCacheFailureEnabled(boolean failOnCacheFailure) {
		return this;
	}

	public LoadAdConfig withAdExperience(AdExperienceType adExperienceType) {
		return this;
	}

	@SuppressWarnings("unchecked")
	public <C extends LoadAdConfig> C build() {
		return (C) this;
	}
}
