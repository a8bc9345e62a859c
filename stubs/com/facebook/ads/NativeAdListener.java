// Stand-in for Audience Network: what a native ad tells of its loads.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
	void onMediaDownloaded(Ad ad);
}
