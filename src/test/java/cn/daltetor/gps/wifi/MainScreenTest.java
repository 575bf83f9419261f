/*
 * Checks the main screen's own behavior under Robolectric: the first-launch welcome and the later
 * notice, the link icons, the hotspot chooser, the settings form and its saving, the app chooser
 * round trip, the home-screen widget, and the menu. Each test builds a fresh activity with open(),
 * which drains the main looper so that dialogs and fragment changes posted during creation are in
 * place. The "runtime" preference separates first launches from later ones, and launchedBefore
 * presets it to 5. opened() reads the data URI of the next activity the screen started, so the
 * link tests compare the address each tap opens.
 */
package cn.daltetor.gps.wifi;

import static cn.daltetor.gps.wifi.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.daltetor.lib.AppListActivity;
import cn.daltetor.lib.AppListActivityTest;

import com.android.internal.appwidget.IAppWidgetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	SharedPreferences prefs;

	@Before
	public void setUp() {
		mockLocation(true);
		scan("GPS-AP/02:00:00:00:00:01", "Other/02:00:00:00:00:02");
		prefs = PreferenceManager.getDefaultSharedPreferences(app());
	}

	DaltetorGpsWFActivity open(Intent intent) {
		DaltetorGpsWFActivity activity = Robolectric.buildActivity(DaltetorGpsWFActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	DaltetorGpsWFActivity launchedBefore() {
		// A runtime of 5 makes this a later launch: the welcome is skipped, runtime stays 5, and
		// the notice dialog shows instead.
		prefs.edit().putInt("runtime", 5).commit();
		return open(null);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String opened(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		// Throws NullPointerException if the tap started no activity.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static boolean hidden(DaltetorGpsWFActivity activity, int id) {
		// Throws NullPointerException if no fragment sits in that container id.
		return activity.getSupportFragmentManager().findFragmentById(id).isHidden();
	}

	@Test
	public void firstLaunchesHideTheIconsAndShowTheWelcome() {
		DaltetorGpsWFActivity activity = open(null);
		FragmentManager fm = activity.getSupportFragmentManager();
		// All four fragments exist after creation; later steps change only whether they are
		// hidden.
		for (int id : new int[] {R.id.firstLayout, R.id.secondLayout, R.id.first, R.id.second})
			assertNotNull(fm.findFragmentById(id));
		assertFalse(hidden(activity, R.id.first));
		assertTrue(hidden(activity, R.id.second));
		// A first launch stores a runtime of 1 and hides the ivAppUp icon.
		assertEquals(1, prefs.getInt("runtime", 0));
		assertEquals(View.GONE, activity.findViewById(R.id.ivAppUp).getVisibility());
		assertEquals(R.drawable.fullpeace, image((ImageView) activity.findViewById(R.id.imageViewPeace)));
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The options menu inflates four items.
		assertEquals(4, menu.size());

		// The hotspot list keeps the scan order given in setUp.
		assertEquals(2, activity.apAdapter.getCount());
		assertEquals("Other", activity.apAdapter.getItem(1).toString());
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.welcomeTitle), shadowOf(welcome).getTitle());
		// Accepting the welcome swaps the visible fragment from first to second.
		welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hidden(activity, R.id.first));
		assertFalse(hidden(activity, R.id.second));
	}

	@Test
	public void laterLaunchesShowTheNoticeAndTheIconsOpenTheLinks() {
		DaltetorGpsWFActivity activity = launchedBefore();
		assertEquals(5, prefs.getInt("runtime", 0));
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.btCommWifi), shadowOf(notice).getTitle());
		// The notice's positive button opens the same store page as the ivAppUp icon.
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.share.bt", opened(activity));

		activity.findViewById(R.id.ivAppUp).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.share.bt", opened(activity));
		activity.findViewById(R.id.ivHelpUp).performClick();
		assertEquals("http://www.sample-studio.example", opened(activity));
		activity.findViewById(R.id.imageViewPeace).performClick();
		assertEquals("http://peaceoneday.org/", opened(activity));
		activity.findViewById(R.id.ivWidgetLogoUp).performClick();
		// The widget logo icon shows the notice again.
		assertEquals(activity.getString(R.string.btCommWifi), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	@Config(qualifiers = "zh")
	public void aChineseLocaleOpensTheOtherPages() {
		DaltetorGpsWFActivity activity = launchedBefore();
		// The zh qualifier sets the language to Chinese, so these icons open the pages for that
		// language.
		activity.findViewById(R.id.ivDonateDown).performClick();
		assertEquals("http://sample-studio.example/myshop", opened(activity));
		activity.findViewById(R.id.ivSpare).performClick();
		assertEquals("http://sample-studio.example/donate", opened(activity));
	}

	@Test
	public void chooserWritesThePickedHotspot() {
		DaltetorGpsWFActivity activity = launchedBefore();
		activity.findViewById(R.id.tvWifiSsid).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.textHotspotCaption), shadowOf(chooser).getTitle());
		// Picking item 1 writes "Other" into the SSID field, and the start that follows uses that
		// network's BSSID from the scan.
		shadowOf(chooser).clickOnItem(1);
		assertEquals("Other", text(activity, R.id.tvWifiSsid));
		activity.findViewById(R.id.btnSwitch).performClick();
		assertEquals("02:00:00:00:00:02", shadowOf(activity).getNextStartedService().getStringExtra("address"));
	}

	@Test
	public void settingsAreSavedAndShownOnTheNextLaunch() {
		DaltetorGpsWFActivity activity = launchedBefore();
		CheckBox gateway = (CheckBox) activity.findViewById(R.id.cbDefaultO);
		// With nothing saved, the gateway box is checked and the address field is hidden and holds
		// a preset address.
		assertTrue(gateway.isChecked());
		assertEquals(View.GONE, activity.findViewById(R.id.editIP).getVisibility());
		assertEquals("192.168.43.1", text(activity, R.id.editIP));
		// Clearing the box shows the address and port fields and writes a second preset address.
		gateway.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.editPort).getVisibility());
		assertEquals("192.168.1.103", text(activity, R.id.editIP));
		((TextView) activity.findViewById(R.id.editIP)).setText("127.0.0.1");
		// Checking and clearing the box again overwrites the typed address with that preset, so
		// the address must be typed after the last toggle.
		gateway.performClick();
		gateway.performClick();
		assertEquals("192.168.1.103", text(activity, R.id.editIP));
		((TextView) activity.findViewById(R.id.editIP)).setText("127.0.0.1");
		((TextView) activity.findViewById(R.id.editPort)).setText("4001");
		((TextView) activity.findViewById(R.id.tvWifiSsid)).setText("Other");
		activity.findViewById(R.id.cbxStatusNotify).performClick();
		// btnData writes every field to preferences at once; the cbxStatusNotify click has
		// switched notifications on.
		activity.findViewById(R.id.btnData).performClick();

		assertEquals("false", prefs.getString("connect_use_gw", null));
		assertEquals("127.0.0.1", prefs.getString("connect_tcp_addr", null));
		assertEquals("4001", prefs.getString("connect_tcp_port", null));
		assertEquals("Other", prefs.getString("connect_wifi_hot", null));
		assertTrue(prefs.getBoolean("open_notify", false));

		DaltetorGpsWFActivity next = open(null);
		// The next launch reads the values back: address and port joined by a colon, and the SSID
		// shown next to the nocallapp text.
		assertEquals("127.0.0.1:4001", text(next, R.id.tvAddressi));
		assertEquals("Other | " + next.getString(R.string.nocallapp), text(next, R.id.textSsidAndApp));
		assertEquals("127.0.0.1", text(next, R.id.editIP));
		assertEquals("4001", text(next, R.id.editPort));
		assertFalse(((CheckBox) next.findViewById(R.id.cbDefaultO)).isChecked());
		assertTrue(((CheckBox) next.findViewById(R.id.cbxStatusNotify)).isChecked());
	}

	@Test
	public void chosenAppIsShownSavedAndReset() {
		// AppListActivityTest.install puts the package where the list will find it.
		AppListActivityTest.install("com.example.navi", 0);
		DaltetorGpsWFActivity activity = launchedBefore();
		activity.findViewById(R.id.appName).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// Tapping the app name opens AppListActivity for a result with request code 13401.
		assertEquals(13401, request.requestCode);
		assertEquals(AppListActivity.class.getName(), request.intent.getComponent().getClassName());

		AppListActivity list = Robolectric.buildActivity(AppListActivity.class, request.intent).setup().get();
		ListView apps = (ListView) list.findViewById(R.id.applist);
		int navi = 0;
		// Searches the list for the row whose text contains the package; if the package is absent,
		// the search runs past the end and throws.
		while (!apps.getItemAtPosition(navi).toString().contains("com.example.navi"))
			navi++;
		shadowOf(apps).performItemClick(navi);
		assertTrue(list.isFinishing());
		// The result carries no data, yet the screen shows and saves the picked package.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals("com.example.navi", text(activity, R.id.packageName));
		assertEquals("com.example.navi", prefs.getString("app_package", null));

		list = Robolectric.buildActivity(AppListActivity.class, request.intent).setup().get();
		// The reset button puts back the "123456" sentinel, which the screen shows as click4app
		// and saves unchanged.
		list.findViewById(R.id.buttonResetPackage).performClick();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(activity.getString(R.string.click4app), text(activity, R.id.packageName));
		assertEquals("123456", prefs.getString("app_package", null));
	}

	@Test
	public void widgetShowsTheStateAndItsTapTogglesTheLink() {
		Map<String, Object[]> updates = new HashMap<>();
		AppWidgetManager widgets = AppWidgetManager.getInstance(app());
		// Replacing the manager's binder with a recorder captures each widget update; the second
		// argument of updateAppWidgetProvider is the RemoteViews that was pushed.
		ReflectionHelpers.setField(widgets, "mService", recorder(IAppWidgetService.class, updates));
		int id = shadowOf(widgets).createWidget(LogoWidget.class, R.layout.widgetlayout);
		View widget = shadowOf(widgets).getViewFor(id);
		// A new widget shows divide17, the stopped state.
		assertEquals(R.drawable.divide17, image((ImageView) widget.findViewById(R.id.imageJoin)));
		for (String state : new String[] {"SERVER_START", "SERVER_STOP"}) {
			app().sendBroadcast(new Intent(action(state)));
			shadowOf(Looper.getMainLooper()).idle();
			// Applying the recorded RemoteViews to a throwaway parent renders what the widget
			// would show: join17 after SERVER_START and divide17 after SERVER_STOP.
			View shown = ((RemoteViews) updates.get("updateAppWidgetProvider")[1]).apply(app(), new FrameLayout(app()));
			assertEquals(state.endsWith("START") ? R.drawable.join17 : R.drawable.divide17,
					image((ImageView) shown.findViewById(R.id.imageJoin)));
		}

		// A tap on the widget starts the main screen with command "start"; opening the screen with
		// that intent and a saved hotspot starts the service at once.
		widget.findViewById(R.id.imageExpand).performClick();
		Intent tap = shadowOf(app()).getNextStartedActivity();
		assertEquals(DaltetorGpsWFActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("start", tap.getStringExtra("command"));
		prefs.edit().putString("connect_wifi_hot", "GPS-AP").commit();
		DaltetorGpsWFActivity activity = open(tap);
		assertEquals("GPS-AP", shadowOf(activity).getNextStartedService().getStringExtra("name"));
	}

	@Test
	public void menuHeaderAndSetupButtonsAct() {
		DaltetorGpsWFActivity activity = launchedBefore();
		AppListActivity.selectedPackage = "com.example.navi";
		// menu_clear resets the chosen app to the sentinel.
		shadowOf(activity).clickMenuItem(R.id.menu_clear);
		assertEquals("123456", AppListActivity.selectedPackage);
		// menu_viewdata hides the first fragment.
		shadowOf(activity).clickMenuItem(R.id.menu_viewdata);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hidden(activity, R.id.first));
		scan("New-AP/02:00:00:00:00:03");
		// menu_scan_ap reloads the hotspot list from the new scan, so the new network comes first.
		shadowOf(activity).clickMenuItem(R.id.menu_scan_ap);
		assertEquals("New-AP", activity.apAdapter.getItem(0).toString());

		// imageExpand and imageClose swap which of the two layout fragments is shown.
		activity.findViewById(R.id.imageExpand).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hidden(activity, R.id.firstLayout));
		assertFalse(hidden(activity, R.id.secondLayout));
		activity.findViewById(R.id.imageClose).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(hidden(activity, R.id.firstLayout));
		assertTrue(hidden(activity, R.id.secondLayout));

		activity.findViewById(R.id.btnconf).performClick();
		// btnconf opens the system Wi-Fi settings screen.
		assertEquals("com.android.settings.wifi.WifiSettings",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btnfeed).performClick();
		// btnfeed is checked through its log line; get(1) is the second entry under that tag.
		assertEquals("openUmengFeedbackSDK " + DaltetorGpsWFActivity.class.getName(),
				ShadowLog.getLogsForTag("UMFeedbackService").get(1).msg);

		// menu_exit finishes the activity.
		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		assertTrue(activity.isFinishing());
	}
}
