// Stand-in for Audience Network: the colours a native ad is rendered in; the stand-in renderer uses the background.
package com.facebook.ads;

import android.content.Context;

public class NativeAdViewAttributes {
	public int backgroundColor;

	public NativeAdViewAttributes(Context context) {
	}

	public NativeAdViewAttributes setBackgroundColor(int color) {
		backgroundColor = color;
		return this;
	}

	/**
	 * Ignored; real attributes apply it.
	 */
	public NativeAdViewAttributes setTitleTextColor(int color) {
		return this;
	}

	public NativeAdViewAttributes setDescriptionTextColor(int color) {
		return this;
	}

	public NativeAdViewAttributes setButtonBorderColor(int color) {
		return this;
	}

	public NativeAdViewAttributes setButtonTextColor(int color) {
		return this;
	}

	public NativeAdViewAttributes setButtonColor(int color) {
		return this;
	}
}
