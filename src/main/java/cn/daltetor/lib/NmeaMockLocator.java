/*
 * Parses NMEA sentences from "$GP", "$GL" and "$BD" talkers and feeds the fixes into a "gps" test
 * provider of LocationManager. parseNmeaSentence splits a sentence and dispatches on its type. GGA
 * sets position, altitude, accuracy and satellite count, while RMC sets the fix time, speed and
 * bearing. Both then call pushLocation, which builds a Location from these shared fields and sends
 * it to the test provider and then to the listener. Nothing is pushed until a GGA has set a
 * position. enableTestProvider must have added the provider before pushMockLocation can set
 * locations on it.
 */
package cn.daltetor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NmeaMockLocator {
	private LocationManager locationManager = null;
	private LocationCallback listener = null;
	private Context context = null;
	private GpsStatus gpsStatus = null;
	 /**
	  * Time of day from the last GGA or RMC, in milliseconds. The HHmmss parse carries no date, so
	  * the value counts from midnight UTC of the epoch day.
	  */
	 private long gpsTimeMs;
	private Date fixDate;
	/**
	 * Full UTC date and time from RMC; it is the only field that feeds Location.setTime.
	 */
	private Date fixTime;
	private GeoPoint position;
	private int satelliteCount;
	/**
	 * altitude, speed, bearing and accuracy start at -1 after reset. buildLocation skips speed and
	 * bearing below 0, and skips accuracy at or below 0.
	 */
	private double altitude; 
	private double speed; 
	private double bearing;
	private double accuracy;
	
	private long ggaTimeMs;
	private long rmcTimeMs;
	private boolean hasSpeed;
	
	

	private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("ddMMyyHHmmss");

	public NmeaMockLocator(Context c) {
		context = c;
		listener = null;
		locationManager = (LocationManager) c
				.getSystemService(Context.LOCATION_SERVICE);
		// NMEA times are UTC, so all three shared formats are switched to UTC here.
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		reset();
	}

	public static double parseDoubleOrDefault(String s, double _default) {
		// Empty or whitespace-only fields, which NMEA uses for missing values, give the default.
		// Any other non-numeric text throws NumberFormatException.
		return isBlank(s) ? _default : Double.parseDouble(s);
	}
	public static int parseIntOrDefault(String s, int _default) {
		return isBlank(s) ? _default : Integer.parseInt(s);
	}
	public static GeoPoint parseCoordinate(String lat, String latDirection, String lon, String lonDirection) {
		if (isBlank(lat) || isBlank(lon))
			return null;
		int latitude = parseCoordinateValue(lat, latDirection);
		int longitude = parseCoordinateValue(lon, lonDirection);
		// A position of exactly 0,0 is treated as no fix.
		if (latitude == 0 && longitude == 0) {
			return null;
		}
		return new GeoPoint(latitude, longitude);
	}

	public static Date parseDateTime(String date, String time) {
		if (isBlank(date) || isBlank(time))
			return null;
		Date d = null;
		try {
			// Joins the ddMMyy date field and the HHmmss time field into one string for a single
			// UTC parse. On a parse failure it prints the error and returns null.
			d = dateTimeFormat.parse(new StringBuilder(date).append(time).toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	public static boolean openMockSettings(Activity packageContext) {
		ToastHelper.showToast(packageContext, "need mock location setting");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName("com.android.settings", "com.android.settings.DevelopmentSettings");
		packageContext.startActivityForResult(intent, 3);
		return true;
	}
	public static boolean isMockLocationEnabled(Context packageContext) {
		// True only when the secure ALLOW_MOCK_LOCATION setting equals 1; the setting counts as 0
		// when it is absent.
		return 1 == Settings.Secure.getInt(packageContext.getContentResolver(),
			    Settings.Secure.ALLOW_MOCK_LOCATION, 0);
	}
	
	public static int parseIntOrZero(String s) {
		return parseIntOrDefault(s, 0);
	}

	/**
	 * Converts NMEA ddmm.mmmm to microdegrees. Dividing by 100 separates degrees from minutes, and
	 * the minutes divided by 60 are truncated to six places. For example, "3014.7800" gives 30 +
	 * 0.246333, which is 30246333. "W" and "S" negate the result.
	 */
	private static int parseCoordinateValue(String lat, String type) {
		BigDecimal latitudeBigDecimal =  new BigDecimal(lat); 
		BigDecimal[] latitudeInfo = latitudeBigDecimal.divideAndRemainder(new BigDecimal(100));
		BigDecimal latDegree = latitudeInfo[0].add(latitudeInfo[1].divide(new BigDecimal(60), 6, RoundingMode.DOWN));
		int evaluatedValue = latDegree.scaleByPowerOfTen(6).intValue();
	 	if ("W".equalsIgnoreCase(type)) {
	 		evaluatedValue = evaluatedValue * -1;
	 	} else if ("S".equalsIgnoreCase(type)) {
	 		evaluatedValue = evaluatedValue * -1;
	 	}
		
		return evaluatedValue;
	}

	public static  boolean enableTestProvider(Context c) {
		LocationManager locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		// The arguments say the provider needs no network, satellite or cell and has no cost, and
		// that it supports altitude, speed and bearing. Power and accuracy are both 1, meaning low
		// power and fine accuracy. The app must be allowed to mock locations, or the platform
		// throws SecurityException.
		locationManager.addTestProvider("gps", false, false, false, false, true, true, true, 1, 1);
		locationManager.setTestProviderEnabled("gps", true);
		return true;
	}

	public static double parseDoubleOrZero(String s) {
		return parseDoubleOrDefault(s, 0.0);
	}

	public  static void removeTestProvider(Context c) {
		LocationManager locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		// Clears the enabled state, location and status before the provider is removed.
		locationManager.clearTestProviderEnabled("gps");
		locationManager.clearTestProviderLocation("gps");
		locationManager.clearTestProviderStatus("gps");
		locationManager.removeTestProvider("gps");
	}
	
	public static Date parseTime(String timeString) {
		Date date =null;
		try {
			// HHmmss reads the first six digits, so "123519.00" parses with its fraction ignored.
			// A failure is logged and null is returned.
			date=timeFormat.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.i("MOCK","MockToTime--------------"+e.getMessage());
		}
	return date;
	}

	public static int hemisphereSign(String direction) {
		// Gives -1 for "W" or "S" and 1 otherwise, including empty text; RMC uses it for the
		// magnetic variation direction.
		return "W".equalsIgnoreCase(direction) || "S".equalsIgnoreCase(direction) ? -1 : 1;
	}
	public static Date parseDate(String s) {
		if (isBlank(s))
			return null;
		Date date = null;
		try {
			date = dateFormat.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	public static boolean isBlank(String s) {
		return (s == null || s.trim().length() == 0);
	}

	private String[] splitSentence(String s) {
		if (s == null)
			return null;
		// Drops the checksum after '*' and splits with limit -1 so that trailing empty fields are
		// kept and field indexes stay fixed. "a,b,*hh" gives ["a","b",""], whereas without -1 the
		// empty last field would be dropped.
		return s.split("\\*")[0].split(",", -1);
	}

	public  Location buildLocation() {
		if (position == null)
			return null;
		final Location loc = new Location(LocationManager.GPS_PROVIDER);

		if (position != null) {
			loc.setLatitude(position.getLatitude());
			loc.setLongitude(position.getLongitude());
		}
		if (fixTime != null) {
			loc.setTime(fixTime.getTime());
		}
		loc.setAltitude(altitude);
		// Accuracy is set only when positive, so the reset value -1 and the 0 from a missing HDOP
		// leave it unset, and pushMockLocation then supplies 100.
		if (accuracy > 0.0) {
			loc.setAccuracy((float) accuracy);
			
		}
		// hasSpeed becomes true after the first accepted RMC and stays true until reset.
		if(hasSpeed) {
			if (speed >= 0) {
				loc.setSpeed((float) speed);
			}
			if (bearing >= 0) {
				loc.setBearing((float) bearing);
			}
		}
		return loc;
	}
	public void setListener(LocationCallback listener) {
		this.listener = listener;
		
	}

	/**
	 * Re-enables the provider and marks it AVAILABLE before every location. The platform refuses
	 * a location without time, accuracy or elapsed realtime, so missing ones are filled in first.
	 */
	public boolean pushMockLocation(Location loc) {
		locationManager.setTestProviderEnabled("gps", true);
		locationManager.setTestProviderStatus("gps", LocationProvider.AVAILABLE, null, System.currentTimeMillis());
		if (loc.getTime() == 0)
			loc.setTime(System.currentTimeMillis());
		if (!loc.hasAccuracy())
			loc.setAccuracy(100.0f);
		// Without an elapsed-realtime timestamp the platform rejects the location as incomplete,
		// so the current value is stamped on every push.
		loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

		locationManager.setTestProviderLocation("gps", loc);
		return true;
	}

	public boolean parseNmeaSentence(String s) {
		boolean result = false;
			if (s == null || s.length() < 5) 
			return result;
			
			String[] parts = splitSentence(s) ;
			String sentenceId = parts[0];
			// The talker is the first three characters; any other prefix returns false without
			// parsing.
			if (!(sentenceId.regionMatches(0,"$GP",0,3) || sentenceId.regionMatches(0,"$GL",0,3) || sentenceId.regionMatches(0,"$BD",0,3)))
			return result; 

			// dispatch on the sentence type
			if (sentenceId.regionMatches(3,"GGA",0,3)) {
				result = parseGga(parts);
			} else if (sentenceId.regionMatches(3,"RMC",0,3)) {
				result=parseRmc(parts);
			} else if (sentenceId.regionMatches(3,"GSA",0,3)) {
				result = parseGsa(parts);
			} else if (sentenceId.regionMatches(3,"GSV",0,3)) {
				result = parseGsv(parts);
			}
			return result;

	   }
	   public boolean parseGga(String[] val){
		// A GGA sentence needs 15 fields, counting the sentence id, before fields up to index 14
		// are read.
		if (val.length < 15)
			return false;
		GeoPoint loc = parseCoordinate(val[2], val[3],val[4], val[5]);
		if (loc == null)
			return false;
		Date time=parseTime(val[1]);     //hhmmss
		int fixQuality =parseIntOrZero(val[6]);
		int nsat = parseIntOrZero(val[7]);
		double hodp=parseDoubleOrZero(val[8]);
		double alt =parseDoubleOrZero(val[9]);
		double geo=parseDoubleOrZero(val[11]);
		int age=parseIntOrZero(val[13]);
		int refStationId=parseIntOrZero(val[14]);
			
		gpsTimeMs= time != null ? time.getTime() : 0;
		this.position=loc;
		// Adds the geoid separation to the height above mean sea level, giving height above the
		// ellipsoid. For example, 545.4 + 46.9 gives 592.3.
		this.altitude=alt+geo;
		// Set accuracy
		if(hodp==0){
			this.accuracy=0.0f;
		} else {
			if(fixQuality == 2) {
				this.accuracy=(float) (hodp * 2.5f);
			} else if (fixQuality > 0) {
				this.accuracy=(float) (hodp * 3.0f);
			}
		}
		satelliteCount=nsat;
		ggaTimeMs = time != null ? time.getTime() : 0;
		pushLocation();
		return true;
	    }
	/**
	 * Puts every fix field back to its "unset" value: null, 0, or -1 for the doubles that
	 * buildLocation checks.
	 */
	public  void reset () {
		gpsTimeMs = 0;
		fixDate=null;
		fixTime=null;
		position=null;
		satelliteCount=0;
		altitude=-1.0;
		speed=-1.0;
		bearing=-1.0;
		accuracy=-1.0;
		ggaTimeMs = 0;
		rmcTimeMs=0;
		hasSpeed=false;
	}
	public void clearListener(LocationCallback listener) {
		this.listener = null;
		
	}
	
	 public boolean parseRmc (String[] val) {
		if (val.length < 12) {
		return false;
		}

		GeoPoint loc = parseCoordinate(val[3], val[4], val[5], val[6]);
	    if (loc == null) {
		return false;
	    }
	    
	    // Field 9 is the ddMMyy date and field 1 is the HHmmss time. Their combined value becomes
	    // fixTime.
	    Date dateTime = parseDateTime(val[9], val[1]);
	    Date date = parseDate(val[9]);
	    Date time = parseTime(val[1]);
	    String status = val[2];
	    // V (void): the receiver has no valid fix, so the position is not pushed.
	    if ("V".equals(status))
		return false;
	    double speedInKnots = parseDoubleOrZero(val[7]);
	    double bearingValue = parseDoubleOrZero(val[8]);
	    double magneticVariation = parseDoubleOrZero(val[10]) * hemisphereSign(val[11]);
	    String modeIndicator = null;
	    if (val.length > 13) {
		modeIndicator = val[12];
	    }

	    
	    hasSpeed = true;
	    gpsTimeMs = time != null ? time.getTime() : 0;
	    fixDate = date;
	    fixTime = dateTime;
	    bearing = bearingValue;
	    // Converts knots to m/s by multiplying by 1.852 to get km/h and then by 10/36, which
	    // divides by 3.6. For example, 10 knots gives 18.52 km/h, which is 5.144 m/s.
	    speed = (speedInKnots * 1.852 * 10.0 / 36.0);
	    rmcTimeMs = time != null ? time.getTime() : 0;
	    pushLocation();
	    return true;
  }
	 public  boolean pushLocation() {
		Location loc = buildLocation();
	    if (loc == null) {
		return false;
	    }
	    pushMockLocation(loc);
	    // The listener is called only after the location has been handed to the test provider.
	    if (listener !=null && loc != null)
	    	listener.onLocation(loc);
	    return true;
	}
	protected boolean parseGsv(String[] reading){  
		if (reading.length < 4)
			return false;
			
		// Field 1 is the total number of GSV messages, field 2 is this message's number and field
		// 3 is the number of satellites in view.
		int nGSV = parseIntOrZero(reading[1]);
		int numSv = parseIntOrZero(reading[2]);
		int nSv  = parseIntOrZero(reading[3]);

		// Each message carries up to four satellites, and the last one carries the remainder. For
		// 10 satellites in 3 messages, message 3 gets 10 - 2*4 = 2.
		if (numSv >= nGSV) {	
			int left = nSv - (numSv - 1) * 4;
			nSv = left <= 4 ? left : 4;
		} else {nSv = 4;}
		if (nSv < 0) {
			nSv = 0;
		}
		// Caps the count by the satellite groups actually present so that index 4*i+7 stays in
		// bounds; 13 fields allow 2 groups.
		nSv = Math.min(nSv, (reading.length - 4) / 4);
		
		SatelliteInfo[] sats = new SatelliteInfo[nSv];
		for (int i = 0; i < sats.length; i++) {
		    sats[i] = new SatelliteInfo();
		    sats[i].prn = parseIntOrZero(reading[4 * i + 4]);
		    // A missing elevation or azimuth becomes -1, and a missing SNR becomes 0.
		    sats[i].elevation = (float)parseDoubleOrDefault(reading[4 * i + 5], -1);
		    sats[i].azimuth= (float)parseDoubleOrDefault(reading[4 * i + 6], -1);
		    sats[i].snr = (float)parseDoubleOrZero(reading[4 * i + 7]);
		}

	    return true;
	}
	
	protected boolean parseGsa(String[] reading)
	{ 
		int len = reading.length;
		if (len < 3)
			return false;

		boolean selectMode = "A".equals(reading[1]);
		int fixMode = parseIntOrZero(reading[2]);
		int prns[] = new int[12];
		for (int i = 0; i < 12; i++) {
		    // PRN fields start at index 3 and stop before the last three fields, so a short
		    // sentence never reads its DOP values as PRNs. A full 18-field sentence reads all 12.
		    if (i + 3 >= len - 3) break;
		    prns[i] = parseIntOrZero(reading[i + 3]);
		}
		// The PDOP, HDOP and VDOP values are taken from the end of the sentence, so their
		// positions don't depend on how many PRN fields are present.
		double pdop = parseDoubleOrZero(reading[len - 3]);	
		double hdop = parseDoubleOrZero(reading[len - 2]);
		double vdop = parseDoubleOrZero(reading[len - 1]);

		return true;
	}

}
