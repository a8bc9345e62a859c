// Stand-in for Unity Ads 3: a banner's listener (only declared as a field type here).
package com.unity3d.services.banners;

public interface IUnityBannerListener {
}
