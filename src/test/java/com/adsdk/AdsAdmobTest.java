/*
 * Robolectric tests that start GameActivity through TestGame and check Ads_admob's banner,
 * interstitial, rewarded video and native ad, its lifecycle hooks and its retries after failed
 * loads. Each test restores every static first, so one test's config changes or loaded ads never
 * reach the next. Time passes only through TestGame.after, which runs the main looper for that
 * many seconds, so retry delays are checked to the second.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.GameActivity;
import com.game.TestGame;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsAdmobTest {

	@Before
	public void reset() throws Exception {
		TestGame.resetStatics();
	}

	@Test
	public void bannerLoadsHiddenAndShowsOnRequest() {
		TestGame.start();
		assertTrue(Ads_admob.getBannerAdReady());
		// The banner loads at start but stays GONE until the game asks for it.
		assertEquals(View.GONE, Ads_admob.adView.getVisibility());

		Ads_admob.showBanner();
		assertEquals(View.VISIBLE, Ads_admob.adView.getVisibility());
		// a failed load retried after the show request leaves the banner shown
		Ads_admob.isBannerLoaded = false;
		// The load is failed by hand, and running the clock 15 s lets the retry's load arrive.
		Ads_admob.adView.listener.onAdFailedToLoad(3);
		TestGame.after(15);
		assertTrue(Ads_admob.getBannerAdReady());
		assertEquals(View.VISIBLE, Ads_admob.adView.getVisibility());
		Ads_admob.hideBanner();
		assertEquals(View.GONE, Ads_admob.adView.getVisibility());
	}

	@Test
	public void emptyBannerIdLeavesNoBanner() {
		// Set before start, because GameActivity.onCreate builds the banner through
		// Ads_admob.initBanner.
		Ads_adConfig.bannerID_admob = "";
		TestGame.start();
		assertNull(Ads_admob.adView);
		assertFalse(Ads_admob.getBannerAdReady());
	}

	@Test
	public void interstitialShowsAndReloadsAfterClose() {
		TestGame.start();
		assertTrue(Ads_admob.getIntertistAdReady());

		assertTrue(Ads_admob.showInterstitial());
		// The show logs one Firebase event: FirebaseStatisticsNew's index 1003 mapped to ad_show,
		// with P1 2 for an interstitial.
		assertEquals(List.of("ad_show P1=2"), TestGame.log(FirebaseAnalytics.TAG));
		// Running the looper delivers the close, after which the shown ad is spent until the
		// reload.
		TestGame.idle();
		assertFalse(Ads_admob.getIntertistAdReady());
		assertFalse(Ads_admob.showInterstitial());

		TestGame.after(5);
		assertTrue(Ads_admob.getIntertistAdReady());
	}

	@Test
	public void rewardedVideoPaysOnlyWhenWatchedToTheReward() {
		TestGame.start();
		assertTrue(Ads_admob.getRewardAdReady());

		Ads_admob.VideoAdShow();
		// The looper plays the video through its reward and close, and SdkManager hands the result
		// to the script on the GL thread.
		TestGame.idle();
		assertEquals(List.of("SdkManager.onADSuccess()"), TestGame.log(Cocos2dxJavascriptJavaBridge.TAG));

		// closed again with no reward in between: the last reward does not carry over
		Ads_admob.rewardedVideoAd.listener.onRewardedVideoAdClosed();
		assertEquals(List.of("SdkManager.onADSuccess()", "SdkManager.onADFail()"),
				TestGame.log(Cocos2dxJavascriptJavaBridge.TAG));
	}

	@Test
	public void nativeAdIsReadyOnceLoaded() {
		TestGame.start();
		assertTrue(Ads_admob.getNativeAdReady());
	}

	@Test
	public void activityLifecycleReachesBannerAndVideo() {
		ActivityController<GameActivity> game = TestGame.start();
		game.pause();
		assertTrue(Ads_admob.adView.paused);
		assertTrue(Ads_admob.rewardedVideoAd.paused);
		game.resume();
		assertFalse(Ads_admob.adView.paused);
		assertFalse(Ads_admob.rewardedVideoAd.paused);
		// Kept because the next start replaces Ads_admob.adView.
		AdView banner = Ads_admob.adView;
		game.pause().stop().destroy();
		assertTrue(banner.destroyed);
		assertTrue(Ads_admob.rewardedVideoAd.destroyed);

		// a recreated activity gets a banner of its own
		GameActivity again = TestGame.start().get();
		// The banner is built on the new GameActivity.activity, not on the destroyed one.
		assertSame(again, Ads_admob.adView.getContext());
		assertTrue(Ads_admob.getBannerAdReady());
		assertFalse(Ads_admob.adView.destroyed);
	}

	@Test
	public void failedLoadsWalkTheIdsAndStayOnTheLast() {
		TestGame.start();
		String[] inter = Ads_adConfig.interstitialID_admob;
		String[] video = Ads_adConfig.rewardedID_admob;

		// One failure each, then 15 s for the retries to load with the next ID, index 1.
		Ads_admob.interstitial.listener.onAdFailedToLoad(3);
		Ads_admob.rewardedVideoAd.listener.onRewardedVideoAdFailedToLoad(3);
		TestGame.after(15);
		assertEquals(inter[1], Ads_admob.interstitial.adUnitId);
		assertEquals(video[1], Ads_admob.rewardedVideoAd.adUnitId);

		Ads_admob.interstitial.listener.onAdFailedToLoad(3);
		Ads_admob.rewardedVideoAd.listener.onRewardedVideoAdFailedToLoad(3);
		TestGame.after(15);
		// A further failure on the last ID keeps it, so with two IDs interAdIndex stays at 1.
		assertEquals(inter[inter.length - 1], Ads_admob.interstitial.adUnitId);
		assertEquals(video[video.length - 1], Ads_admob.rewardedVideoAd.adUnitId);
		assertEquals(inter.length - 1, Ads_admob.interAdIndex);
	}

	@Test
	public void thirdFailureInARowWaitsLonger() {
		TestGame.start();
		InterstitialAd first = Ads_admob.interstitial;
		for (int i = 0; i < 3; i++) {
			first.listener.onAdFailedToLoad(3);
			Ads_admob.rewardedVideoAd.listener.onRewardedVideoAdFailedToLoad(3);
		}
		TestGame.after(15);
		InterstitialAd retried = Ads_admob.interstitial;
		// By 15 s at least one retry has built a new InterstitialAd object.
		assertNotSame(first, retried);
		// Cleared so that the video's next load shows up in getRewardAdReady.
		Ads_admob.isRewardReady_admob = false;

		// interstitial: 15 s x 2 from the third failure; video: 15 s x 3
		TestGame.after(14);
		// The clock now stands at 29 s from the failures, one short of the third failure's
		// interstitial retry at 30 s.
		assertSame(retried, Ads_admob.interstitial);
		TestGame.after(1);
		assertNotSame(retried, Ads_admob.interstitial);
		TestGame.after(14);
		// At 44 s the video's 45 s retry has not run yet; one second later its load is ready.
		assertFalse(Ads_admob.getRewardAdReady());
		TestGame.after(1);
		assertTrue(Ads_admob.getRewardAdReady());
	}
}
