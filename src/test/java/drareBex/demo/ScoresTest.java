/*
 * Opens Scores and checks the default table, then starts the game for a result. It then saves a
 * new top score and hands back the result to check that the table is reread.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	/**
	 * Reads the text of the TextView with the given id.
	 */
	static String shown(Activity scores, int score) {
		return ((TextView) scores.findViewById(score)).getText().toString();
	}

	@Test
	public void showsSavedScoresStartsTheGameAndRereadsOnReturn() {
		Scores scores = MainMenuTest.open(Scores.class, R.id.Scores).get();
		assertEquals("5000", shown(scores, R.id.SCORE0));
		assertEquals("1000", shown(scores, R.id.SCORE4));

		scores.findViewById(R.id.StartGame).performClick();
		Intent game = shadowOf(scores).getNextStartedActivityForResult().intent;
		assertEquals(StartGame.class.getName(), game.getComponent().getClassName());

		PreferenceManager.getDefaultSharedPreferences(scores).edit().putInt("SCORE0", 6400).commit();
		// The result reaches onActivityResult; 6400 shows only if that path rereads the saved
		// scores.
		shadowOf(scores).receiveResult(game, Activity.RESULT_OK, null);
		assertEquals("6400", shown(scores, R.id.SCORE0));
	}
}
