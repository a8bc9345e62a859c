package com.talmetec;

import android.os.Bundle;

import com.game.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseStatisticsNew {
	/**
	 * Set both before calling Statistics(). Neither is reset, so an unset P1 keeps its last value.
	 */
	public static int firebase_index;
	public static int firebase_P1;

	/**
	 * Maps firebase_index to an event name and logs it with firebase_P1 as parameter "P1", e.g.
	 * index 1003 (an ad shown) with P1 0 for a banner, 2 for an interstitial. An unknown index
	 * logs nothing.
	 */
	public static void Statistics() {
		String event;

		switch (firebase_index) {
		case 1003:
			event = "ad_show"; break;
		default: return;
		}
		Bundle params = new Bundle();
		params.putInt("P1", firebase_P1);
		FirebaseAnalytics.getInstance(GameActivity.activity).logEvent(event, params);
	}
}
