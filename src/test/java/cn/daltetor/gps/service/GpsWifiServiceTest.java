/*
 * Runs GpsWifiService under Robolectric, with a loopback ServerSocket as the NMEA source the
 * service connects to. Each test starts the service with Intent extras, accepts its connection and
 * writes NMEA lines. It then checks the broadcasts the service sent (through Host.sent), the
 * status notification and the calls recorded on the location service. setUp must run first: it
 * saves the port the service reads and installs a LocationManager whose binder is Host.recorder,
 * so the mock-provider calls land in locationCalls. tearDown closes the socket and destroys any
 * service a test left running.
 */
package cn.daltetor.gps.service;

import static cn.daltetor.gps.wifi.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.ILocationManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import cn.daltetor.gps.wifi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class GpsWifiServiceTest {
	/**
	 * GGA carries the time, the position and an altitude of 545.4 m plus a 46.9 m geoid field; RMC
	 * adds the date 230394 and a speed of 22.4 knots.
	 */
	static final String GGA = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47";
	static final String RMC = "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A";

	ServerSocket server;
	ServiceController<GpsWifiService> service;
	/** The last arguments of each call that reached the location service. */
	final Map<String, Object[]> locationCalls = new ConcurrentHashMap<>();

	@Before
	public void setUp() throws Exception {
		// The expected time strings assume UTC, so the default zone is pinned and the results do
		// not depend on the machine.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Port 0 picks a free port on loopback. The five-second accept timeout makes a service
		// that never connects fail with SocketTimeoutException instead of hanging the test.
		server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(5000);
		settings(server.getLocalPort(), false);
		// The LocationManager is replaced before the service is created, so its test-provider
		// calls reach the recorder, which answers false, zero or null.
		shadowOf(app()).setSystemService(Context.LOCATION_SERVICE,
				new LocationManager(app(), recorder(ILocationManager.class, locationCalls)));
	}

	@After
	public void tearDown() throws Exception {
		server.close();
		if (service != null)
			service.destroy();
	}

	static void settings(int port, boolean notify) {
		PreferenceManager.getDefaultSharedPreferences(app()).edit()
				.putString("connect_tcp_addr", "127.0.0.1")
				.putString("connect_tcp_port", String.valueOf(port))
				.putBoolean("open_notify", notify).commit();
	}

	/**
	 * Without the address extra, the service rejects the start (see errorsAreReported). The link's
	 * effects arrive later, so the tests poll them with waitFor.
	 */
	void start(boolean withAddress) {
		Intent intent = new Intent(app(), GpsWifiService.class).putExtra("name", "GPS-AP");
		if (withAddress)
			intent.putExtra("address", "02:00:00:00:00:01");
		service = Robolectric.buildService(GpsWifiService.class, intent).create().startCommand(0, 1);
	}

	static void send(Socket client, String... lines) throws Exception {
		OutputStream out = client.getOutputStream();
		for (String line : lines)
			out.write((line + "\r\n").getBytes("US-ASCII"));
		out.flush();
	}

	static Notification notification() {
		// Looks up the notification posted under id 1888; null means none is showing.
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1888);
	}

	static boolean notificationIcon(int icon) {
		Notification n = notification();
		return n != null && n.icon == icon;
	}

	@Test
	public void readsNmeaAndFeedsTheMockProvider() throws Exception {
		start(true);
		Socket client = server.accept();
		send(client, GGA, RMC);
		// Two LOCATION broadcasts mean that both GGA and RMC produced a fix.
		assertTrue(waitFor(() -> sent(action("LOCATION")).size() == 2 && sent(action("NMEA_LINE")).size() == 2));

		assertEquals(1, sent(action("SERVER_START")).size());
		assertEquals(Arrays.asList(GGA, RMC), extras(sent(action("NMEA_LINE")), "INFO"));
		Intent fix = sent(action("LOCATION")).get(1);
		// The date comes from RMC's 230394 and the time from 123519, read as 12:35:19 UTC.
		assertEquals("1994-03-23 12:35:19", fix.getStringExtra("TIME"));
		// 4807.038 is degrees and minutes: 48 + 7.038 / 60 = 48.1173, shown with six decimals.
		assertEquals("N 48.117300", fix.getStringExtra("LAT"));
		// 01131.000 is 11 degrees 31 minutes, about 11.5167 degrees.
		assertEquals("E 11.516666", fix.getStringExtra("LON"));
		// 545.4 + 46.9 = 592.3, shown with two decimals and an M suffix.
		assertEquals("592.30M", fix.getStringExtra("ALT"));
		// 22.4 knots × 1.852 = 41.4848 km/h, shown as 41.48.
		assertEquals("41.48km/h", fix.getStringExtra("SPEED"));
		assertEquals("gps", locationCalls.get("addTestProvider")[0]);
		assertEquals("gps", locationCalls.get("setTestProviderLocation")[0]);
		// The map keeps only the last call per method, so this is the Location from the second
		// fix.
		Location last = (Location) locationCalls.get("setTestProviderLocation")[1];
		assertEquals(48.1173, last.getLatitude(), 1e-6);
		assertEquals(11.516666, last.getLongitude(), 1e-6);
	}

	@Test
	public void notificationFollowsTheLinkWhenSwitchedOn() throws Exception {
		settings(server.getLocalPort(), true);
		start(true);
		Socket client = server.accept();
		// With notifications switched on, the gps icon appears as soon as the link is up, before
		// any fix; the positioning icon follows the first fix.
		assertTrue(waitFor(() -> notificationIcon(R.drawable.icon_status_gps)));
		send(client, GGA);
		assertTrue(waitFor(() -> notificationIcon(R.drawable.icon_status_gps_positioning)));
		service.destroy();
		service = null;
		// Destroying the service removes its notification.
		assertNull(notification());
	}

	@Test
	public void noNotificationWhenSwitchedOff() throws Exception {
		start(true);
		send(server.accept(), GGA);
		assertTrue(waitFor(() -> sent(action("LOCATION")).size() == 1));
		// open_notify is false from setUp, so even a working link posts no notification.
		assertNull(notification());
	}

	@Test
	public void connectFailuresShowConnectingAndReportErrorAfterTheFirst() throws Exception {
		int closed = server.getLocalPort();
		// Closing the server frees the port, so every connection attempt is refused.
		server.close();
		settings(closed, true);
		start(true);
		// While it retries, the service shows the green icon and reports no error for the first
		// failure.
		assertTrue(waitFor(() -> notificationIcon(R.drawable.icon_status_green)));
		assertTrue(sent(action("ERROR")).isEmpty());
		// Real time must pass for the retry; after 10.5 s exactly one ERROR has been sent, and its
		// text starts with the connect-failed message.
		Thread.sleep(10500);
		assertTrue(waitFor(() -> sent(action("ERROR")).size() == 1));
		assertTrue(sent(action("ERROR")).get(0).getStringExtra("INFO").startsWith(app().getString(R.string.error_connect_failed)));
	}

	@Test
	public void watchdogClosesASilentLinkAndReconnects() throws Exception {
		start(true);
		Socket client = server.accept();
		send(client, GGA);
		// The watchdog is posted after the line is broadcast: wait until the main looper holds it.
		assertTrue(waitFor(() -> sent(action("NMEA_LINE")).size() == 1
				&& shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis()));
		// Fake time moves in two steps of 7330 ms. The silent link survives the first 7.33 s, is
		// closed by 14.66 s, and the service then connects again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7330));
		assertTrue(sent(action("DISCONNECT")).isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7330));
		assertTrue(waitFor(() -> sent(action("DISCONNECT")).size() == 1));
		// The second accept succeeding shows that the service opened a new connection.
		assertNotNull(server.accept());
	}

	@Test
	public void aLinkClosedByTheSourceReconnects() throws Exception {
		start(true);
		Socket client = server.accept();
		send(client, GGA);
		// When the source closes its end, the service broadcasts DISCONNECT once and opens a new
		// connection.
		client.close();
		assertTrue(waitFor(() -> sent(action("DISCONNECT")).size() == 1));
		assertNotNull(server.accept());
	}

	@Test
	public void stopEndsTheLinkAndRemovesTheTestProvider() throws Exception {
		start(true);
		Socket client = server.accept();
		send(client, GGA);
		assertTrue(waitFor(() -> sent(action("LOCATION")).size() == 1));
		assertNull(locationCalls.get("removeTestProvider"));
		service.destroy();
		service = null;
		// Destroying the service removes the gps test provider, broadcasts SERVER_STOP and closes
		// its socket.
		assertEquals("gps", locationCalls.get("removeTestProvider")[0]);
		assertEquals(1, sent(action("SERVER_STOP")).size());
		client.setSoTimeout(5000);
		InputStream in = client.getInputStream();
		// A read of -1 is end of stream, so the service's side is closed; the read timeout keeps a
		// still-open link from blocking forever.
		assertEquals(-1, in.read());
	}

	@Test
	public void errorsAreReported() throws Exception {
		start(false);
		// Without the address extra, the service toasts the invalid-address message and never
		// broadcasts SERVER_START.
		assertTrue(ShadowToast.showedToast(app().getString(R.string.error_invalid_address)));
		assertTrue(sent(action("SERVER_START")).isEmpty());

		// Called directly on the test thread. The latitude field holds an x, so parsing fails: the
		// line is still broadcast once as NMEA_LINE, and the ERROR text starts with the parse
		// message.
		service.get().onNmeaLine("$GPGGA,123519,48x7.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47");
		String error = sent(action("ERROR")).get(0).getStringExtra("INFO");
		assertTrue(error.startsWith(app().getString(R.string.error_parse_nmea)));
		assertEquals(1, sent(action("NMEA_LINE")).size());
	}
}
