/*
 * Loads an Audience Network native ad, renders it into a hidden container on the activity's decor
 * view, and shows or hides that container on request. IDs come from
 * Ads_adConfig.nativeID_facebook, and each load error moves nativeAdIndex to the next one.
 * initNativeAd() starts the first load and each closeNativeAd() starts another; only onAdLoaded
 * for the latest NativeAd rebuilds the container and sets Ads_facebook.isNativeAdReady_facebook.
 * showNativeAd() reveals whichever container was built last.
 */
package com.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aiwan.pubgsshoot.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.game.GameActivity;

import java.util.ArrayList;

// native ads of facebook
public class Ads_facebook_native {

    // the height of the ad layout
    private int mLayoutHeightDp = DEFAULT_HEIGHT_DP;

    // colors
    private static int mCtaBgColor;
    private static int mCtaTextColor;
    private static int mTitleColor;
    private static int mContentColor;
    private static int mAdBackgroundColor;
    private static FBNativeAdListener fBNativeListener;

    /**
     * The most recently requested ad; listener callbacks for any other NativeAd are ignored by
     * comparing against it.
     */
    private static NativeAd mNativeAd;
    private static View mAdView;
    /**
     * Lets getCurAdUnit() build the ID list on first use if initAdUnits() has not run.
     */
    public static boolean  isNativeInited=false;

    /** the color of the call to action button background */
    private static final int COLOR_CTA_BLUE_BG = 0xff4080FF;

    /** dark gray */
    private static final int COLOR_DARK_GRAY = 0xff4E5665;

    /** light gray */
    private static final int COLOR_LIGHT_GRAY = 0xff90949C;

    /** minimum height of the layout */
    private static final int MIN_HEIGHT_DP = 200;

    /** max height of the layout */
    private static final int MAX_HEIGHT_DP = 500;

    /** default of height of the layout */
    private static final int DEFAULT_HEIGHT_DP = 350;

    /** progress bar static height */
    private static final int DEFAULT_PROGRESS_DP = 50;

    /**
     * Inflated from R.layout.native_ad_unit and attached to the decor view; replaced on each
     * successful load.
     */
    private static FrameLayout rootAdView;

    public static void initNativeAd() {
        initAdUnits();
        createAndLoadNativeAd();
    }

    public static int nativeAdIndex = 0;
    public static ArrayList<String> nativeAd;

    //初始化 广告ID 集合
    public static void initAdUnits() {
        // Resets to the first ID and rebuilds the list, so repeated calls don't duplicate IDs.
        nativeAdIndex = 0;
        nativeAd = new ArrayList<String>();
        nativeAd.clear();
        //init native ids
        for (int i = 0; i < Ads_adConfig.nativeID_facebook.length; i++) {
            nativeAd.add(Ads_adConfig.nativeID_facebook[i]);
        }
        isNativeInited = true;
    }

    //返回当前 请求广告的 广告id
    public static String getCurAdUnit() {
        Log.d(AdsManager.TAG, "nativeAdIndex = " + nativeAdIndex);
        if (!isNativeInited) initAdUnits();
        // Throws when nativeID_facebook is empty, since get(0) is out of range.
        return nativeAd.get(nativeAdIndex);
    }

    public static void showNativeAd() {
        GameActivity.activity.runOnUiThread(new Runnable() {
            public void run() {
                // If no ad has loaded yet, rootAdView is null and nothing is shown;
                // isNativeAdReady_facebook is not checked here.
                if (rootAdView != null) {
                    rootAdView.setBackgroundColor(0x00FFFFFF);
                    rootAdView.setAlpha(1);
                    rootAdView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void closeNativeAd() {
        if (rootAdView != null) {
            rootAdView.setVisibility(View.GONE);
        }
        Log.d(AdsManager.TAG, "closeNativeAd is called！");
        // Requests a replacement with the current ID right after hiding; isNativeAdReady_facebook
        // stays as it was.
        createAndLoadNativeAd();
    }

    private static void createAndLoadNativeAd() {
        // Replacing mNativeAd at once makes the listener ignore callbacks from any earlier request
        // still pending.
        mNativeAd = new NativeAd(GameActivity.activity, getCurAdUnit());
        mNativeAd.loadAd(
                mNativeAd.buildLoadAdConfig().withAdListener(new FBNativeAdListener())
                        .build());
    }

    /**
     * Builds a fresh container from the loaded ad and adds it to the decor view, hidden, after
     * removing the previous container.
     */
    private static void reloadAdContainer() {
        // The old container is detached first, so only one stays in the decor view.
        if (rootAdView != null) {
            rootAdView.setVisibility(View.GONE);
            ((ViewGroup) rootAdView.getParent()).removeView(rootAdView);
        }

        // When the ad is unusable, the old container is already detached and rootAdView still
        // refers to it.
        if (mNativeAd == null || !mNativeAd.isAdLoaded() || mNativeAd.isAdInvalidated()) {
            return;
        }

        // Fixed dark theme: black background, white title and button, black button text and
        // border, light gray description.
        mAdBackgroundColor = Color.BLACK;
        mTitleColor = Color.WHITE;
        mContentColor = Color.LTGRAY;
        mCtaTextColor = Color.BLACK;
        mCtaBgColor = Color.WHITE;

        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes(
                GameActivity.activity)
                .setBackgroundColor(mAdBackgroundColor)
                .setTitleTextColor(mTitleColor)
                .setDescriptionTextColor(mContentColor)
                .setButtonBorderColor(mCtaTextColor)
                .setButtonTextColor(mCtaTextColor)
                .setButtonColor(mCtaBgColor);

        // The container is 360 dp square, converted to pixels by dp2px.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(dp2px(GameActivity.activity,360),dp2px(GameActivity.activity,360));
        rootAdView = (FrameLayout)GameActivity.activity.getLayoutInflater().inflate(R.layout.native_ad_unit, null);
        mAdView = NativeAdView.render(GameActivity.activity, mNativeAd, viewAttributes);

        adParams.gravity = Gravity.LEFT|Gravity.CENTER;
        rootAdView.addView(mAdView);
        ViewGroup decorView = (ViewGroup) GameActivity.activity.getWindow().getDecorView();
        decorView.addView(rootAdView, adParams);
        // Added hidden; showNativeAd() makes it visible.
        rootAdView.setVisibility(View.GONE);
    }

    public static class FBNativeAdListener implements NativeAdListener{

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.d(AdsManager.TAG, "facebook nativeAD adError = " + adError.getErrorMessage());
            // No reload starts here; the next createAndLoadNativeAd() uses the new ID. With three
            // IDs the index runs 0, 1, 2, then wraps to 0.
            nativeAdIndex++;
            if (nativeAdIndex >= Ads_adConfig.nativeID_facebook.length) {
                nativeAdIndex = 0;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(AdsManager.TAG, "facebook nativeAD onAdLoaded");
            if (mNativeAd == null || mNativeAd != ad) {
                // Race condition, load() called again before last ad was displayed
                return;
            }
            else{
                // The container is rebuilt before the ready flag is raised.
                reloadAdContainer();
                Ads_facebook.isNativeAdReady_facebook = true;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (mNativeAd == null || mNativeAd != ad) {
                // Race condition, load() called again before last ad was displayed
                return;
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onMediaDownloaded(Ad ad) {

        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 1.33 gives 13.3 + 0.5 = 13.8, cast to 13.
        return (int) (dpValue * scale + 0.5f);
    }
}
