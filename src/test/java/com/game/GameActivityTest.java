/*
 * Checks that one GameActivity start sets the shared activity, logs the Facebook start event and
 * starts every ad network.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;
import com.facebook.appevents.AppEventsLogger;
import com.unity3d.ads.UnityAds;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Before
	public void reset() throws Exception {
		TestGame.resetStatics();
	}

	@Test
	public void startStartsEveryNetwork() {
		GameActivity game = TestGame.start().get();

		assertSame(game, GameActivity.activity);
		assertEquals(List.of("Activity Start"), TestGame.log(AppEventsLogger.TAG));
		// The AdMob interstitial and video are loaded as soon as start has run the looper.
		assertTrue(Ads_admob.interstitial.isLoaded());
		assertTrue(Ads_admob.rewardedVideoAd.isLoaded());
		assertTrue(UnityAds.listeners.contains(Ads_unity.unityAdsListener));

		// Facebook's ads become ready 5 s after start, not at 4 s.
		TestGame.after(4);
		assertFalse(Ads_facebook.getIntertistAdReady());
		TestGame.after(1);
		assertTrue(Ads_facebook.getIntertistAdReady());
		assertTrue(Ads_facebook.getRewardAdReady());
		assertTrue(Ads_facebook.getNativeAdReady());
	}
}
