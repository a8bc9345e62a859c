// Stand-in for Facebook App Events: an event sent is written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static final String TAG = "FacebookAppEvents";

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		// Only logs; nothing is sent.
		Log.i(TAG, eventName);
	}
}
