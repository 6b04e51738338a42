/*
 * Lets the user set volume, vibration and tilt control, and restore the default high scores, all
 * through the default shared preferences. onCreate loads the stored values into the fields and the
 * widgets, the listeners copy widget changes into the fields, and onPause writes the fields back.
 * Since a pause always comes before a stop, the finish call in onStop never skips that save.
 */
package drareBex.demo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

/**
 * Main options menu 
 * Volume control and option to reset High scores
 */
public class Options extends Activity {
	
    /**
     * Working copies of the three settings; the widget listeners keep them current and onPause
     * persists them.
     */
    private int volume;
    private boolean vibrate;
	private boolean tilt;
    SeekBar volumeBar;
    CheckBox vibrateCheck;
    CheckBox tiltCheck;
	Button Reset;
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        
        volumeBar = (SeekBar) findViewById(R.id.sbVolume);
        vibrateCheck = (CheckBox) findViewById(R.id.cbVibrate);
        tiltCheck = (CheckBox) findViewById(R.id.cbTilt);
        Reset = (Button) findViewById(R.id.Reset);
                 
        // Listeners are attached before the stored values are applied below, so setProgress and
        // setChecked run them and the fields end up matching what the widgets actually show.
        volumeBar.setOnSeekBarChangeListener(seekBarChangeListener);
        vibrateCheck.setOnCheckedChangeListener(vibrateCheckedChangeListener);
        tiltCheck.setOnCheckedChangeListener(tiltCheckedChangeListener);
        Reset.setOnClickListener(ResetButtonListener);
        SharedPreferences customPreference =
				 PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		 // Defaults for keys never saved: volume 50, vibration on, tilt on.
		 volume = customPreference.getInt("volume", 50);
		 vibrate = customPreference.getBoolean("vibrate", true);
		 tilt = customPreference.getBoolean("tilt", true);
         // If the stored volume exceeds the bar's maximum, setProgress clamps it and the listener
         // then copies the clamped value into volume.
         volumeBar.setProgress(volume);
         vibrateCheck.setChecked(vibrate);
         tiltCheck.setChecked(tilt);
    }

    @Override
    protected void onPause()
	{
		super.onPause();
		 SharedPreferences customPreference =
			 PreferenceManager.getDefaultSharedPreferences(this);
		 // Writes all three settings in one edit, so a partial save cannot occur; commit is
		 // synchronous and completes before the pause finishes.
		 SharedPreferences.Editor ed = customPreference.edit();
		 
		 // Save user preferences. 
		 ed.putInt("volume", volume);
		 ed.putBoolean("vibrate", vibrate);
		 ed.putBoolean("tilt", tilt);
		 ed.commit();
	}
    
    
    /**
     * Ending the activity here means reopening Options always rebuilds it from saved preferences
     * rather than from old field values.
     */
    protected void onStop() {
        super.onStop();
        finish();
    }
    
    private void updateVolume()
	{
		// Reads the bar itself instead of the callback argument; they agree because this listener
		// is attached only to volumeBar.
		volume = volumeBar.getProgress();
	}
    
    
    private CompoundButton.OnCheckedChangeListener vibrateCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
    {
	  	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	  	{
		    if (isChecked)
		    {
		    	vibrate = true;
		    }
		    else
		    {
		   	 	vibrate = false;
		    }
	  	}
 	 };
 	 
 	 
 	 private CompoundButton.OnCheckedChangeListener tiltCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
     {
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
         {
              if (isChecked)
              {
            	  tilt = true;
              }
              else
              {
            	  tilt = false;
              }
         }
     };
     
     
     private View.OnClickListener ResetButtonListener = new View.OnClickListener()
	  {
		public void onClick(View v) {
					        
	        SharedPreferences customPreference =
           PreferenceManager.getDefaultSharedPreferences(v.getContext());
       
	        SharedPreferences.Editor editor = customPreference.edit();
           // Overwrites every earned score with the same five defaults MainMenu seeds on first
           // launch, from 5000 down to 1000.
           editor.putInt("SCORE0", 5000);
           editor.putInt("SCORE1", 4000);
           editor.putInt("SCORE2", 3000);
           editor.putInt("SCORE3", 2000);
           editor.putInt("SCORE4", 1000);
           editor.commit();
       
          // The label change is the only feedback and lasts until the activity is recreated.
          Reset.setText("Done");
		}    			  
	  };
	  
	  private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
 	 {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			updateVolume();
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}	
		
 	 };
}
