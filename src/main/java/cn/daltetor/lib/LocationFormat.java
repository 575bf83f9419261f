/*
 * Turns a Location's time, altitude and speed into display strings. Each method returns "" when
 * its value is absent.
 */
package cn.daltetor.lib;

import android.location.Location;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LocationFormat {
	static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static String formatTime(Location loc) {
		String date = "";
		// A null location yields "" without touching the formatter.
		if (loc == null)
			return date;
		try {
			// The zone is reset to the device default on each call, so times print in local time.
			dateFormat.setTimeZone(TimeZone.getDefault());
			Date time = new Date(loc.getTime());
			date = dateFormat.format(time);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return date;

	}
	public static String formatAltitude(Location loc) {
		String altitude = "";
		DecimalFormat df = new DecimalFormat("#.00");
		if (loc.hasAltitude()) {
			// The "#.00" pattern keeps two decimals but drops a leading zero, so 12.3 gives
			// "12.30M" and 0.5 gives ".50M".
			altitude += df.format(loc.getAltitude())+"M";
		}
		return altitude;
	}

	public static String formatSpeed(Location loc) {
		DecimalFormat df = new DecimalFormat("0.00");
		String speed = "";
		if (loc.hasSpeed()) {
			// Converts m/s to km/h, so 5.144 m/s gives "18.52".
			speed += df.format(loc.getSpeed() * 3.6);
		}
		return speed;
	}


}
