package com.loveplay.aiwan.sdk;

import com.game.GameActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands a rewarded video's result to the game's script, on the engine's GL thread.
 */
public class SdkManager {

	public static void onADSuccess() {
		evalString("SdkManager.onADSuccess()");
	}

	public static void onADFail() {
		evalString("SdkManager.onADFail()");
	}

	/**
	 * Any thread may call this; the script only ever runs on the engine's GL thread.
	 */
	private static void evalString(final String script) {
		// Needs GameActivity.activity set; the script runs later, not before this returns.
		GameActivity.activity.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
}
