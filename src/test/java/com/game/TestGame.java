package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adsdk.Ads_adConfig;
import com.adsdk.Ads_admob;
import com.adsdk.Ads_facebook;
import com.adsdk.Ads_facebook_native;
import com.adsdk.Ads_unity;
import com.google.android.gms.ads.MobileAds;
import com.talmetec.FacebookAnalytics;
import com.talmetec.FirebaseStatisticsNew;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts GameActivity as Android does. Robolectric keeps one class loader for all tests, so the
 * statics of the app and of the stand-ins are put back to their first values before each test.
 */
public final class TestGame {
	/**
	 * Every class whose statics a test can change; a class left out keeps the state of the test
	 * before.
	 */
	private static final Class<?>[] STATEFUL = {GameActivity.class, Ads_adConfig.class, Ads_admob.class,
			Ads_facebook.class, Ads_facebook_native.class, Ads_unity.class, FacebookAnalytics.class,
			FirebaseStatisticsNew.class, MobileAds.class, UnityAds.class, UnityMonetization.class};
	private static final Map<Field, Object> FIRST = new HashMap<>();

	public static void resetStatics() throws IllegalAccessException {
		for (Class<?> type : STATEFUL) {
			for (Field field : type.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Static finals cannot be set through reflection, so they are skipped.
				if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) continue;
				field.setAccessible(true);
				// The first call records each field's first value, so it must come before any test
				// changes a static.
				if (!FIRST.containsKey(field)) FIRST.put(field, field.get(null));
				Object first = FIRST.get(field);
				// A collection is the same object the test changed, so it is emptied and put back,
				// not replaced.
				if (first instanceof Collection) ((Collection<?>) first).clear();
				field.set(null, first);
			}
		}
	}

	/** A GameActivity created, started and resumed, with the answers posted so far delivered. */
	public static ActivityController<GameActivity> start() {
		// setup() runs create, start, resume and visible.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		idle();
		return game;
	}

	public static void idle() {
		// Runs every task due now; delayed tasks wait for after().
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void after(long seconds) {
		// Moves the clock on, running delayed tasks as they fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The messages logged under a tag, oldest first. */
	public static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}
}
