package com.game;

import android.os.Bundle;

import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;
import com.talmetec.FacebookAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity and the app's start: it starts the statistics and every ad network, and
 * hands its lifecycle on to them.
 */
public class GameActivity extends Cocos2dxActivity {
	public static Cocos2dxActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any network starts, because the ad classes and SdkManager read this static.
		activity = this;

		FacebookAnalytics.logEventInit(this);

		// Each banner is loaded but kept hidden until showBanner is called.
		Ads_admob.admob_init_oncreate();
		Ads_admob.initBanner();

		Ads_facebook.init();
		Ads_facebook.initBanner();

		Ads_unity.init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Ads_admob.pause();
		Ads_facebook.pause();
		Ads_unity.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Ads_admob.resume();
		Ads_facebook.resume();
		Ads_unity.resume();
	}

	@Override
	protected void onDestroy() {
		// The ads are destroyed before super.onDestroy, while the activity still exists.
		Ads_admob.destroy();
		Ads_facebook.destroy();
		Ads_unity.destroy();
		super.onDestroy();
	}
}
