/*
 * Static helpers that the Robolectric tests import to play the device's part: the application, the
 * mock-location setting, Wi-Fi scan results, a clock-driven wait, a recording proxy for system
 * binders, and lookups of the broadcasts the app sent. They hold no state; everything goes through
 * the Robolectric shadows of the current test's application.
 */
package cn.daltetor.gps.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's part in the tests: device state, the main looper and the broadcasts sent. */
public class Host {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void mockLocation(boolean allowed) {
		Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, allowed ? 1 : 0);
	}

	/** Scan results as "ssid/bssid" pairs. */
	public static void scan(String... networks) {
		List<ScanResult> results = new ArrayList<>();
		for (String network : networks) {
			ScanResult result = new ScanResult();
			// Each entry must be "ssid/bssid"; one without a slash throws
			// ArrayIndexOutOfBoundsException.
			result.SSID = network.split("/")[0];
			result.BSSID = network.split("/")[1];
			results.add(result);
		}
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
	}

	/** Runs the main looper, in steps of the fake clock, until the condition holds or 5 s pass. */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// The five-second limit counts wall-clock time, not fake time.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			// Each step moves the fake clock 10 ms and runs the main-looper tasks that fall due.
			// It then sleeps 10 ms so threads outside the looper can make progress.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(10);
		}
		return false;
	}

	/** A system service binder that keeps the last arguments of each call, by method name. */
	public static <T> T recorder(Class<T> type, Map<String, Object[]> calls) {
		return type.cast(Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			// Only the last call per method name is kept; a call with no arguments records an
			// empty array.
			calls.put(method.getName(), args == null ? new Object[0] : args);
			Class<?> result = method.getReturnType();
			// Returns false for boolean methods, a boxed 0 for other primitive returns, and null
			// for void and object returns.
			return result == boolean.class ? Boolean.FALSE : result.isPrimitive() && result != void.class ? 0 : null;
		}));
	}

	public static List<Intent> sent(String action) {
		List<Intent> found = new ArrayList<>();
		// Scans a copy because the service's threads may send broadcasts while the list is being
		// read.
		for (Intent intent : new ArrayList<>(shadowOf(app()).getBroadcastIntents()))
			if (action.equals(intent.getAction()))
				found.add(intent);
		return found;
	}

	public static String action(String name) {
		// Every action the app broadcasts shares this prefix; for example, action("LOCATION")
		// gives "cn.daltetor.gps.wifi.service.LOCATION".
		return "cn.daltetor.gps.wifi.service." + name;
	}

	public static List<String> extras(List<Intent> intents, String key) {
		String[] values = new String[intents.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = intents.get(i).getStringExtra(key);
		// Gives one entry per intent, in sending order; an intent without the extra gives null.
		return Arrays.asList(values);
	}
}
