/*
 * Runs the main screen that joins a chosen Wi-Fi hotspot and starts or stops GpsWifiService.
 * onCreate loads the layout and registers statusReceiver for the service's broadcast actions and
 * for Wi-Fi scan results. It then restores state through checkServiceRunning and loadPreferences;
 * refreshState, when called, re-lists scan results and runs the startup dialogs. The serviceState
 * field (1, 2 or 3) decides what toggleService does and which icon updateStatusIcon shows.
 * Settings move between the form views and default SharedPreferences through loadPreferences and
 * savePreferences, and the hotspot list in apAdapter is what findBssid and the chooser dialog
 * read.
 */
package cn.daltetor.gps.wifi;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.daltetor.gps.service.GpsWifiService;
import cn.daltetor.lib.AppListActivity;
import cn.daltetor.lib.NetworkUtils;
import cn.daltetor.lib.NmeaMockLocator;
import cn.daltetor.lib.ToastHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DaltetorGpsWFActivity extends FragmentActivity 
					implements DialogInterface.OnClickListener, android.view.View.OnClickListener 
{

	/**
	 * Marker for no known SSID; savePreferences also uses it as the fallback when a string key is
	 * missing, so a stored value only matches it by coincidence.
	 */
	private static String UNKNOWN_SSID = "--unknow--"; 
	
	/**
	 * Default hotspot SSID; in loadPreferences, this SSID together with useGateway "true" forces
	 * tcpAddr back to its built-in value.
	 */
	private static String DEFAULT_HOTSPOT = "AndroidAP";
	
	/**
	 * Copy of the stored "runtime" launch count, taken by updateRunCount before it increments the
	 * stored value.
	 */
	public static int runCount = 0;
	
	TextView satelliteView;
	TextView latitudeView;
	TextView longitudeView;
	TextView altitudeView;
	TextView speedView;
	private TextView addressView;
	private ListView logListView;
	ArrayAdapter logAdapter;
	ArrayAdapter apAdapter;
	private WifiManager wifiManager;
	// 1: no access point, 2: service running, 3: service stopped
	int serviceState = 1;
		private final int scanDelay = 3000;
	private View pendingView = null;
	/**
	 * The dialog fields let onClick(DialogInterface, int) tell dialogs apart by reference;
	 * noticeDialog is set to null there after any button, so the next showNoticeDialog builds a
	 * new one.
	 */
	private AlertDialog noticeDialog=null;
	private AlertDialog spareDialog=null;
	AlertDialog wifiChoiceDialog= null;
	private AlertDialog aboutDialog = null;
	private AlertDialog welcomeDialog = null;
	boolean firstFixShown = false;
	boolean appLaunched =false;
	private boolean startupChecked = false;
	
	String wifiSsid = DEFAULT_HOTSPOT;
	
	private String lastSsid = UNKNOWN_SSID;
	/**
	 * Connection settings are kept as strings; useGateway holds "true" or "false" and is compared
	 * with equals, never parsed.
	 */
	private String tcpAddr="192.168.43.1";
	private String tcpPort="12776";
	private String useGateway="true";
	
		/**
		 * The "command" extra from the launching intent; only whether it is null matters, and
		 * while set it makes checkServiceRunning or checkStartupDialogs call toggleService once
		 * and clear it, skipping the startup dialogs.
		 */
		private String pendingCommand= null;
	
	
	/**
	 * True during the first five launches, as set by updateRunCount; it selects the runfirst menu
	 * and suppresses the notice dialog.
	 */
	private boolean firstRun = false;
	boolean logging = true;
	
	/**
	 * Constructed with this activity, registered in onCreate and unregistered in onDestroy.
	 */
	public BroadcastReceiver statusReceiver =new ServiceEventReceiver(this);	
	
		/**
		 * Chooses between two pages by ToastHelper.isChineseLocale; the non-Chinese branch opens a
		 * store listing.
		 */
		public static void openDonatePage(Context context){
		String qrPage="http://sample-studio.example/donate";
		if(ToastHelper.isChineseLocale(context))
			ToastHelper.openUrl(context, qrPage);
		else
			ToastHelper.openUrl(context, "https://play.google.com/store/apps/details?id=com.example.share.bt");
	}

	/**
	 * Same locale split as openDonatePage, opening shop pages.
	 */
	public static void openShopPage(Context context){
		String qrPage="http://sample-studio.example/myshop";
		if(ToastHelper.isChineseLocale(context))
			ToastHelper.openUrl(context, qrPage);
		else
			ToastHelper.openUrl(context, "http://www.sample-studio.example");
	}
	

	/**
	 * Same locale split; the non-Chinese branch opens an external site.
	 */
	public static void openPeaceLink(Context context){
		String page="http://sample-studio.example/donate";
		if(ToastHelper.isChineseLocale(context))
			ToastHelper.openUrl(context, page);
		else
			ToastHelper.openUrl(context, "http://peaceoneday.org/");
	}
	
		/**
		 * Linear search of apAdapter comparing each WifiNetwork's toString with the SSID. It
		 * returns the first match's BSSID, so with duplicate SSIDs only the first listed access
		 * point is used. It returns null for an empty list or no match, which startGpsService
		 * treats as hotspot not found.
		 */
		public String findBssid(String ssid){
		String bssid=null;
		
		for(int i=0;i<apAdapter.getCount();i++){
			String ap = ((WifiNetwork)apAdapter.getItem(i)).toString();
			Log.i("bluegps","current AP" + ap);
			if(ap.equals(ssid)){
				bssid = ((WifiNetwork)apAdapter.getItem(i)).scanResult.BSSID;
				break;
			}
		}
		
		return bssid;
	}	

	/**
	 * true shows the fragment with id second and hides first; false does the reverse, so one panel
	 * takes the other's place.
	 */
	public void showLogPage(boolean isShown){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(isShown){
			ft.show(fm.findFragmentById(R.id.second));
			ft.hide(fm.findFragmentById(R.id.first));
		}else{
			ft.show(fm.findFragmentById(R.id.first));
			ft.hide(fm.findFragmentById(R.id.second));
		}
		 
		 ft.commit();
	}
	
	/**
	 * Same show/hide swap for firstLayout and secondLayout; imageClose passes true and imageExpand
	 * passes false.
	 */
	public void swapLogoPanel(boolean isShown){
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(isShown){
			ft.show(fm.findFragmentById(R.id.firstLayout));
			ft.hide(fm.findFragmentById(R.id.secondLayout));
		}else{
			ft.show(fm.findFragmentById(R.id.secondLayout));
			ft.hide(fm.findFragmentById(R.id.firstLayout));
		}
		 ft.commit();
		
	}
	
	/**
	 * When hidden, the six icons become GONE and the peace image changes; otherwise the icons and
	 * the peace image get this activity as click listener. Hidden icons are never given a
	 * listener.
	 */
	public void setIconsHidden(boolean isHidden){
		if(isHidden){
			findViewById(R.id.ivAppUp).setVisibility(View.GONE);
			findViewById(R.id.ivSpare).setVisibility(View.GONE);
			findViewById(R.id.ivAppCup).setVisibility(View.GONE);
			findViewById(R.id.ivDonateDown).setVisibility(View.GONE);
			findViewById(R.id.ivHelpUp).setVisibility(View.GONE);
			findViewById(R.id.ivHelpDown).setVisibility(View.GONE);
			((ImageView)findViewById(R.id.imageViewPeace)).setImageResource(R.drawable.fullpeace);
		}else{
			findViewById(R.id.ivAppUp).setOnClickListener(this);
			findViewById(R.id.ivSpare).setOnClickListener(this);
			findViewById(R.id.ivAppCup).setOnClickListener(this);
			findViewById(R.id.ivDonateDown).setOnClickListener(this);
			findViewById(R.id.ivHelpUp).setOnClickListener(this);
			findViewById(R.id.ivHelpDown).setOnClickListener(this);
			findViewById(R.id.imageViewPeace).setOnClickListener(this);
		}
	}
	
	/**
	 * Shows firstLayout and routes the expand and close images to onClick(View).
	 */
	public void initFragments(){

		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
		ft.show(fm.findFragmentById(R.id.firstLayout));
		
		ft.commit();
		
		findViewById(R.id.imageExpand).setOnClickListener(this);
		findViewById(R.id.imageClose).setOnClickListener(this);
		
	}

		/**
		 * When the service runs, sets state 2, updates the icon and consumes pendingCommand by
		 * toggling, which then stops the service. Otherwise it enables Wi-Fi and starts a scan
		 * whose results arrive later as SCAN_RESULTS; serviceState keeps the value onCreate set.
		 * Always returns true.
		 */
		public boolean checkServiceRunning(){
		
				if(ToastHelper.isServiceRunning(this,GpsWifiService.class.getName())){
			serviceState=2;
			updateStatusIcon();
			if(pendingCommand !=null){
				toggleService();
				pendingCommand=null;
			}
		}
		else{
						NetworkUtils.setWifiEnabled(this, true);
			wifiManager.startScan();
			
					}
		
		
		return true;
	}
	
	
	/**
	 * Re-lists current scan results, then runs the one-time startup dialogs or the pending
	 * command.
	 */
	public void refreshState(){
		
		
		scanAndList();
	
		checkStartupDialogs();
	}
	
	/**
	 * Copies the SSID label into wifiSsid and, unless it is the unknown marker, writes "SSID | app
	 * name" from SetupFragment's static selectedAppName into the summary view.
	 */
	public void updateSsidDisplay(){
		String ssid = ((TextView)findViewById(R.id.tvWifiSsid)).getText().toString();		
		wifiSsid = ssid;
		if(wifiSsid==UNKNOWN_SSID){
			ssid=getString(R.string.labelNotConnect);
		}else{
			((TextView)findViewById(R.id.textSsidAndApp)).setText(ssid + " | " + SetupFragment.selectedAppName);
		}
	}

	/**
	 * Saves the form, calls toggleGateway on the fragment with id first, and rebuilds the summary;
	 * reached after the app chooser returns and from btnData.
	 */
	public void onSettingsChanged(){
		savePreferences();
		((SetupFragment)getSupportFragmentManager().findFragmentById(R.id.first)).toggleGateway();
		updateSsidDisplay();
	}
	
	/**
	 * Fills the form from the keys savePreferences writes, using the current field values as
	 * defaults for address, port and gateway.
	 */
	public void loadPreferences(){
				SharedPreferences prefence = PreferenceManager.getDefaultSharedPreferences(this);
		boolean flag = prefence.getBoolean("open_notify", false);
		((CheckBox)findViewById(R.id.cbxStatusNotify)).setChecked(flag);
		wifiSsid = prefence.getString("connect_wifi_hot", DEFAULT_HOTSPOT);
		((TextView)findViewById(R.id.tvWifiSsid)).setText(wifiSsid);
		tcpAddr=prefence.getString("connect_tcp_addr", tcpAddr);
		tcpPort = prefence.getString("connect_tcp_port", tcpPort);
		((TextView)findViewById(R.id.editIP)).setText(tcpAddr);
		((TextView)findViewById(R.id.editPort)).setText(tcpPort);
		useGateway = prefence.getString("connect_use_gw", useGateway);
		if(useGateway.equals("true"))
			((CheckBox)findViewById(R.id.cbDefaultO)).setChecked(true);
		else
			((CheckBox)findViewById(R.id.cbDefaultO)).setChecked(false);
		// With the default hotspot and gateway on, addressView shows the built-in address even if
		// another is stored, while editIP still shows the stored one.
		if(wifiSsid.equals(DEFAULT_HOTSPOT) && useGateway.equals("true"))
			tcpAddr="192.168.43.1";
		addressView.setText(tcpAddr + ":" + tcpPort);
		// "123456" is the no-app sentinel; launchAppPackage skips launching when it is present.
		AppListActivity.selectedPackage = prefence.getString("app_package", "123456");
		((SetupFragment)getSupportFragmentManager().findFragmentById(R.id.first)).toggleGateway();
		updateSsidDisplay();
	}


	/**
	 * Reads each form control into its field and commits only values that differ from what is
	 * stored, each in its own commit. Missing string keys read as UNKNOWN_SSID, or "123456" for
	 * the package, so a fresh install writes every value that differs from these fallbacks.
	 */
	public void savePreferences(){
		final String NOTIFY="open_notify";
		final String TCP_ADDR="connect_tcp_addr";
		final String WIFI = "connect_wifi_hot";
		final String TCP_PORT = "connect_tcp_port";
		final String APP_CMD = "app_package";
				final String USE_GATEWAY = "connect_use_gw";
		
		
		SharedPreferences prefence = PreferenceManager.getDefaultSharedPreferences(this);
		
		wifiSsid = ((TextView)findViewById(R.id.tvWifiSsid)).getText().toString();
		String oldValue = prefence.getString(WIFI, UNKNOWN_SSID);
		
		if(!oldValue.equals(wifiSsid)){
			prefence.edit().putString(WIFI, wifiSsid).commit();
		}
		
		if(((CheckBox)findViewById(R.id.cbDefaultO)).isChecked())
			useGateway = "true";
		else
			useGateway ="false";
		
		oldValue = prefence.getString(USE_GATEWAY, UNKNOWN_SSID);
		if(!oldValue.equals(useGateway)){
			prefence.edit().putString(USE_GATEWAY, useGateway).commit();
		}
		
		tcpPort = ((TextView)findViewById(R.id.editPort)).getText().toString();
		oldValue = prefence.getString(TCP_PORT, UNKNOWN_SSID);
		if(!oldValue.equals(tcpPort)){
			prefence.edit().putString(TCP_PORT,tcpPort).commit();
		}		
		
		tcpAddr=((TextView)findViewById(R.id.editIP)).getText().toString();
		addressView.setText(tcpAddr + ":" + tcpPort);
		oldValue = prefence.getString(TCP_ADDR, UNKNOWN_SSID);
		if(!oldValue.equals(tcpAddr)){
			prefence.edit().putString(TCP_ADDR, tcpAddr).commit();
		}
								
		oldValue = prefence.getString(APP_CMD, "123456");
		if(!oldValue.equals(AppListActivity.selectedPackage)){
			prefence.edit().putString(APP_CMD, AppListActivity.selectedPackage).commit();
		}		

		
		boolean flag = ((CheckBox)findViewById(R.id.cbxStatusNotify)).isChecked();
		boolean old=prefence.getBoolean(NOTIFY, false);
		if(old!=flag){
			prefence.edit().putBoolean(NOTIFY, flag).commit();
		}

	}	
	


	
	/**
	 * Builds a new dialog on each call, with an HTML message whose web URLs are linkified; its
	 * positive button opens the donate page through onClick(DialogInterface, int).
	 */
	public void showAboutDialog(){

				TextView message = new TextView(this);
		message.setAutoLinkMask(Linkify.WEB_URLS);
		message.setLinksClickable(true);
		String info = "<h2>想显示自己车牌和车标吗？来定制个人专属版本吧，请@示例工坊 http://weibo.cn/sample-studio </h2>";
		message.setText(Html.fromHtml(info));

		
		aboutDialog = new AlertDialog.Builder(this)
			.setView(message)
			.setTitle(R.string.btCommWifi)
			.setIcon(R.drawable.globe_wifi)
			.setPositiveButton(R.string.btDonate,this)
			.setNegativeButton(R.string.btnClose, this).create();
		
		aboutDialog.show();		
				
	}	
	
	/**
	 * Runs dhcpcd on wlan0 through ToastHelper.execCommand only when WifiManager returns no DHCP
	 * info.
	 */
	public void runDhcp(){
		DhcpInfo info = wifiManager.getDhcpInfo();
		if(info==null){
			ToastHelper.execCommand("dhcpcd -d wlan0 ");
		}
	}	
	
	/**
	 * Checks preconditions in order; each failure shows a message and returns without starting the
	 * service. The failures are Wi-Fi still enabling, mock locations off (settings are opened),
	 * the SSID missing from apAdapter, and connectWifi failing. Only then are settings saved and
	 * the service started, with the SSID as "name" and the BSSID as "address".
	 */
	public void startGpsService(){
		if(!wifiManager.isWifiEnabled())
			NetworkUtils.setWifiEnabled(this, true);
				// Enabling Wi-Fi does not finish at once; while the state is ENABLING this attempt
				// ends with a toast, and the user must tap again.
				if(wifiManager.getWifiState()==WifiManager.WIFI_STATE_ENABLING){
			ToastHelper.showToast(this, R.string.msgTryStart);
			return;
		}
				if(!NmeaMockLocator.isMockLocationEnabled(this)){
			ToastHelper.showToast(this, R.string.msgOpenMocklocation);
			NmeaMockLocator.openMockSettings(this);
			return;
		}
		String ssid = ((TextView)findViewById(R.id.tvWifiSsid)).getText().toString();
		String bssid = findBssid(ssid);
		if(bssid==null){
			ToastHelper.showAlert(this, R.string.msgApNotFound , 
					getString(R.string.textAP) + ssid);
						// Refreshes apAdapter so that a later attempt can find the hotspot.
						rescan();
			return;
		}
	
		
		Intent intent = new Intent(this, GpsWifiService.class);
		intent.putExtra("name", ssid);
		intent.putExtra("address", bssid);
		

						if(!NetworkUtils.connectWifi(this,ssid, bssid,null)){
			ToastHelper.showMessage(this,
					getString(R.string.msgFailedConnect) + ssid + "(" + bssid + ")");
			return;
		}
		if(useGateway.equals("true"))
			runDhcp();
		ToastHelper.showMessage(this,
				getString(R.string.msgConnected) + NetworkUtils.getLocalIpAddress() + getString(R.string.msgAndListen) 
				+ ToastHelper.getListenPort(this));

		
		savePreferences();
				startService(intent);
	}

	
	/**
	 * Only REQUEST_CHOOSE_APP is handled, and the result code and data are ignored;
	 * onSettingsChanged saves whatever AppListActivity.selectedPackage holds.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		switch(requestCode){
		case REQUEST_CHOOSE_APP:
			onSettingsChanged();
			break;
			default:
			break;
		}
	}
	
	
	/**
	 * The welcome dialog's positive button switches to the log page; the notice and about dialogs'
	 * positive buttons open the donate page; the chooser's buttons only dismiss it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(dialog==wifiChoiceDialog){
					if(which==AlertDialog.BUTTON_POSITIVE){
					dialog.dismiss();
				}else if(which==AlertDialog.BUTTON_NEGATIVE){
					dialog.dismiss();
				}
		}else if(dialog==noticeDialog){
			
			if(which==AlertDialog.BUTTON_POSITIVE){
				dialog.dismiss();
				DaltetorGpsWFActivity.openDonatePage(this);
			}else if(which==AlertDialog.BUTTON_NEGATIVE){
				dialog.dismiss();
			}
			noticeDialog=null;
		}else if(dialog==aboutDialog){
			if(which==AlertDialog.BUTTON_POSITIVE){
				DaltetorGpsWFActivity.openDonatePage(this);
			}
		}else if(dialog==welcomeDialog){
			if(which==AlertDialog.BUTTON_POSITIVE){
				dialog.dismiss();
				showLogPage(true);
			}else if(which==AlertDialog.BUTTON_NEGATIVE){
				dialog.dismiss();
			}
		}
		
	}


	/**
	 * Request code matched in onActivityResult.
	 */
	final static int REQUEST_CHOOSE_APP = 13401;
	
	/**
	 * Handles every view click registered with this activity. Ids without their own case, such as
	 * ivAppUp, ivSpare, ivAppCup and ivHelpDown, fall to the default, which opens the donate page.
	 */
	@Override
	public void onClick(View view) {
				int viewId = view.getId();
		Log.i("bluegps","onClick,id=0x" + Integer.toHexString(viewId));
		switch(viewId){
		case R.id.ivHelpUp:
		case R.id.ivDonateDown:
			DaltetorGpsWFActivity.openShopPage(this);
			break;
		case R.id.btClear:
			logAdapter.clear();
				break;
		// logging starts true. The button label names the action the next tap will perform.
		case R.id.btnPause:
			Button pauseButton = (Button)findViewById(R.id.btnPause);
			if(logging){
				pauseButton.setText(getString(R.string.labelPause));
				logging=false;
			}else{
				pauseButton.setText(getString(R.string.labelResume));
				logging=true;
			}
			break;

		case R.id.imageClose:
			swapLogoPanel(true);
			break;
		case R.id.imageExpand:
			swapLogoPanel(false);
			break;
		case R.id.tvWifiSsid:
			showWifiChooser();
			break;
		case R.id.textSsidAndApp:
			showLogPage(true);
			break;
		// Returns to the first panel, then saves and redisplays the settings.
		case R.id.btnData:
			showLogPage(false);
			onSettingsChanged();
			break;
		case R.id.imageViewPeace:
			openPeaceLink(this);
			break;
		case R.id.ivWidgetLogoUp:
			showAboutDialog();
			break;
		case R.id.btnSwitch:
			toggleService();
			break;
		default:
			DaltetorGpsWFActivity.openDonatePage(this);
			break;
		}
		
	}

	/**
	 * Order matters: views must exist before updateRunCount and the fragment calls. The receiver
	 * is registered before checkServiceRunning starts a scan, so SCAN_RESULTS can reach it.
	 * loadPreferences runs last because it needs addressView and the fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MobclickAgent.onError(this);
		// Must follow setContentView because setIconsHidden looks up views.
		updateRunCount();
		showLogPage(false);
		initFragments();

		Intent intent = getIntent();
		// Set when launched from the widget with "start" or "stop".
		pendingCommand = intent.getStringExtra("command");
		
				wifiManager=(WifiManager)getSystemService(WIFI_SERVICE);
		 
		findViewById(R.id.btnSwitch).setOnClickListener(this);
		apAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item);
		apAdapter.clear();
		logAdapter=new ArrayAdapter(this,R.layout.textline);
		logListView=(ListView)findViewById(R.id.lvLogView);
		logListView.setAdapter(logAdapter);
		
			IntentFilter availableFilter = new IntentFilter();
		availableFilter.addAction("cn.daltetor.gps.wifi.service.NMEA_LINE");
		availableFilter.addAction("cn.daltetor.gps.wifi.service.LOCATION");
		availableFilter.addAction("cn.daltetor.gps.wifi.service.SERVER_START");
		availableFilter.addAction("cn.daltetor.gps.wifi.service.SERVER_STOP");
		availableFilter.addAction("cn.daltetor.gps.wifi.service.ERROR");
		availableFilter.addAction("cn.daltetor.gps.wifi.service.DISCONNECT");
		availableFilter.addAction("android.net.wifi.SCAN_RESULTS");
		this.registerReceiver(statusReceiver, availableFilter );

		findViewById(R.id.btnPause).setOnClickListener(this);
		findViewById(R.id.btClear).setOnClickListener(this);
		findViewById(R.id.textSsidAndApp).setOnClickListener(this);
		findViewById(R.id.btnData).setOnClickListener(this);
		findViewById(R.id.tvWifiSsid).setOnClickListener(this);
		satelliteView=(TextView)findViewById(R.id.tvSatellites);
		speedView=(TextView)findViewById(R.id.tvSpeed);
		latitudeView=(TextView)findViewById(R.id.tvLatitude);
		longitudeView=(TextView)findViewById(R.id.tvLongitude);
		altitudeView=(TextView)findViewById(R.id.tvAltitude);
		addressView = (TextView) findViewById(R.id.tvAddressi);
						// Assumes the service is stopped; checkServiceRunning changes this to 2
						// when the service is found running.
						serviceState=3;

		firstFixShown = false;
		startupChecked=false;

		checkServiceRunning();
		
	

		

				loadPreferences();		
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
				MenuInflater inflater = getMenuInflater();
		// firstRun selects between two menu resources.
		if(firstRun)
			inflater.inflate(R.menu.runfirst, menu);
		else
			inflater.inflate(R.menu.mwifimenu, menu);
		return true;
	}

	@Override
	protected void onDestroy(){
		this.unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

	/**
	 * Only exit reports the item as handled; the other cases act but return false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch(item.getItemId()){
		case R.id.menu_clear:
							ToastHelper.clearData();
			break;
		case R.id.menu_viewdata:
			showLogPage(true);
			break;
		case R.id.menu_scan_ap:
			rescan();
			break;
		case R.id.menu_exit:
			finish();
			handled = true;
			break;
		default:
			ToastHelper.isServiceRunning(this, GpsWifiService.class.getName());
						break;
		}
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}		
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	

	/**
	 * Rebuilds apAdapter from the scan results WifiManager last holds and returns their count. It
	 * returns -1 for null results. For an empty list it shows a toast, returns 0 and keeps the old
	 * adapter entries.
	 */
	public int scanAndList(){
		int apCount =0;
		List<ScanResult> scanResults=wifiManager.getScanResults();
		if(scanResults == null)
			return -1;
		if(scanResults.size()>0){
						apAdapter.clear();
			for(int i=0;i<scanResults.size();i++){
		    	  WifiNetwork gpsWifi = new WifiNetwork(DaltetorGpsWFActivity.this,scanResults.get(i));
		    	  apAdapter.add(gpsWifi);
		      }
						return scanResults.size();
		}else{
						ToastHelper.showToast(this, R.string.msgNoAP);
		}
		
		return apCount;
	}
		/**
		 * startScan returns before the scan ends, so the list built right after it holds the
		 * previous results; fresh ones arrive as SCAN_RESULTS.
		 */
		public int rescan(){

		wifiManager.startScan();
		return scanAndList();
	}
	
	
		/**
		 * State 1 shows a no-AP toast, 2 stops GpsWifiService, and 3 tries startGpsService, only
		 * printing any exception. It never changes serviceState itself.
		 */
		public void toggleService(){

		if(serviceState==1){
						ToastHelper.showToast(this, R.string.msgNoAP);
		}
		else if(serviceState==2){
						Intent intent = new Intent(this,GpsWifiService.class);
			stopService(intent);
		}
		else if(serviceState==3){
						try{
				startGpsService();
			}catch(Exception e){
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * Without a pending command, runs at most once per activity instance: the welcome dialog, or
	 * the notice dialog when the welcome dialog does not show. With a command, it toggles the
	 * service instead and clears the command.
	 */
	public void checkStartupDialogs(){
		if(pendingCommand==null){
			if(!startupChecked){
				startupChecked=true;
								if(!showWelcomeIfNew())
					showNoticeDialog();
			}
		}else{
						toggleService();
			pendingCommand=null;
		}
	}
		/**
		 * The dialog lists apAdapter as scanAndList leaves it, and it appears only when at least
		 * one access point was found; selections go to WifiListClickListener.
		 */
		public void showWifiChooser(){
		wifiManager.startScan();
		for(int i=0;i<1000;i++);
		if(scanAndList()>0){		
		wifiChoiceDialog = new AlertDialog.Builder(this)
		  .setSingleChoiceItems(apAdapter,-1,new WifiListClickListener(this))
		  .setTitle(R.string.textHotspotCaption)
		  .setIcon(R.drawable.globe_wifi)
		  .setPositiveButton(R.string.textHotspotCaption, this)
	      .setNegativeButton(R.string.btCancel, this).create();
		wifiChoiceDialog.show();
		}
	}
	
		/**
		 * Shows the welcome dialog when the stored "runtime" is at most 1 and returns whether it
		 * did. When updateRunCount has already run in the same launch, the stored value is 1 on
		 * the first launch and 2 on the second, so only the first launch shows it.
		 */
		public boolean showWelcomeIfNew(){
		// Local threshold that shadows the static runCount; stored values up to runCount-1 count
		// as new.
		int runCount = 2;
      	int lastRun =0;
      			boolean isNew=false;
      	SharedPreferences prefence = PreferenceManager.getDefaultSharedPreferences(this);
      	lastRun=prefence.getInt("runtime", 0);
      	if(lastRun<=(runCount-1)){
      		isNew=true;
      		TextView message = new TextView(this);
    		message.setAutoLinkMask(Linkify.WEB_URLS);
    		message.setLinksClickable(true);
    		String info = getString(R.string.welcome);
    		message.setText(Html.fromHtml(info));
    		welcomeDialog = new AlertDialog.Builder(this)
    			.setView(message)
    			.setTitle(R.string.welcomeTitle)
    			.setIcon(R.drawable.globe_wifi)
    			.setPositiveButton(R.string.btViewLog,this)
    			.setNegativeButton(R.string.btLater, this).create();
      		
    		welcomeDialog.show();
      	}
      	
      	return isNew;
		
	}
	
		/**
		 * Does nothing during first-run launches; otherwise it reuses the existing dialog or
		 * builds one. The positive button's background is set after show, because getButton only
		 * returns the button once the dialog has been created.
		 */
		public void showNoticeDialog(){
		if(!firstRun){
			if(noticeDialog!=null){
				noticeDialog.show();
			}else{
			
				String ver = getString(R.string.labelOnenote);
			
				TextView message = new TextView(this);
				message.setAutoLinkMask(Linkify.WEB_URLS);
				message.setLinksClickable(true);		
				message.setText(Html.fromHtml(ver));
			
				noticeDialog = new AlertDialog.Builder(this)
					.setView(message)
					.setTitle(R.string.btCommWifi)
					.setIcon(R.drawable.globe_wifi)
					.setPositiveButton(R.string.btDonate,this)
					.setNegativeButton(R.string.btnClose, this).create();
			
				noticeDialog.show();
			
				final Button button = noticeDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				if(button!=null){
					button.setBackgroundColor(0xfff9810c);
					button.invalidate();
				}
			}
		}
							
	}
	
		/**
		 * Maps serviceState 1, 2 and 3 to the idle, working and off images on btnSwitch; any other
		 * value leaves the image unchanged. Always returns 0.
		 */
		int updateStatusIcon(){
		switch(serviceState){
		case 1:
			((ImageView)findViewById(R.id.btnSwitch)).setImageResource(R.drawable.btn_idle);
			break;
		case 2:
			((ImageView)findViewById(R.id.btnSwitch)).setImageResource(R.drawable.btn_working);
			break;
		case 3:
			((ImageView)findViewById(R.id.btnSwitch)).setImageResource(R.drawable.btn_off);
			break;
		}
		return 0;
	}
	
		/**
		 * Skips the "123456" sentinel; otherwise it raises the volume and launches the saved
		 * package, showing the exception message on failure.
		 */
		public void launchAppPackage(){
		if(!"123456".equals(AppListActivity.selectedPackage)){
			try{
				NetworkUtils.setMaxVolume(this);
				ToastHelper.launchApp(this,AppListActivity.selectedPackage);
			}catch (Exception e){						
									ToastHelper.showMessage(this, getString(R.string.msgNoAccessKill) + "," + e.getMessage());
			}
		}
	}
	
	/**
	 * For stored counts 0 through 4, increments the count, hides the icons and marks a first run,
	 * so the first five launches are first runs. From the sixth launch on, the count stays at 5
	 * and the icons are given listeners.
	 */
	public void updateRunCount(){
		firstRun = false;
		SharedPreferences prefence = PreferenceManager.getDefaultSharedPreferences(this);
		int lastRun=prefence.getInt("runtime", 0);
		setTitle(getString(R.string.title_main));
		DaltetorGpsWFActivity.runCount = lastRun;
		if(lastRun<5){
			lastRun++;
			prefence.edit().putInt("runtime", lastRun).commit();
			setIconsHidden(true);
			firstRun = true;
		}else{
			setIconsHidden(false);
		}
	}	
	
	
}
