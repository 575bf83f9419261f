/*
 * Stand-in for the Umeng analytics SDK, an outside service that can't be had here. It only logs
 * each call the app makes and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	/** Called from onPause. */
	public static void a(Context context) {
		Log.i("MobclickAgent", "a (pause) " + context.getClass().getName());
	}

	/** Called from onResume. */
	public static void b(Context context) {
		Log.i("MobclickAgent", "b (resume) " + context.getClass().getName());
	}

	/** Called from onCreate. */
	public static void c(Context context) {
		Log.i("MobclickAgent", "c (create) " + context.getClass().getName());
	}
}
