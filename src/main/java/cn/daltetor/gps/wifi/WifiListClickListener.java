/*
 * Handles a tap in the Wi-Fi choice dialog. which indexes apAdapter, and that item's text is saved
 * as activity.wifiSsid and shown in tvWifiSsid before the dialog is dismissed.
 */
package cn.daltetor.gps.wifi;

import android.content.DialogInterface;
import android.widget.TextView;

class WifiListClickListener implements DialogInterface.OnClickListener {
	final DaltetorGpsWFActivity activity;

    WifiListClickListener(DaltetorGpsWFActivity act) {
    	this.activity = act;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		WifiNetwork wifi = (WifiNetwork)activity.apAdapter.getItem(which);
		//选择网络列表项
		activity.wifiSsid = wifi.toString();
		TextView button = (TextView) activity.findViewById(R.id.tvWifiSsid);
		button.setText(wifi.toString());
		activity.wifiChoiceDialog.dismiss();
	}
}
