/*
 * Holds a position as integer microdegrees (degrees times one million) and converts them back to
 * decimal degrees. It also precomputes the whole degrees and the absolute minutes for each axis.
 * For example, 31230416 gives a latitude of 31.230416.
 */
package cn.daltetor.lib;

import java.text.DecimalFormat;

class GeoPoint
{
  private static DecimalFormat latFormat = new DecimalFormat("00.0000");
  private static DecimalFormat lonFormat = new DecimalFormat("00.00");

  private int latMicro;
  private int lonMicro;

  private int latDegrees;
  private int lonDegrees;
  private double latMinutes;
  private double lonMinutes;
  public GeoPoint(int latMicro, int lonMicro)
  {
    this.latMicro = latMicro;
    this.lonMicro = lonMicro;

    double latitude = latMicro / 1e6;
    double longitude = lonMicro / 1e6;


    // The int cast truncates toward zero, so -12.5 gives -12 degrees. The minutes are taken as an
    // absolute value, which gives 30.0.
    latDegrees = (int)latitude;
    lonDegrees = (int)longitude;

    latMinutes = Math.abs( (latitude - latDegrees) * 60.0);
    lonMinutes = Math.abs( (longitude - lonDegrees) * 60.0);
  }

  public double getLatitude()
  {
    return latMicro / 1e6;
  }

  public double getLongitude()
  {
    return lonMicro / 1e6;
  }

  public String toString()
  {
    return "[" + getLatitude() + "," + getLongitude() + "]";
  }
}
