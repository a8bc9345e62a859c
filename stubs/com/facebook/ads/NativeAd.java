// Stand-in for Audience Network: a native ad, drawn by NativeAdView.render.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends AdBase {

	public NativeAd(Context context, String placementId) {
	}
}
