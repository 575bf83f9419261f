/*
 * Runs the TCP client for one TcpSource on its own thread. It keeps connecting to the owner's
 * address and port, and once connected it reads text lines from the socket and passes each one to
 * the owner's listener. The socket, the streams, the state and the received flag all live on the
 * owning TcpSource, which the service and its watchdog also read. A failed connect waits ten
 * seconds before the next try. A read failure closes the link and calls the service's stop, and
 * the loop then reconnects until stopThread clears the running flag.
 */
package cn.daltetor.gps.service;

import android.util.Log;

import cn.daltetor.gps.wifi.R;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

class ConnectThread extends Thread {
    
    final TcpSource  owner;
    /**
     * Volatile because stopThread is called from another thread and the run loop must see the
     * change.
     */
    private volatile boolean running;
    /**
     * The first failed connect only sleeps and clears this flag; every later failure also
     * broadcasts an ERROR and nulls the socket.
     */
    private boolean firstAttempt;

    public ConnectThread( TcpSource owner) {
        super();
        this.owner = owner;
        running = true;
        firstAttempt = true;
    }
    
    public boolean connectSocket() {
        boolean ret = false;
        // Switches to CONNECTING and refreshes the notification only on a change, so repeated
        // retries don't re-notify.
        if( this.owner.state != TcpSource.STATE_CONNECTING) {
            this.owner.setState(TcpSource.STATE_CONNECTING);
            this.owner.service.updateNotification(this.owner.service);
        }

        try {
            // The constructor blocks until the connection is made or fails with an IOException.
            Socket remoteSocket = new Socket(this.owner.address, this.owner.port);
            this.owner.socket = remoteSocket;
            this.owner.setState(TcpSource.STATE_CONNECTED);
            this.owner.service.updateNotification(this.owner.service);
            this.owner.service.broadcastMessage("cn.daltetor.gps.wifi.service.CONNECTED", this.owner.getRemoteAddress());
            ret = true;
            
        } catch (IOException e) {
            // Both branches sleep 10 s, so retries run about one every ten seconds plus connect
            // time; an interrupt only cuts the wait short.
            if( firstAttempt == false) {
                this.owner.service.broadcastMessage("cn.daltetor.gps.wifi.service.ERROR", 
                        this.owner.service.getString(R.string.error_connect_failed)+":"+e.getMessage());
                this.owner.setState(TcpSource.STATE_CONNECTING);
                this.owner.socket = null;
                try {
                    sleep(10*1000);
                } catch (InterruptedException e1) {
                }
            }else {
                try {
                    sleep(10*1000);
                } catch (InterruptedException e1) {
                }
                this.firstAttempt = false;
            }
            ret = false;
        }
        
        return ret;
    }
    
    /**
     * Binds the owner's streams and reader to the socket that connectSocket just opened, and
     * returns false at once if the streams can't be obtained.
     */
    public boolean readLoop() {
        Socket socket = owner.socket;
        try {
            this.owner.inputStream = socket.getInputStream();
            this.owner.outputStream = socket.getOutputStream();
        } catch (IOException e) {
            return false;
        }
        
        InputStreamReader streamReader = new InputStreamReader(this.owner.inputStream);
        this.owner.reader = new BufferedReader(streamReader);
        
        // The only way out is an IOException, usually because the watchdog or stopThread closed
        // the socket. So readLoop always returns false.
        // End of stream, when the source closes the link, is turned into one too.
        while(true) {
            String nmea;
            
            try {
                nmea = this.owner.reader.readLine();
                // A null line (end of stream) means the source closed the link.
                if (nmea != null) {
                    // This is the heartbeat the watchdog checks: while lines keep arriving,
                    // checkConnection leaves the socket open.
                    this.owner.received = true;
                    if( this.owner.listener != null)
                    this.owner.listener.onNmeaLine(nmea);
                } else {
                    throw new EOFException("closed by the GPS source");
                }
                
            } catch (IOException e1) {
                this.owner.service.broadcastMessage("cn.daltetor.gps.wifi.service.DISCONNECT", 
                        this.owner.service.getString(R.string.error_connect_failed)+e1.getMessage());
                try {
                    // The socket is closed before the state goes to NONE; service.stop then
                    // cancels the watchdog and resets the parser, so the next connection starts
                    // from scratch.
                    socket.close();
                } catch (IOException e2) {
                }
                this.owner.setState(TcpSource.STATE_NONE);
                this.owner.service.stop();
                return false;
            }

            
        }
    }
    
    /**
     * Closing the socket makes a readLine blocked in readLoop throw, so readLoop returns and run
     * ends at its next check of running.
     */
    public void stopThread() {
        this.running = false;
        try {
            if( this.owner.socket != null) {
                this.owner.socket.close();
                this.owner.socket = null;
            }
        } 
        catch ( IOException e) {
        }
    }

    
    @Override
    public void run() {
        
        this.setName("ConnectThread");

        // Each pass makes one connect attempt and, if it succeeds, reads until the link fails; any
        // failure just falls through to another pass.
        while(this.running) {
            if (this.connectSocket()) {
                if (this.readLoop()) {
                    
                }else {
                }
            }
   
        }
        Log.i("bluegps", "Thread-Run stop");
        
    }
}
