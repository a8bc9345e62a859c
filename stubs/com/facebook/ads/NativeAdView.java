// Stand-in for Audience Network's native ad renderer: a plain view filled with the background colour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdView {

	public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
		// Only colour, no ad content.
		View view = new View(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(attributes.backgroundColor);
		return view;
	}
}
