// Stand-in for Google Mobile Ads: a banner's size; SMART_BANNER spans the screen's width.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
