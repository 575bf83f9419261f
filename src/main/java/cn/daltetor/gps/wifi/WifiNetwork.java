/*
 * Wraps a scan result for list display. toString gives its SSID, or a placeholder label when the
 * result is null.
 */
package cn.daltetor.gps.wifi;

import android.net.wifi.ScanResult;

//自定义中间辅助对象，用于列表对话框的列表项的显示
class WifiNetwork {
	public ScanResult scanResult;
	final DaltetorGpsWFActivity activity;
	
	public WifiNetwork(DaltetorGpsWFActivity act, ScanResult asr) {
		activity = act;
		scanResult = asr;
	}    
    
	@Override
	public String toString() {
		if(scanResult == null) {
			return "<未选择网络>";
		}else{
			return scanResult.SSID;
		}
	}
}
