package cn.daltetor.gps.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.daltetor.lib.ToastHelper;

/**
 * Receives the service and Wi-Fi broadcasts and writes straight into the activity's fields and
 * views. It must be unregistered before the activity is destroyed.
 */
class ServiceEventReceiver extends BroadcastReceiver{
	final DaltetorGpsWFActivity activity;
	/**
	 * Lines received since the last SERVER_START or since the last log clear.
	 */
	private int lineCount = 0;
	
	ServiceEventReceiver(DaltetorGpsWFActivity act) {
		activity = act;
	}

	/**
	 * Clearing firstFixShown makes the next LOCATION broadcast show the first-fix toast again.
	 */
	void resetDisplay() {
		activity.firstFixShown = false;
		// The view names do not match what they show. LOCATION writes TIME into altitudeView, LAT
		// into speedView, and so on. These placeholders follow the same mapping, so change both
		// together.
		activity.altitudeView.setText("00-00-00 00:00:00");
		activity.speedView.setText("---");
		activity.satelliteView.setText("---");
		activity.longitudeView.setText("0.0M");
		activity.latitudeView.setText("0.km/h");		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String act = intent.getAction();
		if(act.equals("android.net.wifi.SCAN_RESULTS")) {
			activity.refreshState();
		} else if(act.equals("cn.daltetor.gps.wifi.service.NMEA_LINE")) {
			lineCount++;
			// Fires once per server start, on the tenth line. appLaunched stays true until the next
			// SERVER_START.
			if((lineCount==10) && !activity.appLaunched) {
				//自动启动所选程序
				activity.launchAppPackage();
				activity.appLaunched = true;
			}
			// Clears the log after 3000 lines. The counter passes 10 again afterwards, but
			// appLaunched is still set, so the app is not relaunched.
			if(lineCount>3000) {
				lineCount = 0;
				activity.logAdapter.clear();
			}
			// Lines are appended only while logging is true.
			if(activity.logging) {
				String text = intent.getStringExtra("INFO");
				activity.logAdapter.add(text);
			}
		} else if(act.equals("cn.daltetor.gps.wifi.service.SERVER_START")) {
			// State 2 is server started, and this also re-arms the automatic app launch for the
			// new session.
			activity.serviceState = 2;
			activity.updateStatusIcon();
			activity.appLaunched = false;
			lineCount = 0;
		} else if(act.equals("cn.daltetor.gps.wifi.service.ERROR")) {
			String text = intent.getStringExtra("INFO");
            ToastHelper.showError(activity.getApplicationContext(), text);
        } else if(act.equals("cn.daltetor.gps.wifi.service.SERVER_STOP")) {
			// State 3 is server stopped; this triggers a Wi-Fi rescan and puts the readouts back
			// to placeholders.
			activity.serviceState = 3;
			activity.updateStatusIcon();
			activity.rescan();
			resetDisplay();
        } else if(act.equals("cn.daltetor.gps.wifi.service.LOCATION")) {
			// The first-fix toast appears once per reset. SERVER_STOP or DISCONNECT re-arms it.
			if(!activity.firstFixShown) {
                //第一次GPS定位成功后提醒
                ToastHelper.showToast(activity.getApplicationContext(), R.string.GpsLoc);
                activity.firstFixShown = true;
            }
			activity.altitudeView.setText(intent.getStringExtra("TIME"));
			activity.speedView.setText(intent.getStringExtra("LAT"));
			activity.satelliteView.setText(intent.getStringExtra("LON"));
			activity.longitudeView.setText(intent.getStringExtra("ALT"));
			activity.latitudeView.setText(intent.getStringExtra("SPEED"));
		} else if(act.equals("cn.daltetor.gps.wifi.service.DISCONNECT")) {
			//提醒GPS定位丢失
            ToastHelper.showToast(activity.getApplicationContext(), R.string.GpsUnloc);
            resetDisplay();
        }
	}

}
