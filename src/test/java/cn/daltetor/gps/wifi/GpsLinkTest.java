/*
 * Drives the main screen, DaltetorGpsWFActivity, from the outside. It clicks its buttons and sends
 * the service broadcasts it listens for; broadcast() drains the main looper, so the screen has
 * reacted before the assertions run. setUp allows mock locations, fakes a scan holding the chosen
 * hotspot and one other network, saves the hotspot and address preferences, and builds the
 * activity. The tests check the service start intent, the Wi-Fi network joined, the readouts, the
 * log list, the launch of the chosen app after ten lines, and the toasts.
 */
package cn.daltetor.gps.wifi;

import static cn.daltetor.gps.wifi.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltetor.gps.service.GpsWifiService;
import cn.daltetor.lib.AppListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GpsLinkTest {
	/**
	 * Matches the BSSID given to the scan, so the start intent's address can be checked against
	 * it.
	 */
	static final String BSSID = "02:00:00:00:00:01";
	DaltetorGpsWFActivity activity;

	@Before
	public void setUp() {
		mockLocation(true);
		scan("GPS-AP/" + BSSID, "Other/02:00:00:00:00:02");
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("connect_wifi_hot", "GPS-AP")
				.putString("connect_use_gw", "false").putString("connect_tcp_addr", "127.0.0.1").commit();
		activity = Robolectric.buildActivity(DaltetorGpsWFActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void broadcast(String name, String... extras) {
		Intent intent = new Intent(action(name));
		// extras alternates keys and values; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		app().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	int statusIcon() {
		// Reports which drawable resource the switch button shows at this moment.
		return shadowOf(((ImageView) activity.findViewById(R.id.btnSwitch)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startButtonJoinsTheHotspotAndStartsTheService() {
		// With the hotspot in the scan, one click starts GpsWifiService with the SSID as name and
		// the BSSID as address. It also enables a Wi-Fi configuration whose SSID is quoted, as
		// WifiConfiguration requires.
		activity.findViewById(R.id.btnSwitch).performClick();
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(GpsWifiService.class.getName(), service.getComponent().getClassName());
		assertEquals("GPS-AP", service.getStringExtra("name"));
		assertEquals(BSSID, service.getStringExtra("address"));
		WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
		WifiConfiguration joined = shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first);
		assertEquals("\"GPS-AP\"", joined.SSID);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(activity.getString(R.string.msgAndListen)));
	}

	@Test
	public void startChecksStopBeforeTheService() {
		((TextView) activity.findViewById(R.id.tvWifiSsid)).setText("Missing");
		// An SSID that is missing from the scan stops the start with the not-found alert.
		activity.findViewById(R.id.btnSwitch).performClick();
		assertEquals(activity.getString(R.string.msgApNotFound), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// With mock locations off, the screen toasts and opens the developer settings; neither
		// failed check starts the service.
		mockLocation(false);
		activity.findViewById(R.id.btnSwitch).performClick();
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.msgOpenMocklocation)));
		assertEquals("com.android.settings.DevelopmentSettings",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void locationFillsTheReadoutsAndDisconnectResetsThem() {
		// The count taken here shows that only the first fix toasts GpsLoc.
		int toasts = ShadowToast.shownToastCount();
		// Each extra lands in the view that the following assertions name, for example TIME in
		// tvAltitude.
		broadcast("LOCATION", "TIME", "1994-03-23 12:35:19", "LAT", "N 48.117300", "LON", "E 11.516666",
				"ALT", "592.30M", "SPEED", "41.48km/h");
		assertEquals("1994-03-23 12:35:19", text(R.id.tvAltitude));
		assertEquals("N 48.117300", text(R.id.tvSpeed));
		assertEquals("E 11.516666", text(R.id.tvSatellites));
		assertEquals("592.30M", text(R.id.tvLongitude));
		assertEquals("41.48km/h", text(R.id.tvLatitude));
		assertEquals(activity.getString(R.string.GpsLoc), ShadowToast.getTextOfLatestToast());
		broadcast("LOCATION", "TIME", "t", "LAT", "a", "LON", "o", "ALT", "", "SPEED", "");
		// The second LOCATION broadcast adds no toast.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		// DISCONNECT toasts GpsUnloc and puts the placeholder texts back.
		broadcast("DISCONNECT", "INFO", "lost");
		assertEquals(activity.getString(R.string.GpsUnloc), ShadowToast.getTextOfLatestToast());
		assertEquals("00-00-00 00:00:00", text(R.id.tvAltitude));
		assertEquals("---", text(R.id.tvSpeed));
		assertEquals("0.km/h", text(R.id.tvLatitude));
	}

	@Test
	public void logPageListsPausesAndClears() {
		broadcast("NMEA_LINE", "INFO", "$GPGGA,1");
		activity.findViewById(R.id.btnPause).performClick();
		assertEquals(activity.getString(R.string.labelPause), text(R.id.btnPause));
		broadcast("NMEA_LINE", "INFO", "$GPGGA,2");
		activity.findViewById(R.id.btnPause).performClick();
		broadcast("NMEA_LINE", "INFO", "$GPGGA,3");
		assertEquals(2, activity.logAdapter.getCount());
		assertEquals("$GPGGA,3", activity.logAdapter.getItem(1));
		// btClear empties the list.
		activity.findViewById(R.id.btClear).performClick();
		assertEquals(0, activity.logAdapter.getCount());

		Intent line = new Intent(action("NMEA_LINE")).putExtra("INFO", "$GPRMC");
		// Calling onReceive directly skips the looper, so the 2997 lines go in quickly.
		for (int i = 3; i < 3000; i++)
			activity.statusReceiver.onReceive(activity, line);
		assertEquals(2997, activity.logAdapter.getCount());
		// The list never grows past 2997 entries: the next line empties it and is kept alone,
		// leaving one entry.
		activity.statusReceiver.onReceive(activity, line);
		assertEquals(1, activity.logAdapter.getCount());
	}

	@Test
	public void tenthLineLaunchesTheChosenApp() {
		ComponentName navi = new ComponentName("com.example.navi", "com.example.navi.Main");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(navi);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(navi, launcher);

		// This package has no launcher activity, so after ten lines the launch fails and the
		// screen toasts a message that starts with msgNoAccessKill.
		AppListActivity.selectedPackage = "com.example.missing";
		lines(10);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.msgNoAccessKill)));

		AppListActivity.selectedPackage = "com.example.navi";
		// After SERVER_START, nine lines open nothing. The tenth opens the chosen app's launcher
		// activity and raises the music stream to its maximum volume.
		broadcast("SERVER_START", "INFO", "OK");
		lines(9);
		assertNull(shadowOf(activity).getNextStartedActivity());
		lines(1);
		assertEquals(navi, shadowOf(activity).getNextStartedActivity().getComponent());
		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The sentinel means no app is chosen, so ten lines launch nothing.
		AppListActivity.selectedPackage = "123456";
		broadcast("SERVER_START", "INFO", "OK");
		lines(10);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	void lines(int count) {
		// Each line differs only by its index; only the count matters to the launch.
		for (int i = 0; i < count; i++)
			broadcast("NMEA_LINE", "INFO", "$GPGSA," + i);
	}

	@Test
	public void stopButtonStopsTheServiceAndServerStopResetsTheScreen() {
		broadcast("SERVER_START", "INFO", "OK");
		// SERVER_START shows the working icon, and a click on the switch then stops the service
		// instead of starting it.
		assertEquals(R.drawable.btn_working, statusIcon());
		broadcast("LOCATION", "TIME", "t", "LAT", "a", "LON", "o", "ALT", "1.00M", "SPEED", "2.00km/h");
		activity.findViewById(R.id.btnSwitch).performClick();
		assertEquals(GpsWifiService.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());

		// SERVER_STOP puts back the off icon and resets the readouts, with "0.0M" in the view that
		// showed the altitude.
		broadcast("SERVER_STOP", "INFO", "OK");
		assertEquals(R.drawable.btn_off, statusIcon());
		assertEquals("---", text(R.id.tvSatellites));
		assertEquals("0.0M", text(R.id.tvLongitude));
	}

	@Test
	public void errorBroadcastIsToasted() {
		// The INFO text of an ERROR broadcast is toasted unchanged.
		broadcast("ERROR", "INFO", "Bad NMEA number: x");
		assertEquals("Bad NMEA number: x", ShadowToast.getTextOfLatestToast());
	}
}
