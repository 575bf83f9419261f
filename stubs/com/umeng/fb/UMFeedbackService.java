/*
 * Stand-in for the Umeng feedback service, an outside service that can't be had here. It only logs
 * each call the app makes and sends nothing anywhere.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {

	/** Called when the setup panel is created, to set up reply notifications. */
	public static void enableNewReplyNotification(Context context, NotificationType type) {
		Log.i("UMFeedbackService", "enableNewReplyNotification " + type + " " + context.getClass().getName());
	}

	/** Called by the feedback button, to open the feedback screen. */
	public static void openUmengFeedbackSDK(Context context) {
		Log.i("UMFeedbackService", "openUmengFeedbackSDK " + context.getClass().getName());
	}
}
