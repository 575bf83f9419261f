/*
 * Static helpers that wrap platform calls, so callers pass only a Context and a value: short and
 * long toasts, an OK-only dialog, reads of the default shared preferences, opening a link, the
 * running-service lookup, launching or inspecting another package, a shell command, and
 * fixed-format coordinate text. None of them keeps state of its own; clearData writes the selected
 * package held on AppListActivity. The toast and dialog helpers must be called from a thread with
 * a Looper, as Toast and AlertDialog require.
 */
package cn.daltetor.lib;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

/**
 * Small helpers shared by the screens and the service: toasts, alerts, preferences, links, the
 * running-service check and the coordinate text.
 */
public class ToastHelper {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Uses the same long duration as showError; the two differ only in name.
	 */
	public static void showMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showError(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * The null listener means the OK button only dismisses the dialog.
	 */
	public static void showAlert(Context context, int titleId, String message) {
		new AlertDialog.Builder(context)
			.setTitle(titleId)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, null).show();
	}

	public static boolean readBooleanPref(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static boolean isChineseLocale(Context context) {
		// Only the language code is compared, so any Chinese region counts.
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	public static void openUrl(Context context, String url) {
		// No handler check is made, so a URL that no installed app can view throws
		// ActivityNotFoundException to the caller.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; a match needs the exact full class
		// name, and a null className never matches.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className))
				return true;
		}
		return false;
	}

	public static void execCommand(String command) {
		try {
			// The process is started and never waited on; its output is not read and its exit code
			// is ignored.
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			Log.e("bluegps", "exec failed: " + command + ": " + e.getMessage());
		}
	}

	public static String getListenPort(Context context) {
		// The port stays a string, and "12776" is returned when the preference was never saved.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("connect_tcp_port", "12776");
	}

	/**
	 * Forgets the chosen app by putting back the "123456" sentinel.
	 */
	public static void clearData() {
		AppListActivity.selectedPackage = "123456";
	}

	/**
	 * Throws when the package has no launch intent, so the caller can report it.
	 */
	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null)
			throw new ActivityNotFoundException(packageName);
		context.startActivity(intent);
	}

	/**
	 * Null when the package is not installed.
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String formatLatitude(double latitude) {
		// Locale.US keeps the decimal point a dot. For example 48.1173 gives "N 48.117300", -33.5
		// gives "S 33.500000", and both 0 and -0.0 give "N 0.000000".
		return String.format(Locale.US, "%s %.6f", latitude < 0 ? "S" : "N", Math.abs(latitude));
	}

	public static String formatLongitude(double longitude) {
		// Longitude follows the same rule: 11.5 gives "E 11.500000" and -0.5 gives "W 0.500000".
		return String.format(Locale.US, "%s %.6f", longitude < 0 ? "W" : "E", Math.abs(longitude));
	}
}
