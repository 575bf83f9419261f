/*
 * Runs the real app inside Robolectric for a set number of seconds and prints its screen, toasts,
 * notification and open dialog to standard output. run builds the device state from system
 * properties and resolves the launcher activity from the manifest. It then loops every 100 ms:
 * host() serves service starts and stops, the main looper advances 100 ms, new toasts are printed,
 * and the whole screen is printed every 5 s. The activity's service requests only queue on the
 * shadow application, so host() is what creates GpsWifiService and lists it as running for
 * ActivityManager lookups. At the end, every service still held is destroyed.
 */
package cn.daltetor.gps.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start under Robolectric, its host (not part of the test suite). It plays the host's
 * part only: the mock-location developer setting, the Wi-Fi scan results with the hotspot, the
 * user's saved settings, starting and stopping the services the app asks for. Then it opens the
 * launcher activity and prints what the screen shows while the main looper runs.
 *
 * mvn -q test -Dtest=Launcher -Dssid=GPS-AP -Daddr=127.0.0.1 -Dport=12776 -Dseconds=20
 *     [-Dcommand=start] [-Dnotify=true]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * Services are keyed by component, so a repeated start reuses the same controller and gets
	 * another onStartCommand.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final Map<ComponentName, ServiceController<?>> services = new HashMap<>();
	/**
	 * The number of toasts already printed.
	 */
	private int toasts = 0;

	@Test
	public void run() throws Exception {
		String ssid = System.getProperty("ssid", "GPS-AP");
		// seconds is parsed as an int; the later seconds * 1000L keeps long runs from overflowing.
		int seconds = Integer.parseInt(System.getProperty("seconds", "20"));

		Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 1);
		ScanResult hotspot = new ScanResult();
		hotspot.SSID = ssid;
		hotspot.BSSID = System.getProperty("bssid", "02:00:00:00:00:01");
		// Capabilities without security flags describe an open network.
		hotspot.capabilities = "[ESS]";
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> scan = new ArrayList<>();
		scan.add(hotspot);
		shadowOf(wifi).setScanResults(scan);
		// These are the preferences the screen reads on launch; unlike the tests, open_notify
		// defaults to true here.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("connect_wifi_hot", ssid)
				.putString("connect_tcp_addr", System.getProperty("addr", "127.0.0.1"))
				.putString("connect_tcp_port", System.getProperty("port", "12776"))
				.putString("connect_use_gw", "false")
				.putBoolean("open_notify", Boolean.parseBoolean(System.getProperty("notify", "true")))
				.commit();

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Resolves the manifest's launcher activity, so the run starts where a user's tap would;
		// setPackage limits the lookup to this app.
		ResolveInfo main = app.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(main.activityInfo.packageName, main.activityInfo.name);
		// A command extra, such as the "start" that a widget tap sends, makes the activity act on
		// launch.
		if (System.getProperty("command") != null)
			launch.putExtra("command", System.getProperty("command"));
		// asSubclass throws ClassCastException if the launcher activity is not a
		// DaltetorGpsWFActivity.
		DaltetorGpsWFActivity activity = (DaltetorGpsWFActivity) Robolectric
				.buildActivity(Class.forName(main.activityInfo.name).asSubclass(DaltetorGpsWFActivity.class), launch)
				.setup().get();

		long end = System.currentTimeMillis() + seconds * 1000L;
		// A nextPrint of 0 makes the first pass print the screen at once.
		long nextPrint = 0;
		while (System.currentTimeMillis() < end) {
			host();
			// Fake time advances 100 ms per pass while real time sleeps 100 ms, so the two stay
			// roughly in step with the service's socket threads.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			printToasts();
			if (System.currentTimeMillis() >= nextPrint) {
				printScreen(activity);
				nextPrint = System.currentTimeMillis() + 5000;
			}
			Thread.sleep(100);
		}
		printScreen(activity);
		// Destroying each service still held ends its link before the final drain runs the posted
		// teardown work.
		for (ServiceController<?> service : services.values())
			service.destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts and stops the services that the app asked for, and lists the running ones. */
	private void host() {
		ShadowApplication shadow = shadowOf(app);
		Intent start;
		// Drains every start request queued since the last pass, building a GpsWifiService
		// controller for any component not yet held.
		while ((start = shadow.getNextStartedService()) != null) {
			ServiceController<?> service = services.get(start.getComponent());
			if (service == null) {
				service = Robolectric.buildService(cn.daltetor.gps.service.GpsWifiService.class, start).create();
				services.put(start.getComponent(), service);
			}
			// withIntent hands the controller the latest start intent, so its extras reach
			// onStartCommand.
			service.withIntent(start).startCommand(0, 1);
			System.out.println("[host] started " + start.getComponent().getShortClassName());
		}
		Intent stop;
		while ((stop = shadow.getNextStoppedService()) != null) {
			// A stop for a service that was never started is ignored.
			ServiceController<?> service = services.remove(stop.getComponent());
			if (service != null) {
				service.destroy();
				System.out.println("[host] stopped " + stop.getComponent().getShortClassName());
			}
		}
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
		for (ComponentName name : services.keySet()) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = name;
			running.add(info);
		}
		// Replaces the running-service list, so getRunningServices reports exactly the services
		// held now.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
	}

	private void printToasts() {
		// Only the latest toast is printed each pass; several toasts within one 100 ms step show
		// as the last one.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		}
	}

	private void printScreen(DaltetorGpsWFActivity activity) {
		ImageView button = (ImageView) activity.findViewById(R.id.btnSwitch);
		int icon = shadowOf(button.getDrawable()).getCreatedFromResId();
		System.out.println("---- " + activity.getTitle());
		// A drawable not created from a resource reports 0, which is printed as "?".
		System.out.println("status icon: " + (icon > 0 ? app.getResources().getResourceEntryName(icon) : "?"));
		// Each label is paired with the view that holds that value; for example, the time sits in
		// altitudeView.
		line(activity, R.string.time, activity.altitudeView);
		line(activity, R.string.latitude, activity.speedView);
		line(activity, R.string.longitude, activity.satelliteView);
		line(activity, R.string.altitude, activity.longitudeView);
		line(activity, R.string.speed, activity.latitudeView);
		System.out.println("ssid | app: " + ((TextView) activity.findViewById(R.id.textSsidAndApp)).getText());
		System.out.println("address: " + ((TextView) activity.findViewById(R.id.tvAddressi)).getText());
		int count = activity.logAdapter.getCount();
		// Prints at most the last four log lines.
		for (int i = Math.max(0, count - 4); i < count; i++)
			System.out.println("log: " + activity.logAdapter.getItem(i));
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1888);
		if (notification != null)
			System.out.println("notification: " + notification.tickerText);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog shadow = shadowOf(dialog);
			CharSequence text = shadow.getMessage();
			// A dialog built with a custom TextView instead of a message still has its text
			// printed.
			if ((text == null || text.length() == 0) && shadow.getView() instanceof TextView)
				text = ((TextView) shadow.getView()).getText();
			System.out.println("dialog: " + shadow.getTitle() + ": " + text);
		}
	}

	private static void line(DaltetorGpsWFActivity activity, int label, TextView view) {
		System.out.println(activity.getString(label) + ": " + view.getText());
	}
}
