/*
 * Static device helpers that set the media volume to maximum, find the first non-loopback IPv4
 * address, open Wi-Fi settings, toggle Wi-Fi and join a given access point through WifiManager.
 * connectWifi first compares the current connection with the requested SSID and BSSID. It adds and
 * enables a new network configuration only when the two don't match.
 */
package cn.daltetor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import cn.daltetor.gps.wifi.R;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * Switches the ringer mode to normal, then sets the music stream to its maximum with no UI
     * flags (0), and returns that maximum level.
     */
    public  static int setMaxVolume(Context context) {
	AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	int mMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
	mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mMax, 0);
	return mMax;
    }
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
         } catch (IOException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
 
        return "0.0.0.0";
    }
    public static void openWifiSettings(Activity activity) {
	Intent intent = new Intent(Intent.ACTION_MAIN);
	intent.addCategory(Intent.CATEGORY_LAUNCHER);
	// Opens an explicit Settings component with request code 2, which lets a caller's
	// onActivityResult tell it apart from code 3 used by openMockSettings.
	intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
	activity.startActivityForResult(intent, 2);
    }
    public static void setWifiEnabled(Context context, boolean  enabled)  {
	WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	if (enabled)
	    wm.setWifiEnabled(true);
	else
	    wm.setWifiEnabled(false);
    }	
    public static boolean connectWifi(Context context, String ssid, String bssid, String password) {
	WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	boolean result = false;
	// If already on the requested SSID and BSSID, returns true without adding a network.
	// The system may report the SSID wrapped in double quotes.
	WifiInfo info = wm.getConnectionInfo();
	if (info != null) {  
            String oldSSID = info.getSSID();
            String oldBSSID = info.getBSSID();
            // A missing SSID or BSSID only shows a toast, and the code then goes on to add the
            // requested network.
            if (oldSSID == null || oldBSSID == null) {
        	ToastHelper.showToast(context, R.string.failed_to_fetch_wifi_info);
            } else if ((oldSSID.equals(ssid) || oldSSID.equals('"' + ssid + '"')) && oldBSSID.equals(bssid)) {
		result = true;
		return result;
            } else {
        	ToastHelper.showToast(context, context.getString(R.string.old_wifi) + oldSSID  + "(" + oldBSSID + ")");
    		// With false as the second argument, the current network is enabled without disabling
    		// the others, so it stays among the saved networks.
    		wm.enableNetwork(info.getNetworkId(), false);
            }
    	    // Runs whenever connection info exists and did not match, persisting the configured
    	    // networks before the new one is added.
    	    wm.saveConfiguration();
        }	
	
	WifiConfiguration configuration = new WifiConfiguration();
	// WifiManager expects the SSID in double quotes. A quoted preSharedKey marks an ASCII
	// passphrase, while an unquoted one means hex.
	configuration.SSID = '"' + ssid + '"';
	configuration.BSSID=bssid;
  	configuration.status= WifiConfiguration.Status.ENABLED;
  	// Marking the network hidden makes the device probe for it even when the access point is not
  	// broadcasting its SSID.
  	configuration.hiddenSSID = true;
  	if (password != null) 
	    configuration.preSharedKey = '"' + password + '"';
	int networkId = wm.addNetwork(configuration);
	// Passing true attempts a connection to the new network and disables the others. Only on
	// success does the code show a toast and call reconnect.
	if ((result =  wm.enableNetwork(networkId, true))) {
    	    ToastHelper.showToast(context, context.getString(R.string.new_wifi) + ssid + "(" + bssid + ")");
	    wm.reconnect();
	}
	return result;
    }
}
