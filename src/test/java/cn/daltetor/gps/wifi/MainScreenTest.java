package cn.daltetor.gps.wifi;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void mainScreenOpensWithItsFragments() {
		DaltetorGpsWFActivity activity = Robolectric.buildActivity(DaltetorGpsWFActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup().get();
		assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.first));
		assertNotNull(activity.findViewById(R.id.cbDefaultO));
		assertEquals("AndroidAP", ((TextView) activity.findViewById(R.id.tvWifiSsid)).getText().toString());
	}
}
