/*
 * Robolectric tests of the wind load calculator, opened from Misc with an empty area or from Truss
 * Design with its half sloped area. speed and pressure fill the two input stages and press button1
 * and button2, and each stage reveals the next. Cpe and Cpi fill their difference, and button3
 * turns area, difference and design pressure into a total load that button4 carries back to Truss
 * Design.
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
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wind Load, opened from Misc, or from Truss Design with its half sloped area. */
@RunWith(RobolectricTestRunner.class)
public class WindLoadCalcActivityTest {

	private static Activity wind() {
		return follow(launch(MiscActivity.class), R.id.button2);
	}

	/** Opened by Truss Design's "Noted", after Calculate: area 26.83 m². */
	private static Activity fromTruss() {
		// Runs Truss Design's calculate with pitch 0.25 and accepts its confirm dialog, so area
		// carries 26.83 m².
		Activity truss = RoofTrussDesignActivityTest.truss();
		RoofTrussDesignActivityTest.calculate(truss, "0.25");
		click(truss, R.id.button7);
		answer(AlertDialog.BUTTON_POSITIVE);
		return open(started(truss));
	}

	/** Vb 40 m/s with k1 to k4 of 1: Vz 40 m/s and pz 960 N/m². */
	private static void speed(Activity wind, String k4) {
		type(wind, R.id.basic_wind_spd, "40");
		type(wind, R.id.risk_coeff_k1, "1");
		type(wind, R.id.height_factor_k2, "1");
		type(wind, R.id.k3, "1");
		// k4 is the varied field: empty and a lone point test rejection, while 1 gives Vz = 40 × 1
		// × 1 × 1 × 1 and pz = 0.6 × 40² = 960.
		type(wind, R.id.k4, k4);
		click(wind, R.id.button1);
	}

	/** kd 0.9, ka 0.8, kc 1: pd 691.2 N/m². */
	private static void pressure(Activity wind, String kc) {
		type(wind, R.id.kd, "0.9");
		type(wind, R.id.ka, "0.8");
		// pd = 0.9 × 0.8 × 1 × 960 = 691.2 N/m².
		type(wind, R.id.kc, kc);
		click(wind, R.id.button2);
	}

	private static String loaded(Activity wind, int webView) {
		return shadowOf((WebView) wind.findViewById(webView)).getLastLoadedUrl();
	}

	private static String titleOfDialog() {
		return shadowOf(dialog()).getTitle().toString();
	}

	@Test
	public void openRecommendsTheCodeAndOffersItsDownload() {
		Activity wind = wind();
		assertEquals("IS 875 (Part-3) Recommended", shadowOf(dialog()).getMessage());
		assertFalse(shown(wind, R.id.area));
		// The negative answer closes the dialog without starting anything; the positive one starts
		// an ACTION_VIEW intent.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		assertNull(started(wind));

		wind = wind();
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent view = started(wind);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://files.example/file/d/DOCUMENT_ID/view", view.getDataString());
	}

	@Test
	public void infoIconsTogglePanelsAndShowTables() {
		Activity wind = wind();
		speed(wind, "1");
		pressure(wind, "1");
		int[] icons = {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview8, R.id.imageview4};
		int[] panels = {R.id.linear26, R.id.linear28, R.id.linear30, R.id.linear44, R.id.linear35};
		int[] webViews = {R.id.webview1, R.id.webview2, R.id.webview3, R.id.webview4};
		String[] images = {"vb_table", "risk_co", "height_fac", "kc_"};
		// Each icon shows its panel on one tap and hides it on the next; the first four also load
		// a drawable image into the panel's WebView, and the fifth panel has none.
		for (int n = 0; n < icons.length; n++) {
			assertFalse(shown(wind, panels[n]));
			click(wind, icons[n]);
			assertTrue(shown(wind, panels[n]));
			if (n < webViews.length) {
				assertEquals("file:///android_res/drawable/" + images[n] + ".jpg", loaded(wind, webViews[n]));
			}
			click(wind, icons[n]);
			assertFalse(shown(wind, panels[n]));
		}

		click(wind, R.id.imageview7);
		assertEquals("Wind Directionality Factor", titleOfDialog());
		click(wind, R.id.imageview6);
		assertEquals("Area Averaging Factor", titleOfDialog());
		click(wind, R.id.imageview9);
		assertEquals("Internal Pressure Coefficients", titleOfDialog());

		// spinner2 position 0 hides the coefficient image, while positions 1 and 2 load two
		// different images into webview5.
		pick(wind, R.id.spinner2, 1);
		assertTrue(shown(wind, R.id.webview5));
		assertEquals("file:///android_res/drawable/cpe_wall.jpg", loaded(wind, R.id.webview5));
		pick(wind, R.id.spinner2, 2);
		assertEquals("file:///android_res/drawable/cpe_pit.jpg", loaded(wind, R.id.webview5));
		pick(wind, R.id.spinner2, 0);
		assertFalse(shown(wind, R.id.webview5));
	}

	@Test
	public void heightRevealsTheTerrainSpinnerThatFillsK2() {
		Activity wind = wind();
		assertFalse(shown(wind, R.id.spinner1));
		// A lone point typed into the height field is tolerated; a real height then reveals
		// spinner1.
		keys(wind, R.id.edittext3, ".");
		type(wind, R.id.edittext3, "20");
		assertTrue(shown(wind, R.id.spinner1));
		pick(wind, R.id.spinner1, 1);
		assertEquals(1.1160, Double.parseDouble(text(wind, R.id.height_factor_k2)), 1e-4);
	}

