/*
 * TCP line source. connect reads the host and port from shared preferences and starts a
 * ConnectThread, which writes the socket, streams, reader, state and received fields directly. The
 * service's watchdog calls checkConnection to drop a link that has gone silent, while disconnect
 * and restartThread stop the current thread. getRemoteAddress and toString copy the socket into a
 * local first, because the connect thread may null the field at any time.
 */
package cn.daltetor.gps.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.daltetor.lib.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TcpSource extends LineSource {
    
    private boolean active = false;
    
    public static final int STATE_NONE = 0;  // we're not doing anything
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3;  // now connected to a remote device
    
    int port = 8888;
    GpsWifiService service=null;
    String address = null;
    Socket socket=null;
    
    InputStream inputStream = null;
    OutputStream outputStream = null;
    BufferedReader reader = null;
    
    
    /**
     * Set by the connect thread on every line and cleared by checkConnection, so it records
     * whether a line arrived between two watchdog checks.
     */
    boolean received = false;
    
    private ConnectThread connectThread;
    
    public TcpSource(GpsWifiService service) {
        this.service = service;
        this.received = false;
    }
    
    public boolean connect( String name, String address) {
        boolean ret = false;
        // Wi-Fi is switched on before the settings are checked, so this happens even when connect
        // returns false.
        NetworkUtils.setWifiEnabled(this.service, true);
        
        SharedPreferences sp=  PreferenceManager.getDefaultSharedPreferences(this.service);
        this.address = sp.getString("connect_tcp_addr","0.0.0.0");
        if (this.address.equals( "0.0.0.0")) {
            return ret;
        }
        
        try {
            // A port of "abc" throws and "0" is rejected, so connect returns false in both cases;
            // the default is 12776.
            String port = sp.getString("connect_tcp_port","12776");
            this.port = Integer.parseInt(port);
            if( this.port == 0) {
                return ret;
            }
        } catch (NumberFormatException e) {
           e.printStackTrace();
           return ret;
        } 
        this.restartThread();
        return true;
    }
    
    
    public String getRemoteAddress() {
        Socket socket = this.socket;
        if( socket == null) {
            return "<unknow>";
        }
        return socket.getInetAddress().getHostAddress();
        
    }
    
    public boolean disconnect() {
       
        if (this.connectThread != null) {
            this.connectThread.stopThread();
            this.connectThread = null;
        }
        this.setState(TcpSource.STATE_NONE);
        return true;
    }
    
    /**
     * Returns true and clears the flag when a line arrived since the last call; otherwise it
     * closes the socket, which makes ConnectThread's blocked read fail, and returns false.
     */
    public boolean checkConnection() { 
        boolean rv = true;
        if( this.received == false) {
            try {
                if( this.socket != null) {
                    this.socket.close();
                    this.socket=null;
                }
                
            } catch ( IOException e1) {
            }
            rv  = false;
            Log.i("bluegps","checkConnect isRecv="+Boolean.toString(received));
            
        }else {
            this.received  = false;
        }
        
        return rv;
    }
    
    
    /**
     * restart thread task 
     */
    public synchronized void restartThread()  {
        //cancel thread
        if ( this.connectThread != null) {
            // Stopping the old thread first leaves only one ConnectThread writing the shared
            // fields; being synchronized keeps two restarts from starting two threads.
            this.connectThread.stopThread();
            this.connectThread = null;
        }
        //start connect thread
        this.connectThread = new ConnectThread(this);
        this.connectThread.start();
        
    }
        
    @Override
    public String toString() {
        Socket socket = this.socket;
        if( socket == null) {
            return "<unknow>";
        }
        // InetAddress.toString gives the "hostname/address" form, unlike getRemoteAddress, which
        // returns only the address.
        return socket.getInetAddress().toString();
    }
    
}
