/*
 * Android service that turns NMEA lines from a TCP source into mock locations and broadcasts.
 * onStartCommand asks TcpSource to connect, and lines then arrive on the connect thread through
 * onNmeaLine, which feeds the NmeaMockLocator and rebroadcasts the raw line. Parsed fixes come
 * back through onLocation and are broadcast as LOCATION intents. The first line arms a Handler
 * watchdog, posted every 7330 ms, that asks TcpSource whether any line arrived since the last
 * check. When the open_notify preference allows it, a status notification mirrors the connection
 * state and fix status.
 */
package cn.daltetor.gps.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import cn.daltetor.gps.wifi.DaltetorGpsWFActivity;
import cn.daltetor.gps.wifi.R;
import cn.daltetor.lib.LocationCallback;
import cn.daltetor.lib.LocationFormat;
import cn.daltetor.lib.NmeaMockLocator;
import cn.daltetor.lib.ToastHelper;

public class GpsWifiService extends Service implements  NmeaListener, LocationCallback, Runnable {
    
    /**
     * Created in onCreate; every other method assumes onCreate has already run.
     */
    TcpSource tcpSource;
    NmeaMockLocator nmeaParser;
    
    /**
     * Set by the first location while connected and cleared by stop; it selects the icon and the
     * text of the notification.
     */
    private boolean fixed=false;
    private Handler handler = new Handler();
    private boolean notifyEnabled = false; 
    /**
     * Keeps onNmeaLine from posting a second watchdog callback while one is pending.
     */
    private boolean watchdogRunning = false;

    private void broadcastNmea(String data) {
        Intent intentR = new Intent();
        intentR.setAction("cn.daltetor.gps.wifi.service.NMEA_LINE");
        intentR.putExtra("INFO", data);
        intentR.putExtra("TYPE", "NMEA");
        sendBroadcast(intentR); 
    }
 
    
    /**
     * Called by the read loop when the link fails: it clears the fix, resets the parser and
     * cancels the watchdog, so the next line that arrives arms the watchdog again.
     */
    public void stop() {
        fixed=false;
        nmeaParser.reset();
        this.handler.removeCallbacks(this);
        watchdogRunning = false;
        updateNotification(this);
    }
    
    
    public void updateNotification(Context context) {
        if (!this.notifyEnabled)
            return;

        // A fixed ID makes each update replace the same notification and lets onDestroy cancel it.
        int noticationID = 1888;
        Notification notifi = new Notification();
        NotificationManager manager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
        notifi.defaults = Notification.DEFAULT_SOUND;
        
        String contentTitle = "";
        String contentText = "";
        if( this.tcpSource.getState() == TcpSource.STATE_CONNECTING) {
            notifi.icon = R.drawable.icon_status_green;
            notifi.tickerText = this.getString(R.string.msg_connecting);
            contentTitle = this.getString(R.string.msg_connecting);
            contentText=this.getString(R.string.msg_wait_connect) +this.tcpSource.toString();
            
        } else if ( this.tcpSource.getState() == TcpSource.STATE_CONNECTED) {
            
            if( fixed) {
                notifi.icon = R.drawable.icon_status_gps_positioning;
                notifi.tickerText = this.getString(R.string.msg_gps_fixed);
                contentTitle = this.getString(R.string.msg_connecting);
                contentText = this.getString(R.string.msg_gps_fixed)+this.tcpSource.toString()+":"+this.tcpSource.getRemoteAddress();
                
                
            }else {
                notifi.icon = R.drawable.icon_status_gps;
                notifi.tickerText = this.getString(R.string.msg_gps_not_fixed) +this.tcpSource.toString();
                
                contentTitle =  this.getString(R.string.msg_gps_not_fixed)+this.tcpSource.toString();
                contentText = this.getString(R.string.msg_gps_not_fixed)+this.tcpSource.toString();
            }
        } else {
            // Of the other states, only NONE removes the notification; any other value leaves the
            // last one showing.
            if (this.tcpSource.getState() == TcpSource.STATE_NONE) {
                manager.cancel(noticationID); 
            }
            return;
        }
    
        notifi.when = System.currentTimeMillis();
        Intent intent = new Intent(context,    DaltetorGpsWFActivity.class);
        // Tapping the notification opens the main activity.
        PendingIntent contentItent = PendingIntent.getActivity(context, 0, intent, 0);
        
        notifi.setLatestEventInfo(context, contentTitle, contentText, contentItent);
        manager.notify(noticationID, notifi);
    }
    
