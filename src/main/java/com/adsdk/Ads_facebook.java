/*
 * Drives Audience Network banner, interstitial and rewarded video ads through static state that
 * the game polls and calls into. init() records the game activity, copies the configured ID arrays
 * into the interstitial and video lists, initializes the SDK and, 5 s later, starts the
 * interstitial, rewarded and native loads; the banner loads only when initBanner() is called.
 * Listener callbacks set the ready flags that the getters read, and load errors post delayed
 * retries that step to the next configured ID. destroy() releases the ads and sets
 * isGameDestroyed, so no new interstitial, video or banner retry is posted afterwards.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talmetec.FirebaseStatisticsNew;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdExperienceType;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.game.GameActivity;
import com.loveplay.aiwan.sdk.SdkManager;

import java.util.ArrayList;
import java.util.EnumSet;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Ads_facebook {

    public static String TAG = AdsManager.TAG;
    /**
     * When false, init() returns at once, every ready getter returns false, and showInterstitial
     * and VideoAdShow show nothing.
     */
    public static boolean isAdEnabled=true;//广告是否开关

    public static AdView adView;
    private static InterstitialAd interstitial;
    private static InterstitialAd.InterstitialLoadAdConfig interstitialConfig;
    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Cached readiness flags that listener callbacks set; the interstitial and reward getters also
     * refresh them from the SDK, and Ads_facebook_native sets the native one.
     */
    public static boolean isIntertistReady_facebook=false;
    public static boolean isRewardReady_facebook=false;
    public static boolean isNativeAdReady_facebook=false;
    /**
     * Taken from GameActivity.activity in init(); showBanner and hideBanner return early while it
     * is still null.
     */
    private static Cocos2dxActivity activity;




    /**
     * isBannerLoaded only turns true, in FBAdListener.onAdLoaded, and destroy() leaves it as it
     * is.
     */
    public static boolean getBannerAdReady(){
        if(isBannerLoaded&&isAdEnabled){
            return true;
        }else{
            return false;
        }
    }
    /**
     * The flag is set here when the SDK reports the ad as loaded and still valid, and cleared here
     * once the ad has expired, as well as by a dismiss or a load error.
     */
    public static boolean getIntertistAdReady(){
        // A loaded, still-valid ad raises the flag. If the ad is neither loaded nor invalidated,
        // the cached flag keeps its last value.
        if (interstitial != null)
        {
            if(interstitial.isAdLoaded()&&!interstitial.isAdInvalidated()){///禁止被测试机关闭插屏
                isIntertistReady_facebook = true;
            }else if(interstitial.isAdInvalidated()){
                isIntertistReady_facebook = false;
            }
        }
        if(isIntertistReady_facebook&&isAdEnabled){
            return true;
        }else{
            return false;
        }
    }
    public static boolean getRewardAdReady(){
        // Unlike the interstitial getter, this can only raise the flag; it drops only in
        // onRewardedVideoClosed, not on a load error.
        if (rewardedVideoAd != null){
            if(rewardedVideoAd.isAdLoaded()){
                isRewardReady_facebook = true;
            }
        }
        if(isRewardReady_facebook&&isAdEnabled){
            return true;
        }else{
            return false;
        }
    }

    public static boolean getNativeAdReady(){
        return isNativeAdReady_facebook && isAdEnabled;
    }

    public static void init() {
        if (!isAdEnabled) return;

        // Must happen before any load, show or getCurAdUnit call, since they rely on activity and
        // on the ID lists built next.
        activity = GameActivity.activity;

        initAdUnits();

        AudienceNetworkAds.initialize(activity);
        // new Handler() binds to the calling thread's Looper, so init() needs a thread that has
        // one; the same holds for the retry handlers in the listeners.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "facebook init start");
                InterstitialInit();
                VideoAdInit();
                Ads_facebook_native.initNativeAd();
            }
        }, 5000);
    }

    public static void pause() {

    }

    public static void resume() {

    }

    /**
     * banner
     */
    /*********************************banner**********************************************/
    public static boolean isBannerLoaded=false;
    /**
     * Start at 1 and go back to 1 after a successful load.
     */
    public static int bannerLoadFailedTimes=1;
    public static int interLoadFailedTimes=1;
    public static int videoLoadFailedTimes=1;
    public static boolean isGameDestroyed=false;

    public static int bannerDelayTimes=1;
    public static int interDelayTimes=1;
    public static int videoDelayTimes=1;

    public static void initBanner() {
        loadBanner();
    }

    public static void loadBanner(){
        // The view is created once and reused, so banner retries only issue new load requests on
        // the same view.
        if (adView == null){
            try {
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
                adView = new AdView(
                        activity,
                        Ads_adConfig.bannerID_facebook,
                        AdSize.BANNER_HEIGHT_50);
                activity.addContentView(adView, adParams);
                // A new banner starts hidden; showBanner() makes it visible and retries keep that.
                adView.setVisibility(View.GONE);
            }catch (Exception e){
                Log.e(TAG,e.toString());
            }
            //利用AdView的LoadAdConfig给出广告监听类.然后再根据config 进行loadAd。
        }
        // The first loadAd has no listener. Only the second request reports back to FBAdListener,
        // which sets isBannerLoaded and drives the retries.
        adView.loadAd();
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FBAdListener()).build());
        // Transparent background with full opacity, set again in showBanner.
        adView.setBackgroundColor(0x00FFFFFF);
        adView.setAlpha(1);
    }

    /**
     * adView is destroyed and dropped, so a later loadBanner() creates a new view. isGameDestroyed
     * stops any further retries from being scheduled.
     */
    public static void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (interstitial != null)
        {
            interstitial.destroy();
            interstitial = null;
        }

        if (rewardedVideoAd != null)
        {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        isGameDestroyed = true;
    }

    public static void showBanner() {
        if (activity == null) {
            return;
        }
        // The null check runs inside the posted task, so a banner destroyed before the task runs
        // is skipped.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    // The event is recorded whenever the view exists, whether or not a banner has
                    // loaded yet.
                    FirebaseStatisticsNew.firebase_index = 1003;//banner show
                    FirebaseStatisticsNew.firebase_P1 = 0;
                    FirebaseStatisticsNew.Statistics();

                    adView.setBackgroundColor(0x00FFFFFF);
                    adView.setAlpha(1);
                    adView.setVisibility(View.VISIBLE);
                    Log.i(TAG,"facebook.banner is showing");
                }
            }
        });
    }

    public static void hideBanner() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    /*********************************interstitial**********************************************/
    //广告ID的策略：致力于 一次广告的died 带来下一次请求广告时， 使用对立ID请求
    //把每个广告链下面的所有ID 添加到集合中，如果出现 广告连ID died,直接使用另一个ID 进行请求
    public static ArrayList<String> interAd;
    public static ArrayList<String> videoAd;
    /**
     * Indexes only move forward on errors and stop at the last ID; only initAdUnits() puts them
     * back to 0.
     */
    public static int interAdIndex=0;//interstitial ad
    public static int videoAdIndex=0;//reward video ad
    //初始化 广告ID 集合

    public static void initAdUnits(){

        interAdIndex = 0;
        videoAdIndex = 0;

        // Lists are rebuilt on each call, so repeated init() calls don't pile up duplicate IDs.
        interAd = new ArrayList<String>();
        videoAd = new ArrayList<String>();
        interAd.clear();
        videoAd.clear();
        //init interstitial ids
        for (int i=0;i< Ads_adConfig.interstitialID_facebook.length;i++) {
            interAd.add(Ads_adConfig.interstitialID_facebook[i]);
        }
        //init videoId
        for (int j=0;j< Ads_adConfig.rewardedID_facebook.length;j++) {
            videoAd.add(Ads_adConfig.rewardedID_facebook[j]);
        }
    }

    //返回当前 请求广告的 广告id， adType 区分广告类型
    public static String getCurAdUnit(int adType){
        // adType 0 selects the interstitial list, 1 the rewarded list, anything else returns an
        // empty string. Calling before initAdUnits() or with an empty ID array throws, because the
        // list is null or get(0) is out of range.
        if(adType ==0){
            return interAd.get(interAdIndex);
        }else if(adType ==1){
            return videoAd.get(videoAdIndex);
        }
        return "";
    }
    //facebook 插屏
    public static void InterstitialInit() {
        // Each retry comes through here, so a new InterstitialAd is built for the current ID.
        if (interstitial != null) {
            interstitial.destroy();
        }
        interstitial = new InterstitialAd(activity,getCurAdUnit(0));
        // The config and its InterListener are kept so loadInterstitialAd() can reuse them for the
        // reload after a dismiss.
        interstitialConfig = interstitial.buildLoadAdConfig()
                .withAdListener(new InterListener())
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(
                        new RewardData(
                                Ads_adConfig.your_user_id,
                                Ads_adConfig.your_reward,
                                10))
                .build();
        loadInterstitialAd();
    }

    public static class InterListener implements InterstitialAdExtendedListener{

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            isIntertistReady_facebook = false;
            // Reuses the same ad object, config and ID; the flag stays false until onAdLoaded.
            loadInterstitialAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            isIntertistReady_facebook = false;
            Log.e(TAG, "facebook Interstitial load failed adError = " + adError.getErrorMessage());
            // After destroy() neither a retry nor the counter update below happens.
            if(isGameDestroyed)return;
            // Retry delay is 15000 ms times interDelayTimes. The multiplier becomes 2 on the 3rd
            // failure and 4 on the 6th, so the retries run at 15, 15, 30, 30, 30, 60 s and so on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The ID advances when the retry runs, not when the error arrives. With two
                    // IDs the index goes 0 to 1 and then stays at 1 for every later retry.
                    interAdIndex++;
                    if (interAdIndex >=  Ads_adConfig.interstitialID_facebook.length) {
                        interAdIndex = Ads_adConfig.interstitialID_facebook.length -1;
                    }

                    InterstitialInit();

                }
            }, 15000 * interDelayTimes);
            // Only the exact counts 3 and 6 change the multiplier. After a load resets the
            // counter, a later third failure sets it back to 2 even if it had reached 4.
            interLoadFailedTimes++;
            if (interLoadFailedTimes==3) {

                interDelayTimes = 2;
            } else if (interLoadFailedTimes==6) {

                interDelayTimes = 4;
            }


        }

        @Override
        public void onAdLoaded(Ad ad) {
            isIntertistReady_facebook = true;
            Log.e(TAG, "facebook Interstitial onAdLoaded");
            // Resets only the counter; interDelayTimes keeps its raised value.
            interLoadFailedTimes=1;

        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.e(TAG, "facebook Interstitial onAdClicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialActivityDestroyed() {

        }

        @Override
        public void onRewardedAdCompleted() {

        }

        @Override
        public void onRewardedAdServerSucceeded() {

        }

        @Override
        public void onRewardedAdServerFailed() {

        }
    }
    public static void loadInterstitialAd(){
        // Skips the request while a valid ad is already loaded; interstitial and
        // interstitialConfig come from InterstitialInit().
        if (interstitial != null && interstitial.isAdLoaded()&&!interstitial.isAdInvalidated()) {
            return;
        }
        interstitial.loadAd(interstitialConfig);
    }

    public static boolean showInterstitial() {
        if (!isAdEnabled) return false;
        // Reads the SDK state rather than isIntertistReady_facebook. A false return means nothing
        // was shown, and no load is started here.
        if (interstitial != null && interstitial.isAdLoaded()&&!interstitial.isAdInvalidated()) {
            Log.e(TAG, "facebook Interstitial is showing");
            interstitial.show();
            return true;
        }else {
            return false;
        }
    }
    /*********************************facebook RewardedVideo**********************************************/
    public static boolean isAdRewarded = false;

    public static void  VideoAdInit() {
         ViedoAdLoad();
    }
    public static void ViedoAdLoad(){
        // Each load builds a new RewardedVideoAd for the current ID, so neither a close nor a
        // retry reuses an old instance.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(activity, getCurAdUnit(1));
        RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(new FBRewardListener())
                .withFailOnCacheFailureEnabled(true)
                .withRewardData(new RewardData(Ads_adConfig.your_user_id, Ads_adConfig.your_reward,10))
                .withAdExperience(AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED)
                .build();
        rewardedVideoAd.loadAd(config);
    }

    public static class FBRewardListener implements RewardedVideoAdListener{

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e(TAG, "facebook reward adError = " + adError.getErrorMessage());
            Log.e(TAG, "facebook reward adError = " + adError.getErrorMessage());
            Log.e(TAG, "facebook reward adError = " + adError.getErrorMessage());
            // Unlike the interstitial error path, isRewardReady_facebook is not cleared here.
            if(isGameDestroyed)return;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Same backoff and clamp-to-last-ID rule as the interstitial, driven by
                    // videoDelayTimes.
                    videoAdIndex++;
                    if (videoAdIndex >=  Ads_adConfig.rewardedID_facebook.length) {
                        videoAdIndex = Ads_adConfig.rewardedID_facebook.length -1;
                    }

                    ViedoAdLoad();

                }
            }, 15000 * videoDelayTimes);
            videoLoadFailedTimes++;
            if (videoLoadFailedTimes==3) {

                videoDelayTimes = 2;
            } else if (videoLoadFailedTimes==6) {

                videoDelayTimes = 4;
            }

        }

        @Override
        public void onAdLoaded(Ad ad) {
            isRewardReady_facebook = true;
            // Only the counter resets; videoDelayTimes changes again only when the count reaches 3
            // or 6.
            videoLoadFailedTimes=1;
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoCompleted() {

           isAdRewarded = true;

        }

        @Override
        public void onRewardedVideoClosed() {
            // A close with no completion callback before it is reported as a failure.
            if (isAdRewarded){
                SdkManager.onADSuccess();
            }else{
                SdkManager.onADFail();
            }
            isAdRewarded = false;
            // The next ad is requested at once with the current ID, and readiness stays false
            // until its onAdLoaded.
            ViedoAdLoad();
            isRewardReady_facebook = false;
        }
    }

    public static void VideoAdShow() {
        if (!isAdEnabled)return;
        // rewardedVideoAd is first set by VideoAdInit() in init()'s delayed task.
        rewardedVideoAd.show();
    }

    public static class FBAdListener implements AdListener{

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.i(TAG,"facebook.banner loadfailed :"+adError.getErrorMessage());

            // The counter rises before the check. Starting from 1, the first three failures retry
            // after 30, 45 and 60 s, and the fourth posts no retry.
            bannerLoadFailedTimes++;

            if (bannerLoadFailedTimes<=4&&!isGameDestroyed) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                }, 15000 * bannerLoadFailedTimes);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isBannerLoaded = true;
            // Resetting the counter restores the full three retries for later failures.
            bannerLoadFailedTimes = 1;
            Log.i(TAG,"facebook.banner loaded ok");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

}
