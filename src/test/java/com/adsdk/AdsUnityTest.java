/*
 * Robolectric tests of Ads_unity through the listeners it registers with UnityAds and
 * UnityMonetization. They check that shows wait for the ready callbacks, that each placement's
 * finish state decides what the script is told, and that turning ads off before start leaves
 * everything off. Finishes are raised by calling the game's listener directly.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.TestGame;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsUnityTest {
	/**
	 * Placement IDs that the game's listener matches ready and finish calls against.
	 */
	private static final String INTER = "idle_inter";
	private static final String VIDEO = "idle_rewardvideo";

	@Before
	public void reset() throws Exception {
		TestGame.resetStatics();
	}

	private static List<String> bridge() {
		return TestGame.log(Cocos2dxJavascriptJavaBridge.TAG);
	}

	/** The listener that Ads_unity gave the network. */
	private static IUnityAdsListener game() {
		// Index 0, since Ads_unity registers during start before any test adds a listener of its
		// own.
		return UnityAds.listeners.get(0);
	}

	private static void finish(String placementId, UnityAds.FinishState state) {
		game().onUnityAdsFinish(placementId, state);
	}

	@Test
	public void interstitialShowsOnceReportedReady() {
		TestGame.start();
		List<String> shown = new ArrayList<>();
		UnityAds.addListener(new IUnityAdsListener() {
			public void onUnityAdsReady(String placementId) {}
			public void onUnityAdsStart(String placementId) { shown.add(placementId); }
			public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {}
			public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
		});
		// No ready callback has been delivered yet, so the show is refused.
		assertFalse(Ads_unity.showInterstitial());
		assertFalse(Ads_unity.getIntertistAdReady());
		TestGame.idle();
		assertTrue(Ads_unity.getIntertistAdReady());

		// The show reaches the network, which starts the INTER placement.
		assertTrue(Ads_unity.showInterstitial());
		TestGame.idle();
		assertEquals(List.of(INTER), shown);
		finish(INTER, UnityAds.FinishState.COMPLETED);
		// Finishing the interstitial clears its flag and tells the script nothing.
		assertFalse(Ads_unity.getIntertistAdReady());
		assertEquals(List.of(), bridge());
	}

	@Test
	public void rewardedVideoPaysWhenCompletedNotWhenSkipped() {
		TestGame.start();
		// VideoAdShow returns false until the video placement is reported ready.
		assertFalse(Ads_unity.VideoAdShow());
		TestGame.idle();
		assertTrue(Ads_unity.getRewardAdReady());

		assertTrue(Ads_unity.VideoAdShow());
		TestGame.idle();
		assertEquals(List.of("SdkManager.onADSuccess()"), bridge());
		// A skipped video reports a failure.
		finish(VIDEO, UnityAds.FinishState.SKIPPED);
		assertEquals(List.of("SdkManager.onADSuccess()", "SdkManager.onADFail()"), bridge());
	}

	@Test
	public void disabledAdsDoNothing() {
		// Set before start, so no listener is registered and the getters stay false even with
		// their flags forced true.
		Ads_unity.isAdEnabled = false;
		TestGame.start();
		assertTrue(UnityAds.listeners.isEmpty());
		assertFalse(Ads_unity.showInterstitial());
		assertFalse(Ads_unity.VideoAdShow());
		Ads_unity.isIntertistReady_unity = true;
		Ads_unity.isRewardReady_unity = true;
		assertFalse(Ads_unity.getIntertistAdReady());
		assertFalse(Ads_unity.getRewardAdReady());
	}

	@Test
	public void listenersSetTheirPlacementsFlagAndFinishStatesDecideThePay() {
		TestGame.start();
		// a completed video never reported ready does not pay
		finish(VIDEO, UnityAds.FinishState.COMPLETED);
		assertEquals(List.of("SdkManager.onADFail()"), bridge());

		// Ready calls for an unknown placement set neither flag; the video's flag comes from
		// UnityMonetization, the interstitial's from UnityAds.
		UnityMonetization.listener.onPlacementContentReady("other", null);
		game().onUnityAdsReady("other");
		assertFalse(Ads_unity.getIntertistAdReady() || Ads_unity.getRewardAdReady());
		UnityMonetization.listener.onPlacementContentReady(VIDEO, null);
		assertTrue(Ads_unity.getRewardAdReady());
		assertFalse(Ads_unity.getIntertistAdReady());
		game().onUnityAdsReady(INTER);
		assertTrue(Ads_unity.getIntertistAdReady());

		// any placement but the interstitial clears the video's flag; an error reports a failure
		finish("other", UnityAds.FinishState.ERROR);
		assertFalse(Ads_unity.getRewardAdReady());
		assertTrue(Ads_unity.getIntertistAdReady());
		finish(VIDEO, UnityAds.FinishState.COMPLETED);
		// The bridge now holds the first failure, the failure for the errored "other" finish and
		// the success for the completed video.
		assertEquals(List.of("SdkManager.onADFail()", "SdkManager.onADFail()", "SdkManager.onADSuccess()"), bridge());
	}
}
