/*
 * Callback that a LineSource calls once for each text line it reads.
 */
package cn.daltetor.gps.service;

public interface NmeaListener {
    public void onNmeaLine( String line);
}
