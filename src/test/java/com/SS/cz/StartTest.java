/*
 * Robolectric tests that each launcher opens its screens as a user would: Misc reaches Finding
 * Roots and Wind Load, and Steel reaches Truss Design. The opened screens are built from the very
 * intents the buttons started, so the empty area and wl extras are checked as sent.
 */
package com.SS.cz;

import static com.SS.cz.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two launchers and the screens that they open, each as its starter opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void miscOpensFindingRootsAndWindLoad() {
		Activity misc = launch(MiscActivity.class);
		Activity roots = follow(misc, R.id.button1);
		assertEquals(EquationsActivity.class, roots.getClass());
		assertEquals("Finding Roots", roots.getTitle().toString());
		assertTrue(shown(roots, R.id.spinner1));

		click(misc, R.id.button2);
		Intent intent = started(misc);
		// Wind Load is opened from this exact intent, so it sees the empty area string.
		assertEquals("", intent.getStringExtra("area"));
		Activity wind = open(intent);
		assertEquals("Wind Load", wind.getTitle().toString());
		assertTrue(shown(wind, R.id.basic_wind_spd));
	}

	@Test
	public void steelOpensTrussDesign() {
		Activity steel = launch(SteelActivity.class);
		click(steel, R.id.button1);
		Intent intent = started(steel);
		assertEquals("", intent.getStringExtra("wl"));
		Activity truss = open(intent);
		assertEquals("Truss Design", truss.getTitle().toString());
		assertTrue(shown(truss, R.id.button6));
	}
}
