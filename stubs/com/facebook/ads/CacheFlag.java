// Stand-in for Audience Network: what an ad caches before it reports itself loaded.
package com.facebook.ads;

public enum CacheFlag {
	VIDEO
}
