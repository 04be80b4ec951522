/*
 * Robolectric tests of the truss design screen, reached from Steel with an empty wl extra or
 * opened directly with a wind load string, as Wind Load hands one back. calculate fills one fixed
 * roof and taps button6. Tests then read the slope, areas and panel loads, along with the purlin
 * dead, live and wind fields, which the factor fields scale and button8 combines into a UDL.
 */
package com.SS.cz;

import static com.SS.cz.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Truss Design, opened from Steel, and again with the wind load that Wind Load sends back. */
@RunWith(RobolectricTestRunner.class)
public class RoofTrussDesignActivityTest {

	static Activity truss() {
		return follow(launch(SteelActivity.class), R.id.button1);
	}

	/** Opened as Wind Load's button4 opens it. */
	private static Activity back(String wl) {
		// Builds the intent directly instead of following a button, so wl can be any string.
		return open(new Intent(RuntimeEnvironment.getApplication(), RoofTrussDesignActivity.class).putExtra("wl", wl));
	}

	/** Span 12 m, spacing 4 m, pitch 1/4 (26.57°), 5 purlins a side (4 panels), covering 100, purlins 50, bracing 20 N/m². */
	static void calculate(Activity truss, String pitch) {
		type(truss, R.id.span, "12");
		type(truss, R.id.spacing, "4");
		type(truss, R.id.wt_roof_covering, "100");
		type(truss, R.id.no_of_purlins_ech_sd, "5");
		type(truss, R.id.wt_of_purlins, "50");
		type(truss, R.id.wt_wind_bracing, "20");
		type(truss, R.id.len_building, "30");
		// Pitch is typed last and varied: empty and a lone point test rejection, while 0.25 and
		// 0.5 give the two slopes.
		type(truss, R.id.pitch, pitch);
		click(truss, R.id.button6);
	}

	@Test
	public void calculateShowsTrussAndPurlinLoads() {
		Activity truss = truss();
		calculate(truss, "");
		assertEquals("Check Empty Fields", toast());
		assertFalse(shown(truss, R.id.textview13));
		calculate(truss, ".");
		assertEquals("Invalid Number", toast());

		calculate(truss, "0.25");
		// The rise is 0.25 × 12 = 3 m over a 6 m half span. That gives atan(3/6) = 26.57°, a
		// rafter of √(36 + 9) = 6.71 m, a sloped area of 6.71 × 4 = 26.83 m², a plan area of 6 × 4
		// = 24 m² and a panel length of 6.71 / 4 = 1.68 m.
		assertEquals("Slope of Roof 26.57 degrees", text(truss, R.id.textview13));
		assertEquals("Length of Principal Rafter 6.71 metres", text(truss, R.id.textview16));
		assertEquals("Half Sloped Area  26.83 m²", text(truss, R.id.textview17));
		assertEquals("Half Plan Area 24.00 m²", text(truss, R.id.textview18));
		assertEquals("Length of each Panel 1.68 metres", text(truss, R.id.textview19));
		assertEquals("No of Panels Each Side 4", text(truss, R.id.textview28));
		assertEquals("Self Weight of Truss 2160.00 N", text(truss, R.id.textview20));
		assertEquals("Total Dead Load on Truss 13.3298 KN", text(truss, R.id.textview21));
		// The 13329.8 N dead load spread over 8 panels, 4 a side, gives 1666.23 N at each
		// intermediate point and half that at each end; the live load divides the same way.
		assertEquals("Dead Load at Intermediate Panel Points 1666.23 N", text(truss, R.id.textview26));
		assertEquals("Dead Load at End Panel Points 833.12 N", text(truss, R.id.textview27));
		assertEquals("Total Live Load on Truss 13.3984 KN", text(truss, R.id.textview22));
		assertEquals("Live Load at Intermediate Panel Points 1674.80 N", text(truss, R.id.textview23));
		assertEquals("Live Load at end Panel Points 837.40 N", text(truss, R.id.textview24));
		assertTrue(shown(truss, R.id.textview24) && shown(truss, R.id.button7));
		// The purlin fields hold the unrounded intermediate loads; pur_dl is filled even while
		// hidden, and pur_wl reads 0.0 when no wind load was sent.
		assertEquals(1666.2306, Double.parseDouble(text(truss, R.id.pur_dl)), 1e-4);
		assertEquals(1674.8043, Double.parseDouble(text(truss, R.id.pur_ll)), 1e-4);
		assertEquals("0.0", text(truss, R.id.pur_wl));
		assertFalse(shown(truss, R.id.pur_dl));
	}

