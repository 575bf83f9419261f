/*
 * Stand-in for the Umeng analytics SDK, an outside service that can't be had here. It only logs
 * each call the app makes and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	/** Called from onPause. */
	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getName());
	}

	/** Called from onResume. */
	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getName());
	}

	/** Called from onCreate, to report uncaught errors. */
	public static void onError(Context context) {
		Log.i("MobclickAgent", "onError " + context.getClass().getName());
	}
}
