/*
 * Shows the app that will be launched, lets the user pick another through AppListActivity, and
 * switches the server address fields between a fixed address and user input. onCreateView wires
 * each clickable view to onClick, which dispatches on view id. showAppInfo and toggleGateway write
 * into views found in onCreateView or in the host activity, so both need the view to exist first.
 * The pick request is started from the host activity, so its result goes to the activity, not to
 * this fragment.
 */
package cn.daltetor.gps.wifi;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltetor.lib.AppListActivity;
import cn.daltetor.lib.NetworkUtils;
import cn.daltetor.lib.ToastHelper;

import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

public class SetupFragment extends Fragment implements View.OnClickListener {
	
	private ImageView iconView = null;
	private TextView nameView = null;
	private TextView addrView = null;
	
	/**
	 * Static, so it is shared by all instances. It holds the chosen app's label, or the nocallapp
	 * text when no package info is found.
	 */
	public static String selectedAppName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**碎片被创建时调用，返回碎片对应的视图*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//初始化反馈服务
		UMFeedbackService.enableNewReplyNotification(getActivity(), NotificationType.NotificationBar);
		
		View view = inflater.inflate(R.layout.setup, container, false);
		iconView = (ImageView) view.findViewById(R.id.appicon);
		iconView.setOnClickListener(this);
		nameView = (TextView) view.findViewById(R.id.appName);
		nameView.setOnClickListener(this);
		addrView = (TextView) view.findViewById(R.id.packageName);
		addrView.setOnClickListener(this);
		view.findViewById(R.id.btnconf).setOnClickListener(this);
		view.findViewById(R.id.cbDefaultO).setOnClickListener(this);
		view.findViewById(R.id.btnfeed).setOnClickListener(this);
		return view;
	}
	
	/**
	 * Falls back to the placeholder icon and texts when ToastHelper returns no package info. It
	 * uses the fields set in onCreateView, so it must not run before that.
	 */
	public void showAppInfo(String pkgName) {
		PackageInfo pinfo = ToastHelper.getPackageInfo(getActivity(), pkgName);
		if(pinfo==null){
			iconView.setImageResource(R.drawable.android);
			nameView.setText(R.string.nocallapp);
			addrView.setText(R.string.click4app);
			selectedAppName = getString(R.string.nocallapp);
		}else{
			PackageManager pm = getActivity().getPackageManager();
			iconView.setImageDrawable(pinfo.applicationInfo.loadIcon(pm));
			selectedAppName = (String) pinfo.applicationInfo.loadLabel(pm);
			nameView.setText(selectedAppName);
			addrView.setText(pinfo.packageName);
		}
	}

	@Override
	public void onDestroy() { 
		super.onDestroy(); 
	} 
	
	@Override
	public void onClick(View v) {
		// Clicks on the icon, the name and the package text all open the picker; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.btnconf:
			NetworkUtils.openWifiSettings(getActivity());
			break;
		case R.id.btnfeed:
			UMFeedbackService.openUmengFeedbackSDK(getActivity());
			break;
		case R.id.cbDefaultO:
			toggleGateway();
			break;
		case R.id.appicon:
		case R.id.appName:
		case R.id.packageName:
			pickApp();
			break;
		}
	}

	public void pickApp(){
		// getView() is null before onCreateView and after the view is destroyed, so this only
		// works while the view exists.
		Intent intent = new Intent(getView().getContext(), AppListActivity.class);
		//选择程序的请求码
		getActivity().startActivityForResult(intent, DaltetorGpsWFActivity.REQUEST_CHOOSE_APP);
	}

	/**
	 * Refreshes the app info from AppListActivity.selectedPackage first. When checked, it hides
	 * the port and address fields and forces the fixed address. When unchecked, it shows them and
	 * replaces only that fixed value with the other default, so an address the user typed is kept.
	 */
	public void toggleGateway(){
		showAppInfo(AppListActivity.selectedPackage);
		CheckBox gatewayBox = (CheckBox)getActivity().findViewById(R.id.cbDefaultO);
		if(gatewayBox.isChecked()){
			getActivity().findViewById(R.id.label_tcpport).setVisibility(View.GONE);
			getActivity().findViewById(R.id.editPort).setVisibility(View.GONE);
			getActivity().findViewById(R.id.label_tcpaddr).setVisibility(View.GONE);
			getActivity().findViewById(R.id.editIP).setVisibility(View.GONE);
			((TextView)getActivity().findViewById(R.id.editIP)).setText("192.168.43.1");
		}else{
			getActivity().findViewById(R.id.label_tcpport).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.editPort).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.label_tcpaddr).setVisibility(View.VISIBLE);
			TextView ipEdit = (TextView)getActivity().findViewById(R.id.editIP);
			ipEdit.setVisibility(View.VISIBLE);
			if(ipEdit.getText().toString().equals("192.168.43.1")){
				ipEdit.setText("192.168.1.103");
			}
		}		
	}
	
}
