/*
 * Seeds the default preferences, opens Options and checks that its volume bar and two check boxes
 * show the saved values. It then checks that Reset restores the first high score to 5000 and
 * relabels itself Done, and that pausing writes the edited widget values back.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void loadsSavedValuesSavesThemOnPauseAndResetsScores() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Committed before the activity is built so that its startup load sees volume 4 and tilt
		// off.
		prefs.edit().putInt("volume", 4).putBoolean("tilt", false).commit();
		ActivityController<Options> controller = MainMenuTest.open(Options.class, R.id.Options);
		Options options = controller.get();
		SeekBar volume = (SeekBar) options.findViewById(R.id.sbVolume);
		CheckBox vibrate = (CheckBox) options.findViewById(R.id.cbVibrate);
		CheckBox tilt = (CheckBox) options.findViewById(R.id.cbTilt);
		assertEquals(4, volume.getProgress());
		// No vibrate key was written, so checked is the default the box shows.
		assertTrue(vibrate.isChecked());
		assertFalse(tilt.isChecked());

		volume.setProgress(11);
		vibrate.setChecked(false);
		tilt.setChecked(true);
		// A non-default top score gives the reset something to undo.
		prefs.edit().putInt("SCORE0", 9999).commit();
		Button reset = (Button) options.findViewById(R.id.Reset);
		reset.performClick();
		assertEquals("Done", reset.getText().toString());
		assertEquals(5000, prefs.getInt("SCORE0", 0));

		controller.pause();
		assertEquals(11, prefs.getInt("volume", 0));
		assertFalse(prefs.getBoolean("vibrate", true));
		assertTrue(prefs.getBoolean("tilt", false));
	}
}
