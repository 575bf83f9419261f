/*
 * Base class for sources that produce lines: it holds the connection state and a single
 * NmeaListener that receives each line.
 */
package cn.daltetor.gps.service;

public abstract  class LineSource {
    
    protected NmeaListener listener = null;
    protected int state;
    
    
    public int getState() {
        return state;
    }

    public void setState(int newState) {
        this.state = newState;
    }
    
    public void setListener( NmeaListener listen) {
        this.listener = listen;
    }
    
    /**
     * Clears the listener only when the caller is the registered one, so an old caller can't
     * detach a newer listener.
     */
    public void clearListener(NmeaListener listen) {
        if( this.listener == listen) {
            this.listener = null;
        }
    }
}
