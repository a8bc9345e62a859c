/*
 * Manages AdMob banner, interstitial and rewarded video ads for the Cocos2d-x game activity, using
 * static state that all its methods share. admob_init_oncreate fills the interstitial and rewarded
 * unit ID lists and starts the Mobile Ads SDK. The SDK's completion callback then sets up the
 * interstitial, rewarded and native ads a single time. Each ad kind loads in the background and
 * records readiness in a static flag, which the get...Ready methods combine with isAdEnabled.
 * Failed loads are retried on a timer whose delay grows with a failure counter. Interstitial and
 * rewarded retries also step to the next configured unit ID, stopping at the last one, and a
 * finished rewarded view reports success or failure to SdkManager.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talmetec.FirebaseStatisticsNew;
import com.game.GameActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.loveplay.aiwan.sdk.SdkManager;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressWarnings("unused")
public class Ads_admob {
	public static String TAG = AdsManager.TAG;
	/**
	 * Master switch: when false, admob_init_oncreate, the show and hide methods and every ready
	 * getter do nothing or return false.
	 */
	public static boolean isAdEnabled = true;
	public static boolean isIntertistReady_admob = false;
	public static boolean isRewardReady_admob = false;
	public static boolean isNativeAdReady_admob = false;
	
	private static Cocos2dxActivity activity;
	
	public static boolean isInit = false;
	
	/**
	 * Failure counters start at 1 and go back to 1 after each successful load; their values decide
	 * when the delay multipliers below are raised.
	 */
	public static int bannerLoadFailedTimes = 1;
	public static int interLoadFailedTimes = 1;
	public static int videoLoadFailedTimes = 1;

	/**
	 * Multipliers applied to a 15 s base retry delay, one per ad kind.
	 */
	public static int bannerDelayTimes = 1;
	public static int interDelayTimes = 1;
	public static int videoDelayTimes = 1;
	
	/**
	 * Each getter reports ready only when its ad's loaded flag and isAdEnabled are both true.
	 */
	public static boolean getBannerAdReady() { 	if(isBannerLoaded&&isAdEnabled){return  true;} return false; }
	
	public static boolean getIntertistAdReady() { 
		if(isIntertistReady_admob&&isAdEnabled){
			return  true;
		} 
		return false; 
	}
	
	public static boolean getNativeAdReady() { 	if(isNativeAdReady_admob&&isAdEnabled){return  true;} return false; }
	public static boolean getRewardAdReady() { 	if(isRewardReady_admob&&isAdEnabled){return  true;} return false; }

	public static AdView adView;
	public static boolean isBannerLoaded = false;
	
	public static void admob_init_oncreate() {
		if(!isAdEnabled)return;
		// The activity is stored before the isInit check, so a repeat call still refreshes it.
		activity = GameActivity.activity;
		
		// isInit becomes true only inside the completion callback, so a call made before it fires
		// starts initialization again; the !isInit test in the callback keeps init() to a single
		// run.
		if(isInit)return;
		MobileAds.initialize(activity, new OnInitializationCompleteListener() {
			public void onInitializationComplete(InitializationStatus initializationStatus) {

				if(!isInit){
					Log.e(TAG, "Admob" + " MobileAds initialize ok");
					init();
				}
				
				isInit = true;
			}
		});
		
		// init() reads these lists through getCurAdUnit, so they must be filled before the
		// completion callback runs it.
		initAdUnits();
	}
	
	/**
	 * Positions in interAd and videoAd of the unit ID in use; they only move forward after failed
	 * loads and are rewound by initAdUnits.
	 */
	public static int interAdIndex = 0;
	public static int videoAdIndex = 0;
	
	public static boolean debugMode = false;
	
	/**
	 * Added as a test device only to requests that loadBanner, loadInterstitialAd and ViedoAdLoad
	 * build while debugMode is true.
	 */
	public static String deviceID = "9F8061416D7D6592F4FB2A0019D234B2";
	
	/**
	 * Copies the configured IDs into fresh lists and rewinds both indexes, so rotation restarts at
	 * the first interstitial and the first rewarded ID.
	 */
	public static void initAdUnits(){
		interAdIndex = 0;
		videoAdIndex = 0;
		interAd = new ArrayList<String>();
		videoAd = new ArrayList<String>();
		interAd.clear();
		videoAd.clear();
		for(int i = 0;i<Ads_adConfig.interstitialID_admob.length;i++ ){
			interAd.add(Ads_adConfig.interstitialID_admob[i]);
		}
		for(int i = 0;i<Ads_adConfig.rewardedID_admob.length;i++ ){
			videoAd.add(Ads_adConfig.rewardedID_admob[i]);
		}
	}
	
	static public ArrayList<String>interAd;
	static public ArrayList<String>videoAd;

	// type 0 = interstitial, 1 = rewarded video
	public static String getCurAdUnit(int type){
		// Any type other than 0 or 1 returns this empty string.
		String tmp = "";
		if(type == 0){
			// Precondition: initAdUnits() has run and the list is non-empty. An empty interstitial
			// ID array makes get(0) throw IndexOutOfBoundsException.
			tmp = interAd.get(interAdIndex);
		}else if(type == 1){
			tmp = videoAd.get(videoAdIndex);
		}
		
		return tmp;
	}
	
	/**
	 * The banner is not started here; initBanner does that on its own.
	 */
	public static void init(){
		InterstitialInit();
		VideoAdInit();
		
		Ads_admob_native.initNativeAd();
	}
	
	public static void initBanner() {
		// An empty banner ID leaves adView null, so showBanner, hideBanner and the lifecycle
		// methods skip the banner.
		if(Ads_adConfig.bannerID_admob.equals(""))
			return;
		
		loadBanner();
	}
	
	public static void loadBanner() {
		// The AdView is built and attached to the activity only once, at wrap size and anchored
		// bottom-centre; later calls, including timed retries, reuse it and just send a new
		// request.
		if (adView == null) {
			try {
				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				adParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
				adView = new AdView(activity);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(Ads_adConfig.bannerID_admob);
				activity.addContentView(adView, adParams);
				// A new banner stays hidden until showBanner() is called; retries keep its visibility.
				adView.setVisibility(View.GONE);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
		
		AdRequest adRequest = null;
		
		if(debugMode){
			adRequest = new AdRequest.Builder().addTestDevice(deviceID).build();
		}else{
			adRequest = new AdRequest.Builder().build();
		}
		
		adView.loadAd(adRequest);
		// A fresh listener replaces the previous one on every call.
		adView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				isBannerLoaded = true;
				Log.e(TAG, "admob " + " banner onAdLoaded");
				
				// isBannerLoaded stays true from here on, which also stops any further retries in
				// onAdFailedToLoad.
				bannerLoadFailedTimes = 1;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.
				Log.e(TAG, "Admob banner load failed,errorCode = " + errorCode);
				if(!isBannerLoaded){
					// Retries only while no banner has ever loaded. Delays are 15 s, then 45 s
					// from the 6th failure and 150 s from the 12th. bannerDelayTimes is never lowered
					// again.
					new Handler().postDelayed(new Runnable() {
				        public void run() {
				        	loadBanner();
				        }
				    }, 15 * 1000 * bannerDelayTimes);
					
					bannerLoadFailedTimes ++;
					
					if(bannerLoadFailedTimes == 6){
						bannerDelayTimes = 3;
					}else if(bannerLoadFailedTimes == 12){
						bannerDelayTimes = 10;
					}
				}
			}
			
			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay
				// that covers the screen.

			}

			@Override
			public void onAdClicked() {
				// Code to be executed when the user clicks on an ad.
				Log.e(" Admob banner ", "onAdClicked");
			}

			@Override
			public void onAdLeftApplication() {
				// Code to be executed when the user has left the app.
				Log.e(TAG, "Admob banner onAdLeftApplication");
			}

			@Override
			public void onAdClosed() {
				// Code to be executed when when the user is about to return
				// to the app after tapping on an ad.
				Log.e(TAG, "Admob banner onAdClosed");
			}

			@Override
			public void onAdImpression() {

			}
		});
		// Transparent background and full opacity are set here and again in showBanner.
		adView.setBackgroundColor(0x00FFFFFF);
		adView.setAlpha(1);
	}
	/**
	 * pause, resume and destroy pass activity lifecycle events to the banner and the rewarded ad;
	 * destroy also drops adView, so a later loadBanner builds a new one.
	 */
	public static void pause() {
		if (adView != null) {
			Log.i(TAG, "adview.pause");
			adView.pause();
		}
		if(rewardedVideoAd != null){
			rewardedVideoAd.pause(activity);
		}
	}
	
	public static void destroy() {
		if (adView != null) {
			Log.i(TAG, "adview.destroy");
			adView.destroy();
			adView = null;
		}
		if(rewardedVideoAd != null){
			rewardedVideoAd.destroy(activity);
		}
	}

	public static void resume() {
		if (adView != null) {
			Log.i(TAG, "adview.resume");
			adView.resume();
		}
		if(rewardedVideoAd != null){
			rewardedVideoAd.resume(activity);
		}
	}

	public static void showBanner() {
		if(!isAdEnabled)return;
		// View changes are posted to the UI thread, so these methods can be called from any
		// thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (adView != null) {
					adView.setBackgroundColor(0x00FFFFFF);
					adView.setAlpha(1);
					adView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public static void hideBanner() {
		if(!isAdEnabled)return;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (adView != null) {
					adView.setVisibility(View.GONE);
				}
			}
		});
	}
	
	////interstitial ads/////////
	public static InterstitialAd interstitial;
	
	/**
	 * Builds a new InterstitialAd for whatever ID getCurAdUnit(0) returns now, so a retry after a
	 * failure loads the next ID.
	 */
	public static void InterstitialInit() {
		  if(interstitial != null){
			  interstitial = null;
		  }

		  interstitial = new InterstitialAd(GameActivity.activity);
		  interstitial.setAdUnitId(getCurAdUnit(0));
		  interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
		    @Override
		    public void onAdClosed() {
		    	// After a close, the same instance reloads 5 s later with the same unit ID; the
		    	// failure counter and index stay as they are.
		    	isIntertistReady_admob = false;
		    	
		    	new Handler().postDelayed(new Runnable() {
			        public void run() {
			        	loadInterstitialAd();
			        }
			    }, 5 * 1000);
		    
    					
		      }

		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		      Log.e(TAG, "Admob Interstitial onAdFailedToLoad");
		      
		      isIntertistReady_admob = false;
		      
		      // Retry delay grows with repeated failures: 15 s at first, 30 s once the counter
		      // reaches 3, 60 s once it reaches 6. The counter resets on load, but interDelayTimes
		      // keeps its last value.
		      new Handler().postDelayed(new Runnable() {
			        public void run() {
			        	// Advances to the next ID and clamps at the last one. With 3 IDs, for
			        	// example, the retries use index 1, then 2, then 2 again on every later
			        	// failure.
			        	interAdIndex++;
			        	
			        	if(interAdIndex>=(Ads_adConfig.interstitialID_admob.length)){
			        		interAdIndex = (Ads_adConfig.interstitialID_admob.length-1);
			        	}
			        	
			        	if(interstitial != null){
			      		  interstitial = null;
			      	}
			        	
			        	InterstitialInit();
			        	
			        }
			    }, 15 * 1000 * interDelayTimes);
		      
		      interLoadFailedTimes++;
		      if(interLoadFailedTimes == 3){
		    	  interDelayTimes = 2;
		      }else if(interLoadFailedTimes == 6){
		    	  interDelayTimes = 4;
		      }
		    }
		    @Override
		    public void onAdLeftApplication() {
		      Log.e(TAG, "Admob Interstitial onAdLeftApplication");
		    }
		    
		    @Override
		    public void onAdImpression() {
                Log.e(TAG, "Admob Interstitial onAdImpression");
            }
		    
		    @Override
		    public void onAdClicked() {
		      Log.e(TAG, "Admob Interstitial onAdClicked");
		    }
		    
		    @Override
		    public void onAdOpened() {
		      Log.e(TAG, "Admob Interstitial onAdOpened");
		    }
		    
		    @Override
		    public void onAdLoaded() {
		        isIntertistReady_admob = true;
		        // Only the counter resets; interAdIndex stays on the ID that loaded.
		        interLoadFailedTimes = 1;
		        Log.e(TAG, "Admob Interstitial onAdLoaded");
		    }
		    
		  });
		  loadInterstitialAd();
	}
	
	public static void loadInterstitialAd(){
		// Skips the request while one is in flight or an ad is already loaded, so the 5 s reload
		// after a close cannot send a second request.
		if (interstitial != null && !interstitial.isLoading() && !interstitial.isLoaded()) {
			
			if(debugMode){
				interstitial.loadAd(new AdRequest.Builder().addTestDevice(deviceID).build());
			}else{
				interstitial.loadAd(new AdRequest.Builder().build());
			}
      }
	}
	
	public static boolean showInterstitial() {
		if(!isAdEnabled)return false;
		// Returns true as soon as an ad is loaded; the statistics call and show() run later on the
		// UI thread.
		if(interstitial != null&&interstitial.isLoaded()){
			Log.e(TAG, "Admob Interstitial is showing");
			activity.runOnUiThread(new Runnable() {
				public void run() {
					FirebaseStatisticsNew.firebase_index  = 1003;
					FirebaseStatisticsNew.firebase_P1 = 2;
					FirebaseStatisticsNew.Statistics();
					interstitial.show();
				}
			});
			return true;
		}else{
			return false;
		}
	}
	
	///////video ads///////////
	public static RewardedVideoAd rewardedVideoAd;
	/**
	 * Gate for VideoAdShow: false after a show starts or a load fails, and true after most other
	 * listener events.
	 */
	public static boolean isADloaded = false;
	/**
	 * Set by onRewarded during playback and read when the ad closes.
	 */
	public static boolean isAdRewarded = false;
	
	public static void VideoAdInit() {
		
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
		rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			
			@Override
			public void onRewardedVideoAdLoaded() {
				isADloaded = true;
				
				isRewardReady_admob = true;

				videoLoadFailedTimes = 1;
				
				Log.e(TAG, "Admob RewardedVideo Loaded");
			}

			@Override
			public void onRewardedVideoAdOpened() {
				// Called when an ad opens an overlay that covers the screen.
				isADloaded = true;
				
				Log.e(TAG, "Admob RewardedVideo Opened");
			}

			@Override
			public void onRewardedVideoStarted() {
				// Called when the video has started playing, or has resumed
				// after being paused.
				isADloaded = true;
				
				Log.e(TAG, "Admob RewardedVideo Started");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				isADloaded = true;
				
				isRewardReady_admob = false;
				
				// The reload starts as soon as the ad closes, using the current rewarded ID,
				// before the outcome is reported.
				rewardedVideoAd.loadAd(getCurAdUnit(1), new AdRequest.Builder().build());
				
				// The outcome goes to SdkManager only at close: success if onRewarded fired during
				// this view, otherwise failure. The flag is then cleared for the next view.
				if (isAdRewarded) {
					SdkManager.onADSuccess();
				} else {
					SdkManager.onADFail();
				}

				isAdRewarded = false;
				
				Log.e(TAG, "Admob RewardedVideo Closed");
			}

			@Override
			public void onRewarded(RewardItem reward) {
				// Called when the user should be rewarded for watching a video.
				isADloaded = true;
				isAdRewarded = true;
				
				Log.e(TAG, "Admob RewardedVideo onVideoAdReward");
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				// Called when the user has left the app.
				isADloaded = true;
				
				Log.e(TAG, "Admob RewardedVideo onVideoAdLeftApplication clicked");
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorcode) {
				// Called when rewarded video ad failed to load.
				isADloaded = false;
				
				// Rotation works as for interstitials: the index advances and clamps at the last
				// rewarded ID. The multiplier is read before the counter goes up, so failures 1
				// and 2 wait 15 s, the 3rd to 5th wait 45 s, and the 6th and later wait 150 s.
				new Handler().postDelayed(new Runnable() {
			        public void run() {
			        	videoAdIndex++;
			        	
			        	if(videoAdIndex>=(Ads_adConfig.rewardedID_admob.length)){
			        		videoAdIndex = (Ads_adConfig.rewardedID_admob.length-1);
			        	}
			        	
			        	ViedoAdLoad();
			        	
			        }
			    }, 15 * 1000 * videoDelayTimes);
				
				videoLoadFailedTimes++;
				
				if(videoLoadFailedTimes == 3){
					videoDelayTimes = 3;
				}else if(videoLoadFailedTimes == 6){
					videoDelayTimes = 10;
				}
				
				Log.e(TAG, "Admob RewardedVideo failedToload code = "+errorcode);
			}

			@Override
			public void onRewardedVideoCompleted() {
				isADloaded = true;
				Log.e(TAG, "Admob RewardedVideo onRewardedVideoCompleted");
			}
		});
		
		ViedoAdLoad();
	}
	
	public static void ViedoAdLoad(){
		if (rewardedVideoAd!=null ) {
			
			if(debugMode){
				rewardedVideoAd.loadAd(getCurAdUnit(1), new AdRequest.Builder().addTestDevice(deviceID).build());
			}else{
				rewardedVideoAd.loadAd(getCurAdUnit(1), new AdRequest.Builder().build());
			}
			
		}
	}
	
	/**
	 * Shows a loaded ad. Otherwise it sends a load request only when isADloaded is true, and
	 * clears the flag. Repeated calls while a load is pending, or while a failure retry is
	 * scheduled, therefore add no extra requests.
	 */
	public static void VideoAdShow() {
		if(!isAdEnabled)return;
		if (rewardedVideoAd!=null) {
			if (rewardedVideoAd.isLoaded()) {
				Log.e(TAG, "Admob RewardedVideo is showing");
				// Cleared before show, so a call during playback cannot start a reload until a
				// playback event sets the flag again.
				isADloaded = false;
				rewardedVideoAd.show();
			}else{
				if(isADloaded){
					isADloaded = false;
					ViedoAdLoad();
				}
				Log.i(TAG, "Admob RewardedVideo is not loaded");
			}
		} else {
			ViedoAdLoad();
			Log.i(TAG, "Admob rewardedVideoAd = null");
		}
	}
	
}
