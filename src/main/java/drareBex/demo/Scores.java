/*
 * Activity that shows five high scores from the app's default shared preferences and starts the
 * game activity for a result from a button. The labels are re-read on creation, when the game
 * returns and on every window focus change, so scores the game writes show up without restarting
 * this screen.
 */
package drareBex.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Scores extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_scores);
		
		// Must run after setContentView, because findViewById needs the inflated layout.
		UpdateScores();

		Button StartGameButton = (Button)findViewById(R.id.StartGame);
		StartGameButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent StartGameIntent = new Intent(Scores.this, StartGame.class);
				startActivityForResult(StartGameIntent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code, result code and data are ignored: the game writes the scores to
		// preferences itself.
		UpdateScores();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		UpdateScores();
		super.onWindowFocusChanged(hasFocus);
	}

	public void UpdateScores() {
		TextView txtScore0 = (TextView)findViewById(R.id.SCORE0);
		TextView txtScore1 = (TextView)findViewById(R.id.SCORE1);
		TextView txtScore2 = (TextView)findViewById(R.id.SCORE2);
		TextView txtScore3 = (TextView)findViewById(R.id.SCORE3);
		TextView txtScore4 = (TextView)findViewById(R.id.SCORE4);

		SharedPreferences configPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Until SCORE0 exists the labels keep their layout text; once it exists, any slot without
		// its own key shows 101.
		if (configPreferences.contains("SCORE0")) {
			txtScore0.setText(Integer.toString(configPreferences.getInt("SCORE0", 101)));
			txtScore1.setText(Integer.toString(configPreferences.getInt("SCORE1", 101)));
			txtScore2.setText(Integer.toString(configPreferences.getInt("SCORE2", 101)));
			txtScore3.setText(Integer.toString(configPreferences.getInt("SCORE3", 101)));
			txtScore4.setText(Integer.toString(configPreferences.getInt("SCORE4", 101)));
		}
	}
}
