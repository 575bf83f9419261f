/*
 * Checks under Robolectric that the app list screen leaves out system packages. The install helper
 * registers fake packages with the shadow package manager before the activity is built, and the
 * test then reads every row of the activity's list view.
 */
package cn.daltetor.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

	/**
	 * The flags value alone decides whether a package counts as a system app: 0 gives an ordinary
	 * app and FLAG_SYSTEM a system one.
	 */
	public static void install(String packageName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		info.applicationInfo.name = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void listsInstalledNonSystemAppsOnly() {
		install("com.example.navi", 0);
		install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
		AppListActivity activity = Robolectric.setupActivity(AppListActivity.class);
		ListView list = (ListView) activity.findViewById(cn.daltetor.gps.wifi.R.id.applist);
		boolean navi = false;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a Map, and its "packageName" key holds the package shown in
			// that row.
			String pkg = (String) ((Map) list.getAdapter().getItem(i)).get("packageName");
			assertNotEquals("com.example.system", pkg);
			// The loop checks every row for the system package but only records whether the
			// ordinary package appeared somewhere.
			navi |= "com.example.navi".equals(pkg);
		}
		assertTrue(navi);
	}
}
