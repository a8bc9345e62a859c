// Stand-in for Unity Ads 3: a placement loads when first named, is reported ready to every listener, and a show plays it to COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Nothing is fetched: a placement loads only when first asked about after initialize, and every
 * show finishes COMPLETED, whereas the real SDK loads placements itself and can report SKIPPED or
 * ERROR.
 */
public class UnityAds {
	public enum FinishState { COMPLETED, SKIPPED, ERROR }

	public enum UnityAdsError {}

	public static List<IUnityAdsListener> listeners = new ArrayList<>();
	private static boolean initialized;
	private static Set<String> named = new HashSet<>();
	private static Set<String> ready = new HashSet<>();

	public static void addListener(IUnityAdsListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
		addListener(listener);
		initialized = true;
	}

	public static boolean isReady(String placementId) {
		if (initialized && named.add(placementId)) load(placementId);
		return ready.contains(placementId);
	}

	public static void show(Activity activity, String placementId) {
		if (!isReady(placementId)) return;
		ready.remove(placementId);
		post(() -> {
			for (IUnityAdsListener listener : new ArrayList<>(listeners)) listener.onUnityAdsStart(placementId);
			for (IUnityAdsListener listener : new ArrayList<>(listeners)) listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
			load(placementId);
		});
	}

	private static void load(String placementId) {
		post(() -> {
			ready.add(placementId);
			for (IUnityAdsListener listener : new ArrayList<>(listeners)) listener.onUnityAdsReady(placementId);
			if (UnityMonetization.listener != null) UnityMonetization.listener.onPlacementContentReady(placementId, new PlacementContent());
		});
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