	@Test
	public void k2FollowsHeightAndTerrainCategory() {
		Activity wind = wind();
		// height, terrain position, K2 expected
		double[][] cases = {{5, 2, 1}, {20, 3, 1.0065}, {20, 2, 1.0752}, {15, 4, 0.8}, {100, 0, 0.8}, {100, 4, 1.1993}, {300, 0, 1.1993}, {300, 4, 1.2909}};
		// Each case retypes the height and repicks the position on one screen, so K2 has to follow
		// both fields, not only the last one changed.
		for (double[] c : cases) {
			type(wind, R.id.edittext3, String.valueOf(c[0]));
			pick(wind, R.id.spinner1, (int) c[1]);
			assertEquals(c[2], Double.parseDouble(text(wind, R.id.height_factor_k2)), 1e-4);
		}
	}

	@Test
	public void designWindSpeedAndPressure() {
		Activity wind = wind();
		speed(wind, "");
		assertEquals("Check Empty Fields", toast());
		// A rejected speed stage leaves the pressure factors hidden.
		assertFalse(shown(wind, R.id.kd));
		speed(wind, ".");
		assertEquals("Invalid Number", toast());
		assertFalse(shown(wind, R.id.kd));

		speed(wind, "1");
		assertEquals("Design Wind Speed is 40.00 m/s", text(wind, R.id.vz));
		assertEquals("Wind Pressure is 960.00 N/m²", text(wind, R.id.dsgn_wnd_prsr));
		assertTrue(shown(wind, R.id.kd));
	}

	@Test
	public void designWindPressureFromTheFactors() {
		Activity wind = wind();
		speed(wind, "1");
		pressure(wind, "");
		assertEquals("Check Empty Fields", toast());
		assertFalse(shown(wind, R.id.spinner2));
		pressure(wind, ".");
		assertEquals("Invalid Number", toast());

		pressure(wind, "1");
		assertEquals("Design Wind Pressure is 691.20 N/m²", text(wind, R.id.design_wnd_prsr));
		assertTrue(shown(wind, R.id.spinner2));
	}

	@Test
	public void cpeMinusCpiShowsOnceBothAreSet() {
		Activity wind = wind();
		speed(wind, "1");
		pressure(wind, "1");
		type(wind, R.id.edittext4, "0.7");
		assertFalse(shown(wind, R.id.edittext6));
		type(wind, R.id.edittext5, "0.2");
		assertTrue(shown(wind, R.id.edittext6));
		assertEquals("Cpe-Cpi Value is ", text(wind, R.id.textview16));
		// edittext6 shows Cpe minus Cpi, 0.7 - 0.2 = 0.5, recomputed when either field changes:
		// 0.8 - 0.2 = 0.6, -0.8 - 0.2 = -1.0, then -0.8 - (-0.2) = -0.6.
		assertEquals(0.5, Double.parseDouble(text(wind, R.id.edittext6)), 1e-9);
		type(wind, R.id.edittext4, "0.8");
		assertEquals(0.6, Double.parseDouble(text(wind, R.id.edittext6)), 1e-9);
		// Suction: negative coefficients, typed a key at a time
		keys(wind, R.id.edittext4, "-0.8");
		assertEquals(-1.0, Double.parseDouble(text(wind, R.id.edittext6)), 1e-9);
		keys(wind, R.id.edittext5, "-0.2");
		assertEquals(-0.6, Double.parseDouble(text(wind, R.id.edittext6)), 1e-9);
	}

	@Test
	public void totalWindLoadOnTheTrussArea() {
		Activity wind = fromTruss();
		speed(wind, "1");
		pressure(wind, "1");
		click(wind, R.id.button3);
		// Without Cpe and Cpi the total can't be formed, so button3 only shows a toast.
		assertEquals("Data Missing", toast());

		type(wind, R.id.edittext4, "0.7");
		type(wind, R.id.edittext5, "0.2");
		String area = text(wind, R.id.area);
		// The area is saved and retyped so that the later total uses the unrounded value from
		// Truss Design.
		type(wind, R.id.area, ".");
		click(wind, R.id.button3);
		assertEquals("Invalid Number", toast());
		type(wind, R.id.area, area);
		click(wind, R.id.button3);
		// 26.83 m² x 0.5 x 691.2 N/m²
		assertEquals("Total Wind Load 9273.42 N", text(wind, R.id.textview18));
	}

	@Test
	public void loadGoesOnToTrussDesign() {
		Activity wind = fromTruss();
		speed(wind, "1");
		pressure(wind, "1");
		type(wind, R.id.edittext4, "0.7");
		type(wind, R.id.edittext5, "0.2");
		click(wind, R.id.button3);
		Activity truss = follow(wind, R.id.button4);
		assertTrue(wind.isFinishing());
		assertEquals(RoofTrussDesignActivity.class, truss.getClass());
		// Truss Design doubles the 9273.42 N it is sent and shows 18546.84 N, and Wind Load
		// finishes as it opens Truss Design.
		assertEquals("Total Wind Load on Truss 18546.84 N", text(truss, R.id.textview34));
	}

	@Test
	public void backAndUpOpenMisc() {
		backAndUpOpen(MiscActivity.class, WindLoadCalcActivityTest::wind);
	}
}
