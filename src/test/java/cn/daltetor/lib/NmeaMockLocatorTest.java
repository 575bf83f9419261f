/*
 * Feeds NMEA sentences to NmeaMockLocator and checks the fixes it pushes to its listener. They
 * cover coordinate and unit conversion, RMC time and speed, talker filtering and error
 * propagation. Each test starts from a new locator with the test provider enabled and a listener
 * collecting fixes in order.
 */
package cn.daltetor.lib;

import static org.junit.Assert.*;

import android.location.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NmeaMockLocatorTest {
	/**
	 * Collects every Location handed to the listener, in the order they were pushed.
	 */
	final List<Location> fixes = new ArrayList<>();
	NmeaMockLocator locator;

	@Before
	public void setUp() {
		locator = new NmeaMockLocator(RuntimeEnvironment.getApplication());
		NmeaMockLocator.enableTestProvider(RuntimeEnvironment.getApplication());
		locator.setListener(fixes::add);
	}

	@Test
	public void coordinatesTakeTheirHemisphereAndZeroIsNoFix() {
		assertTrue(locator.parseNmeaSentence("$GPGGA,123519,4807.038,S,01131.000,W,1,08,0.9,545.4,M,46.9,M,,*47"));
		// 4807.038 is read as degrees and minutes: 48 + 7.038/60 = 48.1173, made negative because
		// the hemisphere is S.
		assertEquals(-48.1173, fixes.get(0).getLatitude(), 1e-6);
		// 01131.000 gives 11 + 31/60 = 11.516666, made negative for W.
		assertEquals(-11.516666, fixes.get(0).getLongitude(), 1e-6);
		// 592.3 is the altitude 545.4 plus the 46.9 geoid separation field.
		assertEquals(592.3, fixes.get(0).getAltitude(), 1e-6);
		// 2.7 is three times the 0.9 HDOP field.
		assertEquals(2.7f, fixes.get(0).getAccuracy(), 1e-5);

		// A position of exactly zero returns false and pushes nothing, so the list still holds one
		// fix.
		assertFalse(locator.parseNmeaSentence("$GPGGA,123520,0000.000,N,00000.000,E,1,08,0.9,545.4,M,46.9,M,,*47"));
		assertEquals(1, fixes.size());
	}

	@Test
	public void rmcGivesSpeedBearingAndUtcDateTime() {
		locator.parseNmeaSentence("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47");
		assertFalse(fixes.get(0).hasSpeed());
		assertTrue(locator.parseNmeaSentence("$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A"));
		Location fix = fixes.get(1);
		// The 022.4 knots field is converted to metres per second: 22.4 × 1.852 km/h ÷ 3.6 ≈
		// 11.52.
		assertEquals(22.4 * 1.852 / 3.6, fix.getSpeed(), 1e-4);
		assertEquals(84.4f, fix.getBearing(), 1e-4);
		// Epoch milliseconds built from the RMC date field 230394 and time field 123519, read as
		// UTC.
		assertEquals(764426119000L, fix.getTime());
		// 22.4 knots is 41.4848 km/h, shown with two decimals.
		assertEquals("41.48", LocationFormat.formatSpeed(fix));
	}

	@Test
	public void aFixWithoutTimeIsStillPushed() {
		assertTrue(locator.parseNmeaSentence("$GPGGA,,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47"));
		assertTrue(locator.parseNmeaSentence("$GPRMC,,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A"));
		assertEquals(2, fixes.size());
		// Even with an empty time field, the pushed fix carries a positive time.
		assertTrue(fixes.get(1).getTime() > 0);
	}

	@Test
	public void acceptsGpsGlonassAndBeidouTalkersOnly() {
		String gga = "GGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47";
		assertTrue(locator.parseNmeaSentence("$GP" + gga));
		assertTrue(locator.parseNmeaSentence("$GL" + gga));
		assertTrue(locator.parseNmeaSentence("$BD" + gga));
		assertFalse(locator.parseNmeaSentence("$GN" + gga));
		// GSA and GSV sentences are accepted but push no fix, so only the three accepted GGA
		// sentences count.
		assertTrue(locator.parseNmeaSentence("$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39"));
		assertTrue(locator.parseNmeaSentence("$GPGSV,3,3,11,22,42,067,42,24,14,311,43,27,05,244,00*4D"));
		assertEquals(3, fixes.size());
	}

	/**
	 * The non-numeric satellite count "x8" makes parseNmeaSentence throw NumberFormatException
	 * instead of returning false.
	 */
	@Test(expected = NumberFormatException.class)
	public void aBadNumberIsThrownForTheServiceToReport() {
		locator.parseNmeaSentence("$GPGGA,123519,4807.038,N,01131.000,E,1,x8,0.9,545.4,M,46.9,M,,*47");
	}
}
