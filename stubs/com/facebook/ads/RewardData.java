// Stand-in for Audience Network: the user and reward that a rewarded ad is loaded for.
package com.facebook.ads;

public class RewardData {
	public final String userId;
	public final String currency;
	public final int amount;

	public RewardData(String userId, String currency, int amount) {
		this.userId = userId;
		this.currency = currency;
		this.amount = amount;
	}
}
