/*
 * Checks how FacebookAnalytics and FirebaseStatisticsNew turn indexes into event names, and that
 * SdkManager's calls reach the script in order.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;

import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.facebook.appevents.AppEventsLogger;
import com.game.TestGame;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loveplay.aiwan.sdk.SdkManager;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Before
	public void reset() throws Exception {
		TestGame.resetStatics();
	}

	@Test
	public void facebookEventsAreSentByName() {
		TestGame.start();
		FacebookAnalytics.logEvent("level_up");
		FacebookAnalytics.android_statistics(1001, 3);
		// init with 1006 followed by Statistics logs bank, the same name android_statistics gives
		// 1006 below.
		FacebookAnalytics.init(1006, 0, 0, 0, 0, 0);
		FacebookAnalytics.Statistics();
		assertEquals(List.of("Activity Start", "level_up", "factory_level_3", "bank"),
				TestGame.log(AppEventsLogger.TAG));
	}

	@Test
	public void facebookMappingCarriesP1OnlyForFactoryAndKuang() {
		TestGame.start();
		// Only 1001 and 1002 append P1 to their names, so P1 7 gives factory_level_7 and kuang_7.
		for (int index = 1001; index <= 1012; index++) FacebookAnalytics.android_statistics(index, 7);
		assertEquals(List.of("Activity Start", "factory_level_7", "kuang_7", "shop", "mission", "uplevel", "bank",
				"banklevel", "map", "doublespeed", "feiting", "yuancailiao", ""), TestGame.log(AppEventsLogger.TAG));
	}

	@Test
	public void adShowsReachFirebaseWithTheirP1() {
		TestGame.start();
		Ads_admob.showInterstitial();
		Ads_facebook.showBanner();
		// FirebaseStatisticsNew maps only 1003, so 1001 logs nothing and the list holds just the
		// two ad shows.
		FirebaseStatisticsNew.firebase_index = 1001;
		FirebaseStatisticsNew.Statistics();
		assertEquals(List.of("ad_show P1=2", "ad_show P1=0"), TestGame.log(FirebaseAnalytics.TAG));
	}

	@Test
	public void rewardResultReachesTheScript() {
		TestGame.start();
		// Both calls are posted on the GL thread and reach the bridge in call order.
		SdkManager.onADSuccess();
		SdkManager.onADFail();
		assertEquals(List.of("SdkManager.onADSuccess()", "SdkManager.onADFail()"),
				TestGame.log(Cocos2dxJavascriptJavaBridge.TAG));
	}
}
