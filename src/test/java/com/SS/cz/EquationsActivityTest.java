/*
 * Robolectric tests of the root finder reached from the Misc launcher. Helpers open it, pick a
 * degree on spinner1, type coefficients and press a solve button; each test then checks the result
 * texts, toasts and panels. Quadratic work is on the deg_2 panel and cubic work on deg_3, which
 * replaces it only once the beta warning is accepted.
 */
package com.SS.cz;

import static com.SS.cz.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding Roots, opened from Misc. */
@RunWith(RobolectricTestRunner.class)
public class EquationsActivityTest {

	/**
	 * Launches Misc through its launcher intent and follows button1, so the screen is built as a
	 * user reaches it.
	 */
	private static Activity roots() {
		return follow(launch(MiscActivity.class), R.id.button1);
	}

	/**
	 * Position 1 of spinner1 selects the quadratic panel; each call opens a fresh screen, so no
	 * earlier result lingers.
	 */
	private static Activity quadratic(String a, String b, String c) {
		Activity roots = roots();
		pick(roots, R.id.spinner1, 1);
		type(roots, R.id.a, a);
		type(roots, R.id.b, b);
		type(roots, R.id.c, c);
		click(roots, R.id.button1);
		return roots;
	}

	private static void cubic(Activity roots, String a, String b, String c, String d) {
		type(roots, R.id.aa, a);
		type(roots, R.id.bb, b);
		type(roots, R.id.cc, c);
		type(roots, R.id.dd, d);
		click(roots, R.id.button2);
	}

	/**
	 * Position 2 raises the beta warning, and the cubic panel replaces deg_2 only after the
	 * positive button is tapped.
	 */
	private static Activity cubicPanel() {
		Activity roots = roots();
		pick(roots, R.id.spinner1, 2);
		answer(AlertDialog.BUTTON_POSITIVE);
		return roots;
	}

	/**
	 * Joins the cubic verdict and the three root texts with bars, so one assertion covers all
	 * four.
	 */
	private static String cubicRoots(Activity roots) {
		return text(roots, R.id.textview16) + "|" + text(roots, R.id.textview17) + "|" + text(roots, R.id.textview18) + "|" + text(roots, R.id.textview19);
	}

	@Test
	public void pickingTheTypeShowsItsPanel() {
		Activity roots = roots();
		assertFalse(shown(roots, R.id.deg_2) || shown(roots, R.id.deg_3));
		pick(roots, R.id.spinner1, 1);
		assertTrue(shown(roots, R.id.deg_2));
		assertFalse(shown(roots, R.id.deg_3));

		pick(roots, R.id.spinner1, 2);
		assertEquals("This is Still in Beta Version, May not give correct result", shadowOf(dialog()).getMessage());
		assertTrue(shown(roots, R.id.deg_2));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(shown(roots, R.id.deg_3));
		assertFalse(shown(roots, R.id.deg_2));
	}

	@Test
	public void quadraticRoots() {
		// For 1, -3, 2, D = 9 - 8 = 1 and the roots are (3 ± 1) / 2, which gives 1 and 2, shown to
		// five decimals.
		Activity roots = quadratic("1", "-3", "2");
		assertEquals("D is 1.00", text(roots, R.id.d));
		assertEquals("X1 is 1.00000", text(roots, R.id.r1));
		assertEquals("X2 is 2.00000", text(roots, R.id.r2));
	}

	@Test
	public void quadraticWithNegativeDiscriminantZeroLeadingOrEmptyField() {
		// With b 0 and c 1, D = 0 - 4 = -4, so both roots read Not Real.
		Activity roots = quadratic("1", "0", "1");
		assertEquals("D is -4.00", text(roots, R.id.d));
		assertEquals("Not Real", text(roots, R.id.r1));
		assertEquals("Not Real", text(roots, R.id.r2));

		roots = quadratic("0", "2", "1");
		assertEquals("It's Not a Quadratic Equation", toast());
		assertEquals("", text(roots, R.id.d));

		quadratic("1", "2", "");
		assertEquals("Fields Are Empty", toast());
	}

	@Test
	public void cubicWithThreeRealRoots() {
		Activity roots = cubicPanel();
		// x³ - 6x² + 11x - 6 factors as (x-1)(x-2)(x-3); the screen lists 3 first.
		cubic(roots, "1", "-6", "11", "-6");
		assertEquals("All Roots are Real|X1= 3.00|X2= 1.00|X3= 2.00", cubicRoots(roots));
	}

	@Test
	public void cubicWithEqualRootsOneRealRootOrEmptyField() {
		Activity roots = cubicPanel();
		cubic(roots, "1", "-3", "3", "-1");
		assertEquals("All Roots are Real and Equal|X1= 1.00|X2= 1.00|X3= 1.00", cubicRoots(roots));

		// x³ - 1 has one real root, and that root is shown with one decimal rather than two.
		cubic(roots, "1", "0", "0", "-1");
		assertEquals("Only One Root is Real|X1= 1.0|X2= Not Real|X3= Not Real", cubicRoots(roots));

		cubic(roots, "1", "0", "0", "");
		assertEquals("Check Empty Fields", toast());
	}

	@Test
	public void aLoneSignOrPointOrAZeroLeadingCubicIsRejected() {
		quadratic("1", "-", "2");
		assertEquals("Invalid Number", toast());

		Activity roots = cubicPanel();
		cubic(roots, "1", ".", "0", "-1");
		assertEquals("Invalid Number", toast());
		cubic(roots, "0", "1", "0", "-1");
		assertEquals("It's Not a Cubic Equation", toast());
		// A fresh cubic panel that rejects its input leaves all four result texts empty.
		assertEquals("|||", cubicRoots(roots));
	}

	@Test
	public void backAndUpOpenMisc() {
		backAndUpOpen(MiscActivity.class, EquationsActivityTest::roots);
	}
}
