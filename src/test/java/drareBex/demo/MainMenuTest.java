/*
 * Starts MainMenu from the package's launch intent, as the launcher would, and provides helpers
 * that click a button, take the started intent and build the screen it names. The helpers are
 * static so GameTest and HelpTest can open screens the same way. The test checks that the first
 * launch seeds the five default scores, that a later launch keeps stored ones, and where each
 * button leads.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does: MainMenu, then the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static MainMenu launch() {
		// Resolves the launcher activity from the manifest, so the test fails if MainMenu stops
		// being the package's launch target.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("drareBex.demo");
		assertEquals(MainMenu.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainMenu.class, launcher).setup().get();
	}

	/** Clicks a button and returns the screen it started. */
	static Intent click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// Takes the most recent started intent from the shadow activity, so each click must be
		// read before the next one.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens a screen from the menu's button, as Android would on that button's intent. */
	static <T extends Activity> ActivityController<T> open(Class<T> screen, int button) {
		// Each call launches a new MainMenu, so the screen it opens always starts from a fresh
		// menu.
		return Robolectric.buildActivity(screen, click(launch(), button)).setup();
	}

	@Test
	public void seedsDefaultScoresOnceAndOpensEachScreen() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		MainMenu menu = launch();
		assertEquals(5000, prefs.getInt("SCORE0", 0));
		assertEquals(1000, prefs.getInt("SCORE4", 0));

		prefs.edit().putInt("SCORE0", 7777).commit();
		// Relaunching finds the scores already stored and does not overwrite the changed SCORE0.
		launch();
		assertEquals(7777, prefs.getInt("SCORE0", 0));

		assertEquals(Scores.class.getName(), click(menu, R.id.Scores).getComponent().getClassName());
		assertEquals(Help.class.getName(), click(menu, R.id.Help).getComponent().getClassName());
		assertEquals(Options.class.getName(), click(menu, R.id.Options).getComponent().getClassName());
	}
}
