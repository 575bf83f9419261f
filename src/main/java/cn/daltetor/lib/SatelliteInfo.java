/*
 * One satellite from a GSV group: its PRN, SNR, and elevation and azimuth in degrees.
 */
package cn.daltetor.lib;

public  class  SatelliteInfo {
	   int prn;
	   float snr;
	   float elevation;
	   float azimuth;
}
