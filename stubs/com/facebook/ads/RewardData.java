// Stand-in for Audience Network: the user and reward that a rewarded ad is loaded for.
package com.facebook.ads;

public class RewardData {
	public RewardData(String userId, String currency, int amount) {
	}
}