    @Override
    public void onLocation(Location location) {
        // Locations are dropped unless the source is connected, so parser output left over after a
        // disconnect is not broadcast.
        if( this.tcpSource.getState() != TcpSource.STATE_CONNECTED)
            return;
        // Only the first fix refreshes the notification; later fixes are only broadcast.
        if (!fixed) {
            fixed =true;
            updateNotification(this);
        }
        Intent intentR = new Intent();
        intentR.setAction("cn.daltetor.gps.wifi.service.LOCATION");
       
        intentR.putExtra("TIME", LocationFormat.formatTime(location));
        intentR.putExtra("LAT", ToastHelper.formatLatitude(location.getLatitude()));
        intentR.putExtra("LON", ToastHelper.formatLongitude(location.getLongitude()));
        // ALT and SPEED are always put, as an empty string when the location lacks them, so
        // receivers never find the key missing.
        if (location.hasAltitude())
            intentR.putExtra("ALT", LocationFormat.formatAltitude(location));
        else
            intentR.putExtra("ALT", "");

        if (location.hasSpeed())
            intentR.putExtra("SPEED", LocationFormat.formatSpeed(location) + "km/h");
        else
            intentR.putExtra("SPEED", "");
        
        sendBroadcast(intentR);
    }

    @Override
    public void onNmeaLine(String nmea) {
        // A NumberFormatException is reported as a parse error and any other exception as invalid
        // data; either way the raw line is still rebroadcast below.
        try {
            this.nmeaParser.parseNmeaSentence(nmea);
        } catch (NumberFormatException e) {
            broadcastMessage("cn.daltetor.gps.wifi.service.ERROR", this.getString(R.string.error_parse_nmea) 
                    + e.getMessage()+"\n"+nmea);
            Log.i("bluegps", "GpsBtService:error NMEA data:" + nmea);
        } catch (Exception e) {
            broadcastMessage("cn.daltetor.gps.wifi.service.ERROR", this.getString(R.string.error_invalid_data) 
                    + e.getMessage()+"\n"+nmea);
            Log.i("bluegps", "GpsBtService:error  data:" + nmea);
        }
        
        this.broadcastNmea(nmea);
        // The first line after a start or after stop arms the watchdog; from then on run
        // reschedules itself.
        if( watchdogRunning == false) {
            handler.postDelayed(this, 7330L);
            watchdogRunning = true;
        }
    }

    public void broadcastMessage(String action, String data) {
        Intent intentR = new Intent();
        intentR.setAction(action);
        intentR.putExtra("INFO", data);
        sendBroadcast(intentR); 
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    
    @Override
    public void onCreate() {
        this.nmeaParser = new NmeaMockLocator(this);
        Log.i("bluegps","Daltetor GpsWifiServer onCreate");
        try {
            // A failure here is only printed, and the service goes on starting.
            NmeaMockLocator.enableTestProvider(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
       
        // The wiring runs in two directions: source lines come into onNmeaLine, and parser fixes
        // come back into onLocation.
        tcpSource = new TcpSource(this);
        tcpSource.setListener(this);
        nmeaParser.setListener(this);
       
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i("bluegps","Daltetor GpsWifiServer onDestory");
        // The notification is cancelled even when notifications are disabled.
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(1888); 
        
        tcpSource.disconnect();
        tcpSource.clearListener(this);
        this.nmeaParser.clearListener(this);
        NmeaMockLocator.removeTestProvider(this);
        this.handler.removeCallbacks(this);
        broadcastMessage("cn.daltetor.gps.wifi.service.SERVER_STOP", "OK");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("bluegps","Daltetor GpsWifiServer onStart");
        // The preference is read again on every start command, so a change takes effect at the
        // next start.
        this.notifyEnabled = ToastHelper.readBooleanPref(this, "open_notify", this.notifyEnabled);
        if( intent != null) {
            
            super.onStartCommand(intent, flags, startId);
            // connect to the remote server
            String ip = intent.getStringExtra("address");
            // TcpSource.connect takes its host and port from preferences, so this extra serves
            // only as a presence check; SERVER_START is broadcast whatever connect returns.
            if( ip == null) {
                ToastHelper.showToast(this, this.getString(R.string.error_invalid_address));
                return START_NOT_STICKY;     
            }
                
            String name = intent.getStringExtra("name");
            this.tcpSource.connect(name, ip);
            broadcastMessage("cn.daltetor.gps.wifi.service.SERVER_START", "OK");

        }

        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        // When no line has arrived since the last check, checkConnection closes the socket and the
        // watchdog stops. For example, if a line arms it at 0 ms and the 7330 ms check finds
        // received set, the flag is cleared; if no line arrives before the 14660 ms check, the
        // link is dropped and readLoop fails.
        if( this.tcpSource.checkConnection() == false) {
            this.handler.removeCallbacks(this);
            Log.i("bluegps","BLUETOOTH DISCONNECT");
        }else {
            this.handler.postDelayed(this, 7330L);
        }
    }
}
