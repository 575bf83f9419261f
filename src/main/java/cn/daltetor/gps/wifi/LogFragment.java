/*
 * Fragment that inflates the log layout into its container; onCreate writes a verbose log line.
 */
package cn.daltetor.gps.wifi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LogFragment extends Fragment{


	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.log, container, false);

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
