/*
 * Fragment that inflates the header layout and fills its title with the header string followed by
 * the app name.
 */
package cn.daltetor.gps.wifi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LogoFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		// The title is set once, when the view is created, and is not refreshed afterwards.
		View view = inflater.inflate(R.layout.headerfragment, container, false);
				((TextView)view.findViewById(R.id.textTitle)).setText(getString(R.string.title_header) + getString(R.string.app_name));
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		Log.v("Contentfragment","Contentfragment_onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}	


}
