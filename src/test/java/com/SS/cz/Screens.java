package com.SS.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the screens as a user does: launcher intent, typing, spinners, taps and dialog buttons. */
final class Screens {

	private Screens() {
	}

	/** Starts the launcher activity named, from the manifest's MAIN/LAUNCHER intent. */
	static Activity launch(Class<? extends Activity> launcher) {
		// Limited to this package, so only this app's launchers match.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.SS.cz");
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			if (info.activityInfo.name.equals(launcher.getName())) {
				return Robolectric.buildActivity(launcher, main.setClassName("com.SS.cz", info.activityInfo.name)).setup().get();
			}
		}
		// A class not declared as a launcher fails the test here.
		throw new AssertionError(launcher.getName() + " is not a launcher");
	}

	/** The intent that the screen started last, or null. */
	static Intent started(Activity a) {
		// Robolectric removes the intent it returns, so a second call gives the next one or null.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Opens the screen that the intent names, as Android does. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) {
		try {
			// The intent must name a component; an implicit one such as ACTION_VIEW has none and
			// cannot be opened here.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the screen to resumed and visible, which isShown needs.
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the button, then opens what it started. */
	static Activity follow(Activity a, int button) {
		click(a, button);
		return open(started(a));
	}

	static void type(Activity a, int id, String text) {
		View field = a.findViewById(id);
		// A tap gives the field focus; Robolectric's activity keeps its own record of that.
		shadowOf(a).setCurrentFocus(field);
		((TextView) field).setText(text);
	}

	/** Types the text a key at a time, so that the field's watcher sees each stage, a lone sign or point too. */
	static void keys(Activity a, int id, String text) {
		// "-0.8" is typed as "-", "-0", "-0." then "-0.8".
		for (int n = 1; n <= text.length(); n++) {
			type(a, id, text.substring(0, n));
		}
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs what the tap posted to the main looper before the test reads the screen.
		idle();
	}

	static void pick(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).isShown();
	}

	/** Taps the toolbar's up arrow. */
	static void up(Activity a) {
		Toolbar toolbar = a.findViewById(R.id._toolbar);
		for (int n = 0; n < toolbar.getChildCount(); n++) {
			// The toolbar's up arrow is its ImageButton child, so every such child is tapped.
			if (toolbar.getChildAt(n) instanceof ImageButton) {
				toolbar.getChildAt(n).performClick();
			}
		}
		idle();
	}

	/** Back, then on a new screen the toolbar's up arrow: each opens the target and ends the screen. */
	static void backAndUpOpen(Class<? extends Activity> target, Supplier<Activity> screen) {
		// A new screen each pass, since both back and up finish it.
		for (boolean back : new boolean[] {true, false}) {
			Activity a = screen.get();
			if (back) {
				a.onBackPressed();
			} else {
				up(a);
			}
			assertEquals(target.getName(), started(a).getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
	}

	static AlertDialog dialog() {
		// The latest dialog, which may be one that was already answered.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void answer(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
