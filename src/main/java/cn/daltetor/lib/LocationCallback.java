/*
 * Receives each location after NmeaMockLocator has pushed it to the test provider.
 */
package cn.daltetor.lib;

import android.location.Location;

public interface  LocationCallback {
public void onLocation(Location loc);
}
