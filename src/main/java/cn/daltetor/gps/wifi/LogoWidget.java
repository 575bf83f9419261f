/*
 * Home-screen widget that mirrors whether GpsWifiService is running. onUpdate asks
 * ToastHelper.isServiceRunning, and onReceive follows the service's start and stop broadcasts;
 * both rebuild the RemoteViews through updateWidgetViews before pushing them. A tap opens
 * DaltetorGpsWFActivity with a "command" extra, which the activity takes as a request to toggle
 * the service.
 */
package cn.daltetor.gps.wifi;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import cn.daltetor.gps.service.GpsWifiService;
import cn.daltetor.lib.ToastHelper;

public class LogoWidget  extends AppWidgetProvider {
    
	/**
	 * Last known service state; kept static so that it outlives a single provider instance.
	 */
	private static boolean serverRunning = false;
	RemoteViews views=null;
	Intent launchIntent=null;
	PendingIntent clickIntent=null;

	/**
	 * Replaces views with a fresh RemoteViews and picks the join image with "stop" or the divide
	 * image with "start". It then binds one PendingIntent to both imageExpand and ivWidgetLogoUp.
	 */
	private void updateWidgetViews(Context context, boolean running) {

		views = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);
		
		//点击后打开主界面的意图
		launchIntent= new Intent(context, DaltetorGpsWFActivity.class);
		if(running){
			views.setImageViewResource(R.id.imageJoin, R.drawable.join17);
			launchIntent.putExtra("command", "stop");
		}else{
			views.setImageViewResource(R.id.imageJoin, R.drawable.divide17);
			launchIntent.putExtra("command", "start");
		}
			
		clickIntent = PendingIntent.getActivity(context, 0, launchIntent,
				0);
		views.setOnClickPendingIntent(R.id.imageExpand, clickIntent);
		views.setOnClickPendingIntent(R.id.ivWidgetLogoUp, clickIntent);
	}

	@Override
	/**
	 * 收到服务启动或停止的广播后更新Widget的显示
	 */ 
	public void onReceive(Context context, Intent intent) { 
		super.onReceive(context, intent); 
		String action = intent.getAction();
		views = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);

		// Other actions return early, so no update is pushed for them.
		if (action.equals("cn.daltetor.gps.wifi.service.SERVER_START")) {
			serverRunning = true;
			updateWidgetViews(context, serverRunning);			
		}else if(action.equals("cn.daltetor.gps.wifi.service.SERVER_STOP")){
			serverRunning = false;
			updateWidgetViews(context, serverRunning);
		}else
			return;
		// Widget更新
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Updates every instance of this provider through its ComponentName, while onUpdate
		// targets only the ids it is given.
		appWidgetManager.updateAppWidget(new ComponentName(context, LogoWidget.class), views);

	} 
	 
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            views = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);
        				// Asks for the running service directly instead of trusting the static
        				// flag.
        				serverRunning=ToastHelper.isServiceRunning(context,GpsWifiService.class.getName());
            updateWidgetViews(context, serverRunning);
            
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetIds, views);//更新所有的widget
   }

	

}
