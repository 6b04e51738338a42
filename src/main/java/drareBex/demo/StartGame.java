/*
 * Full-screen portrait game activity that hosts a DrareBexView, feeds it accelerometer events and
 * reads volume, vibrate and tilt settings. Once the game is over, checkIfFinished returns the
 * total as the result code and merges it into the five stored high scores. The activity stops
 * sound and finishes on pause or stop.
 */
package drareBex.demo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;

public class StartGame extends Activity {
	DrareBexView view; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		view = new DrareBexView(this);
		setContentView(view);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The manager is kept on the view, so onDestroy can unregister the same listener that is
		// registered here.
		view.sensorMan = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		view.sensorMan.registerListener(view.listener, view.sensorMan.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);

   		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		view.renderer.mVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		SharedPreferences configPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// These defaults apply when settings were never saved: volume 8, with vibration and tilt
		// on.
		view.renderer.volume = configPreferences.getInt("volume", 8);
   		view.renderer.vibrate = configPreferences.getBoolean("vibrate", true);
   		view.renderer.tilt = configPreferences.getBoolean("tilt", true);
   	}
    
	@Override
    public void onConfigurationChanged(Configuration newConfig)  {
		super.onConfigurationChanged(newConfig);
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		checkIfFinished();
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onStop() {
		view.renderer.mSoundPoolManager.stopSound();
		checkIfFinished();
		super.onStop();
		finish();
	}

	@Override
	protected void onPause() {
		view.renderer.mSoundPoolManager.stopSound();
		checkIfFinished();
		super.onPause();
		// Finishing on pause means leaving the screen ends the game instead of resuming it later.
		finish();
	}

	@Override
	protected void onDestroy() {
		view.sensorMan.unregisterListener(view.listener);
		super.onDestroy();
	}

	private void checkIfFinished() {
		int Score[] = new int[6];
		// Saves only after gameover and once explode has reached at least 2.0.
		if (view.renderer.cubePile.gameover && !(view.renderer.cubePile.explode < 2.0f)) {// explode.. 爆炸時間過後
			setResult(view.renderer.mScore.total);//傳回SCORE
			SharedPreferences configPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			// Without SCORE0 the first five slots stay zero, so the first game saves its score
			// followed by four zeros.
			if (configPreferences.contains("SCORE0")) {
        		Score[0] = configPreferences.getInt("SCORE0",101);
        		Score[1] = configPreferences.getInt("SCORE1",101);
        		Score[2] = configPreferences.getInt("SCORE2",101);
        		Score[3] = configPreferences.getInt("SCORE3",101);
        		Score[4] = configPreferences.getInt("SCORE4",101);
			}
			Score[5] = view.renderer.mScore.total;
			// After the total is reset, the later calls from focus change, pause and stop add 0
			// instead of the same score again.
			view.renderer.mScore.total = 0;
			// The ascending sort leaves the lowest of the six in slot 0, which is dropped. For
			// example, 50,40,30,20,10 plus 35 sorts to 10,20,30,35,40,50, which saves
			// 50,40,35,30,20.
			Arrays.sort(Score);//把空缺高分補上
			Editor editor = configPreferences.edit();
      		editor.putInt("SCORE0", Score[5]);
      		editor.putInt("SCORE1", Score[4]);
      		editor.putInt("SCORE2", Score[3]);
      		editor.putInt("SCORE3", Score[2]);
      		editor.putInt("SCORE4", Score[1]);
      		editor.commit();
		}
	}
}
