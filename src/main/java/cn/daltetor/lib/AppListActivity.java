/*
 * Shows the installed non-system apps with icon, label and package name, and lets the user pick
 * one or clear the choice. onCreate builds one map per package and hands the list to
 * AppListAdapter. Tapping a row stores that package in the static selectedPackage, shows a toast
 * and closes the screen. The reset button restores the default value both in that field and in
 * shared preferences, then closes. No activity result is set, so the choice is only kept in the
 * static field.
 */
package cn.daltetor.lib;

import android.app.Activity;

import cn.daltetor.gps.wifi.R;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Starts at the same value that resetSavedPackage writes back as the default.
	 */
	public static String selectedPackage = "123456";
	
	/**
	 * Raw list of HashMaps, one per listed package, each keyed "icon", "appName" and
	 * "packageName"; the adapter reads the entries by row position.
	 */
	ArrayList packageList = new ArrayList();
	ListView listView;
	AppListAdapter adapter;
	
	
	public void resetSavedPackage()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this); 
		selectedPackage = "123456";
		final String key = "app_package";
		final String defaultPackage = "123456";
	
		// Writes only when the stored value differs, so a preference already at the default is not
		// rewritten; commit() saves synchronously before finish() runs.
		if ( !pref.getString(key, defaultPackage).equals(defaultPackage)){
			pref.edit().putString(key, defaultPackage).commit();
		}
	}
	/**
	 * FLAG_UPDATED_SYSTEM_APP is checked as well, so a system app that has received an update is
	 * still treated as a system app and hidden.
	 */
	public boolean isSystemApp(ApplicationInfo info)
	{
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
				(info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonResetPackage:
			resetSavedPackage();
			finish();
		break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_package_list);
		
		findViewById(R.id.buttonResetPackage).setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.applist);
		
		 listView.setOnItemClickListener(this);
		final PackageManager mPm = getPackageManager();	 
		List<PackageInfo> packs = mPm.getInstalledPackages(0);

		for(int i=0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			// System packages are skipped, so only user-installed apps reach packageList.
			if (isSystemApp(p.applicationInfo) ) continue;
			HashMap<String, Object> map = new HashMap<String, Object>(); 	
			Drawable drawable = p.applicationInfo.loadIcon(mPm);
			map.put("icon", drawable);
			map.put("appName", p.applicationInfo.loadLabel(mPm));
			map.put("packageName", p.packageName);
			packageList.add(map);
		}
		
		
		// The from keys and to ids are paired by index: "icon" goes to appIcon, "appName" to
		// appName and "packageName" to appPackageName.
		adapter = new AppListAdapter(this, packageList, R.layout.app_entry_listview, new String[]{"icon", "appName","packageName"},new int[]{R.id.appIcon, R.id.appName, R.id.appPackageName});
		 listView.setAdapter(adapter);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Returns the map built in onCreate for the tapped row, since the adapter's items are the
		// packageList entries.
		HashMap<String, Object> item = (HashMap<String, Object>)listView.getItemAtPosition(position);
		String appName = (String) item.get("appName");
		selectedPackage = (String) item.get("packageName");
		ToastHelper.showToast(this, getString(R.string.selected_package) + appName + " - " + selectedPackage );
		finish();
		
	}
}
