// Stand-in for Firebase Analytics: an event sent is written to the log with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
	public static final String TAG = "FirebaseAnalytics";

	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	@SuppressWarnings("deprecation")
	public void logEvent(String name, Bundle params) {
		StringBuilder event = new StringBuilder(name);
		// Null params throw here, unlike Firebase.
		for (String key : params.keySet()) event.append(' ').append(key).append('=').append(params.get(key));
		Log.i(TAG, event.toString());
	}
}
