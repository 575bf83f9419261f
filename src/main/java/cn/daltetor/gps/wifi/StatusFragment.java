/*
 * Inflates the status_frag layout without attaching it to its container. onCreate and onDestroy
 * add nothing to the base Fragment lifecycle, so this class keeps no state or behaviour of its
 * own.
 */
package cn.daltetor.gps.wifi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StatusFragment extends Fragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**碎片被创建时调用，返回碎片对应的视图*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.status_frag, container, false);
	}

	@Override
	public void onDestroy() { 
		super.onDestroy(); 
	}
	
}
