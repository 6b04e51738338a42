/*
 * Shows the main menu, writes default high scores on the first launch, and routes its three
 * buttons to the Scores, Help and Options activities.
 */
package drareBex.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class MainMenu extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        SharedPreferences customPreference =
            PreferenceManager.getDefaultSharedPreferences(this);
        
        // Seeds the five score slots only when SCORE0 is absent, so scores already saved survive
        // later launches; values run from 5000 in SCORE0 down to 1000 in SCORE4, the same defaults
        // the Options reset writes.
        if (!customPreference.contains("SCORE0")) {      SharedPreferences.Editor editor = customPreference.edit();
        editor.putInt("SCORE0", 5000);
        editor.putInt("SCORE1", 4000);
        editor.putInt("SCORE2", 3000);
        editor.putInt("SCORE3", 2000);
        editor.putInt("SCORE4", 1000);
        // commit writes synchronously, so the defaults are stored before any button below can open
        // Scores.
        editor.commit(); }
        
        		
        // Each button starts its activity on top of this menu, which does not finish itself and so
        // stays in the back stack.
        Button ScoresButton = (Button) findViewById(R.id.Scores);
        ScoresButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {                               
                Intent ScoresIntent = new Intent(MainMenu.this, Scores.class);
                startActivity(ScoresIntent);
			}
        });
        
        Button HelpButton = (Button) findViewById(R.id.Help);
        HelpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {               
                Intent HelpIntent = new Intent(MainMenu.this, Help.class);
                startActivity(HelpIntent);
			}
        });
        
        Button OptionsButton = (Button) findViewById(R.id.Options);
        OptionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {               
                Intent OptionsIntent = new Intent(MainMenu.this, Options.class);
                startActivity(OptionsIntent);
			}
        });
    }
}
