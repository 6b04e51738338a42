/*
 * Shows the help layout and wires its Forum button to open the zybrWeb activity, which is started
 * with request code 1.
 */
package drareBex.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Help extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        
        Button ForumButton = (Button) findViewById(R.id.Forum);
        ForumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {              
				Intent zybrWebIntent = new Intent(Help.this, zybrWeb.class);
                startActivityForResult(zybrWebIntent, 1);		
			}
        });
    }
    /**
     * Finishing in onStop means that once another activity, such as the forum one, fully covers
     * this screen, it ends, so going back skips it.
     */
    protected void onStop() {
        super.onStop();
        finish();
    }
}
