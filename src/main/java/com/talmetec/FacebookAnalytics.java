/*
 * Sends Facebook app events whose names come from a numeric event code plus one parameter.
 * logEventInit must run first because it creates the shared logger that every other logging method
 * uses. init and android_statistics store the code and parameters in static fields, which
 * Statistics then reads.
 */
package com.talmetec;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class FacebookAnalytics {
	public static AppEventsLogger logger;
	public static Context context;
	public static int event_index;
	public static int event_P1;
	public static int event_P2;
	public static int event_P3;
	public static int event_P4;
	public static int event_P5;
	
	/**
	 * Only event_index and event_P1 feed event names; P2 through P5 are stored but never read
	 * here.
	 */
	public static void init(int index,int P1,int P2,int P3,int P4,int P5){
		event_index = index;
		event_P1 = P1;
		event_P2 = P2;
		event_P3 = P3;
		event_P4 = P4;
		event_P5 = P5;
	}

	public static void logEventInit(Context ctx) {
		context = ctx;
		logger = AppEventsLogger.newLogger(context);
		logger.logEvent("Activity Start");
	}

	public static void logEvent(String name) {
		logger.logEvent(name);
	}

	public static void android_statistics(int index, int P1) {
		event_index = index;
		event_P1 = P1;
		Statistics();
	}
	
	public static void Statistics() {
		String event = "";	
		
		// Codes 1001 and 1002 append event_P1, e.g. index 1001 with P1 = 3 logs "factory_level_3";
		// codes 1003 to 1011 log fixed names.
		switch (event_index) {
		case 1001:
			event = "factory_level_" + event_P1; break;
		case 1002:
			event = "kuang_" + event_P1; break;
		case 1003:
			event = "shop"; break;
		case 1004:
			event = "mission"; break;
		case 1005:
			event = "uplevel"; break;
		case 1006:
			event = "bank"; break;
		case 1007:
			event = "banklevel"; break;
		case 1008:
			event = "map"; break;
		case 1009:
			event = "doublespeed"; break;
		case 1010:
			event = "feiting"; break;
		case 1011:
			event = "yuancailiao"; break;
		default: break;
		}
		logger.logEvent(event);
	}
}