	@Test
	public void steepRoofKeepsTheLiveLoadAt400() {
		Activity truss = truss();
		calculate(truss, "0.5");
		// Pitch 0.5 gives a 6 m rise over 6 m, so 45°.
		assertEquals("Slope of Roof 45.00 degrees", text(truss, R.id.textview13));
		assertEquals("Live Load at Intermediate Panel Points 1600.01 N", text(truss, R.id.textview23));
	}

	@Test
	public void goToWindLoadAsksFirstThenSendsTheHalfSlopedArea() {
		Activity truss = truss();
		calculate(truss, "0.25");
		click(truss, R.id.button7);
		assertEquals("You are Leaving this Page, Please Note Down the Loads", shadowOf(dialog()).getMessage());
		// Declining the dialog starts nothing; only the positive answer opens Wind Load.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(started(truss));

		click(truss, R.id.button7);
		answer(AlertDialog.BUTTON_POSITIVE);
		Activity wind = open(started(truss));
		assertEquals(WindLoadCalcActivity.class, wind.getClass());
		assertTrue(shown(wind, R.id.area));
		// The area arrives as the full double √45 × 4, not the rounded 26.83 shown on Truss
		// Design.
		assertEquals("26.832815729997478", text(wind, R.id.area));
	}

	@Test
	public void returnShowsTheWindLoadAndItsPanelPointsOnceCalculated() {
		Activity truss = back("1000");
		assertTrue(shown(truss, R.id.textview34) && shown(truss, R.id.textview36) && shown(truss, R.id.button8));
		// A wl of 1000 shows at once as a 2000 N total, but the panel shares wait for calculate:
		// 2000 / 8 = 250 N inside and 125 N at the ends.
		assertEquals("Total Wind Load on Truss 2000.00 N", text(truss, R.id.textview34));
		assertEquals("", text(truss, R.id.textview35));

		calculate(truss, "0.25");
		assertEquals("Wind Load on Intermediate Panels 250.00 N", text(truss, R.id.textview35));
		assertEquals("Wind Load on end Panels 125.00 N", text(truss, R.id.textview36));
		assertEquals("250.0", text(truss, R.id.pur_wl));
	}

	@Test
	public void factorsScaleThePurlinLoads() {
		Activity truss = back("1000");
		calculate(truss, "0.25");
		type(truss, R.id.edittext4, "2");
		type(truss, R.id.edittext5, "0.5");
		type(truss, R.id.edittext6, "1.5");
		type(truss, R.id.edittext6, "");
		// The factors multiply the calculated loads: 1666.2306 × 2, 1674.8043 × 0.5 and 250 × 1.5
		// = 375. Clearing edittext6 afterwards leaves 375 in place.
		assertEquals(3332.4612, Double.parseDouble(text(truss, R.id.pur_dl)), 1e-4);
		assertEquals(837.4021, Double.parseDouble(text(truss, R.id.pur_ll)), 1e-4);
		assertEquals("375.0", text(truss, R.id.pur_wl));

		// A key at a time, and typed again: each factor still scales the calculated load once
		keys(truss, R.id.edittext4, "1.2");
		keys(truss, R.id.edittext4, "1.2");
		keys(truss, R.id.edittext5, "0.9");
		keys(truss, R.id.edittext6, ".75");
		// Here 1666.2306 × 1.2 = 1999.4767 and 1674.8043 × 0.9 = 1507.3239, with neither 1.2² nor
		// an intermediate stage applied, and 250 × 0.75 = 187.5.
		assertEquals(1999.4767, Double.parseDouble(text(truss, R.id.pur_dl)), 1e-4);
		assertEquals(1507.3239, Double.parseDouble(text(truss, R.id.pur_ll)), 1e-4);
		assertEquals("187.5", text(truss, R.id.pur_wl));
	}

	@Test
	public void purlinUdlIsTheResultantOfGravityAndWindLoads() {
		Activity truss = back("1000");
		calculate(truss, "0.25");
		type(truss, R.id.pur_dl, "1");
		type(truss, R.id.pur_ll, "2");
		type(truss, R.id.pur_wl, "");
		click(truss, R.id.button8);
		// With pur_wl empty, no UDL is computed and textview33 stays hidden.
		assertEquals("Data Insufficient", toast());
		assertFalse(shown(truss, R.id.textview33));

		type(truss, R.id.pur_wl, ".");
		click(truss, R.id.button8);
		assertEquals("Invalid Number", toast());

		type(truss, R.id.pur_wl, "4");
		click(truss, R.id.button8);
		// Loads of 1, 2 and 4 N combine to 6.817 N, which is less than their plain sum of 7.
		assertEquals("UDL acting on Purlin is 6.817 N", text(truss, R.id.textview33));
	}

	@Test
	public void backAndUpOpenSteel() {
		backAndUpOpen(SteelActivity.class, RoofTrussDesignActivityTest::truss);
	}
}
