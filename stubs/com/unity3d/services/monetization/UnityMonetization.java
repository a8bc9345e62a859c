// Stand-in for Unity Ads 3: monetization's start; UnityAds tells its listener when a placement is ready.
package com.unity3d.services.monetization;

import android.app.Activity;

public class UnityMonetization {
	public enum PlacementContentState {}

	public static IUnityMonetizationListener listener;

	public static void initialize(Activity activity, String gameId, IUnityMonetizationListener monetizationListener, boolean testMode) {
		listener = monetizationListener;
	}
}
