/*
 * Robolectric tests of Ads_facebook and Ads_facebook_native on the Audience Network classes, whose
 * loads are answered on the main looper and whose loaded ads count as invalid an hour later. They
 * cover the banner, interstitial, rewarded video and native ad, destroy, and how failed loads pick
 * the next ID and schedule retries. Errors are raised by calling the listeners directly with the
 * shared NO_FILL error.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.game.GameActivity;
import com.game.TestGame;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsFacebookTest {
	private static final AdError NO_FILL = new AdError("No fill");

	@Before
	public void reset() throws Exception {
		TestGame.resetStatics();
	}

	@Test
	public void bannerLoadsHiddenAndShowsOnRequest() {
		TestGame.start();
		assertTrue(Ads_facebook.getBannerAdReady());
		assertEquals(View.GONE, Ads_facebook.adView.getVisibility());

		Ads_facebook.showBanner();
		assertEquals(View.VISIBLE, Ads_facebook.adView.getVisibility());
		assertEquals(List.of("ad_show P1=0"), TestGame.log(FirebaseAnalytics.TAG));
		Ads_facebook.hideBanner();
		assertEquals(View.GONE, Ads_facebook.adView.getVisibility());
	}

	@Test
	public void interstitialShowsAndLoadsAgainAfterDismiss() {
		TestGame.start();
		// Facebook's loads are not ready until 5 s after start, as GameActivityTest shows.
		TestGame.after(5);
		assertTrue(Ads_facebook.getIntertistAdReady());

		assertTrue(Ads_facebook.showInterstitial());
		// InterstitialAd.show clears its loaded flag, so a second show before the next load fails.
		assertFalse(Ads_facebook.showInterstitial());
		// The looper delivers displayed, impression and dismissed, and the next load is answered
		// in the same run.
		TestGame.idle();
		assertTrue(Ads_facebook.showInterstitial());

		// an ad left unshown for an hour has expired and is no longer ready
		TestGame.idle();
		assertTrue(Ads_facebook.getIntertistAdReady());
		// AdBase.isAdInvalidated counts an ad loaded 3,600,000 ms ago as invalid, and 3600 s
		// reaches that exactly.
		TestGame.after(3600);
		assertFalse(Ads_facebook.getIntertistAdReady());
		assertFalse(Ads_facebook.showInterstitial());
	}

	@Test
	public void rewardedVideoPaysOnlyWhenCompletedBeforeClose() {
		TestGame.start();
		TestGame.after(5);
		assertTrue(Ads_facebook.getRewardAdReady());

		Ads_facebook.VideoAdShow();
		TestGame.idle();
		assertEquals(List.of("SdkManager.onADSuccess()"), TestGame.log(Cocos2dxJavascriptJavaBridge.TAG));
		assertTrue(Ads_facebook.getRewardAdReady());

		// A close with no completion since the last reward reports a failure.
		new Ads_facebook.FBRewardListener().onRewardedVideoClosed();
		assertEquals(List.of("SdkManager.onADSuccess()", "SdkManager.onADFail()"),
				TestGame.log(Cocos2dxJavascriptJavaBridge.TAG));
	}

	@Test
	public void nativeAdWaitsHiddenInTheDecorView() {
		GameActivity game = TestGame.start().get();
		ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
		int before = decor.getChildCount();
		TestGame.after(5);
		assertTrue(Ads_facebook.getNativeAdReady());
		// The native ad's container is added to the decor view, one child past those present
		// before.
		assertEquals(before + 1, decor.getChildCount());
		FrameLayout container = (FrameLayout) decor.getChildAt(before);
		assertEquals(View.GONE, container.getVisibility());
		// The rendered view carries the background colour set through NativeAdViewAttributes,
		// which NativeAdView.render applies.
		assertEquals(0xff000000, ((ColorDrawable) container.getChildAt(0).getBackground()).getColor());

		Ads_facebook_native.showNativeAd();
		assertEquals(View.VISIBLE, container.getVisibility());
		Ads_facebook_native.closeNativeAd();
		assertEquals(View.GONE, container.getVisibility());
		TestGame.idle();
		// the new ad's container takes the old one's place
		assertEquals(before + 1, decor.getChildCount());
		assertEquals(View.GONE, decor.getChildAt(before).getVisibility());
	}

	@Test
	public void destroyDestroysTheAdsAndStopsRetries() {
		ActivityController<GameActivity> game = TestGame.start();
		AdView banner = Ads_facebook.adView;
		game.pause().stop().destroy();
		assertTrue(Ads_facebook.isGameDestroyed);

		Ads_facebook.isBannerLoaded = false;
		// AdView.loadAd after destroy posts an answer that the destroyed view drops.
		banner.loadAd();
		new Ads_facebook.InterListener().onError(null, NO_FILL);
		new Ads_facebook.FBRewardListener().onError(null, NO_FILL);
		banner.listener.onError(null, NO_FILL);
		// Ten minutes pass with no retry loading the banner or moving either index.
		TestGame.after(600);
		assertFalse(Ads_facebook.getBannerAdReady());
		assertEquals(0, Ads_facebook.interAdIndex);
		assertEquals(0, Ads_facebook.videoAdIndex);
	}

	@Test
	public void errorsMoveToTheNextIdClampedOrWrapped() {
		TestGame.start();
		TestGame.after(5);
		// The native index has moved before any time passes; the interstitial and video indexes
		// are checked after their 15 s retries.
		failEverything();
		assertEquals(1, Ads_facebook_native.nativeAdIndex);
		TestGame.after(15);
		assertEquals(1, Ads_facebook.interAdIndex);
		assertEquals(1, Ads_facebook.videoAdIndex);

		failEverything();
		// With two native IDs the second failure wraps to 0, while the other two stay on their
		// last ID, 1, and the interstitial still loads from it.
		assertEquals(0, Ads_facebook_native.nativeAdIndex);
		TestGame.after(15);
		assertEquals(1, Ads_facebook.interAdIndex);
		assertEquals(1, Ads_facebook.videoAdIndex);
		assertTrue(Ads_facebook.getIntertistAdReady());
	}

	private static void failEverything() {
		new Ads_facebook.InterListener().onError(null, NO_FILL);
		new Ads_facebook.FBRewardListener().onError(null, NO_FILL);
		new Ads_facebook_native.FBNativeAdListener().onError(null, NO_FILL);
	}

	@Test
	public void bannerRetriesAtMostThreeTimes() {
		TestGame.start();
		Ads_facebook.showBanner();
		// Forces an unloaded banner with three earlier failures; the showBanner call above makes
		// the retried banner visible.
		Ads_facebook.isBannerLoaded = false;
		Ads_facebook.bannerLoadFailedTimes = 3;
		Ads_facebook.adView.listener.onError(null, NO_FILL);
		// The retry lands at 60 s: not ready at 59, ready one second later.
		TestGame.after(59);
		assertFalse(Ads_facebook.getBannerAdReady());
		TestGame.after(1);
		assertTrue(Ads_facebook.getBannerAdReady());
		assertEquals(View.VISIBLE, Ads_facebook.adView.getVisibility());

		Ads_facebook.isBannerLoaded = false;
		// With four failures no retry runs within ten minutes.
		Ads_facebook.bannerLoadFailedTimes = 4;
		Ads_facebook.adView.listener.onError(null, NO_FILL);
		TestGame.after(600);
		assertFalse(Ads_facebook.getBannerAdReady());
	}
}
