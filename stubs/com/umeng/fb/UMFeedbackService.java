/*
 * Stand-in for the Umeng feedback service, an outside service that can't be had here. It only logs
 * each call the app makes and sends nothing anywhere.
 */
package com.umeng.fb;

import android.app.Activity;
import android.util.Log;

public class UMFeedbackService {

	/** Called when the setup panel is created, to set up reply notifications. */
	public static void a(Activity activity, NotificationType type) {
		Log.i("UMFeedbackService", "a " + type + " " + activity.getClass().getName());
	}

	/** Called by the feedback button, to open the feedback screen. */
	public static void a(Activity activity) {
		Log.i("UMFeedbackService", "a (open feedback) " + activity.getClass().getName());
	}
}
