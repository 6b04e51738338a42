/*
 * Drives a whole game under Robolectric. startGame opens Scores from the main menu, clicks Start
 * Game, builds StartGame from the intent it sends, and then does the renderer's first surface and
 * frame calls by hand. Helpers turn a cube into a screen tap through the renderer's own projector,
 * push time forward by moving the score's start time, and read sounds, vibration and background
 * bitmap through shadows and reflection. Each test checks one path: layout, selection and
 * matching, options, turning, the timer, scoring, the end of the demo, and pausing.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the game from Scores' Start Game. The tests do the GL thread's part: they wrap the GL
 * stand-in with the view's own GLWrapper and call the renderer once a frame.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	Scores scores;
	Intent gameIntent;
	ActivityController<StartGame> game;
	DrareBexView view;
	GLRenderer r;
	GL10 gl;
	ShadowSoundPool sounds;
	/**
	 * The accelerometer is created once per test instance and added to the shadow sensor manager
	 * before StartGame is built, so that the game can find one to listen to.
	 */
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	void startGame() {
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		scores = MainMenuTest.open(Scores.class, R.id.Scores).get();
		scores.findViewById(R.id.StartGame).performClick();
		// Scores starts the game for a result. The intent is kept so that later tests can pass a
		// result back to Scores with it.
		gameIntent = shadowOf(scores).getNextStartedActivityForResult().intent;
		game = Robolectric.buildActivity(StartGame.class, gameIntent).setup();
		view = game.get().view;
		r = view.renderer;
		// The view's own GLWrapper is read by reflection, so the GL the renderer sees is wrapped
		// just as GLSurfaceView would wrap it on device.
		GLSurfaceView.GLWrapper wrapper = ReflectionHelpers.getField(view, "mGLWrapper");
		gl = (GL10) wrapper.wrap(StubGL.create());
		// Same order as the GL thread: surface created, then the 480x800 size, then one frame. The
		// first frame is what lays out the level and starts the music.
		r.onSurfaceCreated(gl, null);
		r.onSurfaceChanged(gl, 480, 800);
		r.onDrawFrame(gl);
		// The pool is read only after the surface is created, because the next test shows that a
		// new surface swaps in a new pool.
		sounds = shadowOf((SoundPool) ReflectionHelpers.getField(r.mSoundPoolManager, "mSoundPool"));
	}

	/** Where the cube shows in the window, with y counted from the bottom. */
	float[] project(int cube) {
		float[] window = new float[4];
		r.mProjector.getCurrentModelView(gl);
		// Takes the cube's stored position through the current model-view into window coordinates.
		// window[0] is x and window[1] is y, counted from the bottom.
		r.mProjector.project(new float[] { cubeLib.x[cube], cubeLib.y[cube], cubeLib.z[cube] }, 0, window, 0);
		return window;
	}

	/** Taps where the cube shows on the screen, then draws the frame that handles the tap. */
	void tap(int cube) {
		float[] window = project(cube);
		// Touch y counts from the top of the 800-pixel-high surface, so the window y is flipped. A
		// cube projected at y 308 is tapped at y 492.
		touch(MotionEvent.ACTION_DOWN, window[0], 800 - window[1]);
		touch(MotionEvent.ACTION_UP, window[0], 800 - window[1]);
		r.onDrawFrame(gl);
	}

	void touch(int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** An accelerometer reading past 1 on x, delivered to the listener StartGame registered. */
	void tiltRight() {
		shadowOf((SensorManager) game.get().getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 3, 0, 0 }).build());
	}

	void secondPasses() {
		// Moves the start time back by just over a second, so the next frame counts one second as
		// gone.
		r.mScore.startTime -= 1001;
		r.onDrawFrame(gl);
	}

	int played(int sound) {
		return sounds.getResourcePlaybacks(sound).size();
	}

	long vibrated() {
		return shadowOf((Vibrator) game.get().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	int backgroundShown() {
		// Reads the bitmap inside the renderer's background and reports which drawable it was
		// decoded from.
		Bitmap shown = ReflectionHelpers.getField(ReflectionHelpers.getField(r, "mBackground"), "bmp");
		return shadowOf(shown).getCreatedFromResId();
	}

	@Test
	public void firstFrameLaysOutLevelOneWithMusicAndDrums() {
		startGame();
		assertEquals(21, (int) ReflectionHelpers.getStaticField(cubeLib.class, "cubeCount"));
		assertEquals(0, cubeLib.texture[0]);
		// Cube 0 has texture 0, and the other 20 cubes come in neighbouring pairs (1 and 2, 3 and
		// 4, up to 19 and 20) that share a texture.
		for (int i = 1; i < 21; i += 2) assertEquals(cubeLib.texture[i], cubeLib.texture[i + 1]);
		assertEquals(60, r.mScore.timer);
		assertEquals(R.drawable.pyramid, backgroundShown());
		assertEquals(1, played(R.raw.music));
		assertEquals(1, played(R.raw.drums));
		// With no saved options, sound effects play at 8 out of MAX_VOLUME 15.
		assertEquals(8f / 15, sounds.getResourcePlaybacks(R.raw.drums).get(0).leftVolume, 0.001f);
	}

	@Test
	public void aNewGlContextReleasesTheOldSoundPool() {
		startGame();
		SoundPool old = ReflectionHelpers.getField(r.mSoundPoolManager, "mSoundPool");
		r.onSurfaceCreated(gl, null);
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(old, "mState"));
	}

	@Test
	public void tapsMarkAndMatchFreeCubesButNeverABlockedOne() {
		startGame();
		// Cube 17 at (0,0,2), turned 31 and 30 degrees, 12 away, seen at 45 degrees on 480x800.
		assertEquals(322, project(17)[0], 1);
		assertEquals(308, project(17)[1], 1);
		tap(17);
		assertEquals(1, cubeLib.mode[17]);
		int seconds = r.mScore.timer;
		tap(18);
		assertEquals(2, cubeLib.mode[17]);
		assertEquals(2, cubeLib.mode[18]);
		assertEquals(1, played(R.raw.flute));
		// A match puts the seconds left on the timer into the points buffer.
		assertEquals(seconds, r.mScore.buffer);

		// Cube 4 is in front where it projects, but the centre and cube 15 block it on x.
		tap(4);
		assertEquals(0, cubeLib.mode[4]);
	}

	@Test
	public void aWrongSecondTapIsAMissThatVibrates() {
		startGame();
		tap(16);
		tap(17);
		assertEquals(0, cubeLib.mode[16]);
		assertEquals(0, cubeLib.mode[17]);
		assertEquals(0, r.mScore.buffer);
		// A second tap on a cube that does not match clears both selections, adds no points and
		// vibrates for 300 ms.
		assertEquals(300, vibrated());
	}

	@Test
	public void savedOptionsReachTheGame() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("volume", 6).putBoolean("vibrate", false).putBoolean("tilt", false).commit();
		startGame();
		// The saved volume of 6 plays the music at 6/15 = 0.4.
		assertEquals(0.4f, sounds.getResourcePlaybacks(R.raw.music).get(0).leftVolume, 0.001f);
		tap(16);
		tap(17);
		assertEquals(0, vibrated());
		long angle = r.viewAngleH;
		tiltRight();
		assertEquals(angle, r.viewAngleH);
	}

	@Test
	public void draggingKeysAndTiltTurnThePile() {
		startGame();
		long angle = r.viewAngleH;
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 140, 100);
		// A 40-pixel drag right turns the pile 5 degrees. Moving 3 pixels back takes 3 off,
		// leaving +2.
		assertEquals(angle + 5, r.viewAngleH);
		touch(MotionEvent.ACTION_MOVE, 137, 100);
		assertEquals(angle + 2, r.viewAngleH);

		long tilt = r.viewAngleV;
		view.onKeyUp(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(tilt + 5, r.viewAngleV);
		view.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(tilt, r.viewAngleV);

		tiltRight();
		assertEquals(angle + 1, r.viewAngleH);
	}

	@Test
	public void theTimerCountsDownWarnsAndEndsTheGame() {
		startGame();
		secondPasses();
		assertEquals(59, r.mScore.timer);
		assertEquals(0, played(R.raw.quetzal));
		r.mScore.timer = 10;
		secondPasses();
		assertEquals(1, played(R.raw.quetzal));

		r.mScore.timer = 1;
		long angle = r.viewAngleH;
		secondPasses();
		assertTrue(r.cubePile.gameover);
		assertEquals(1, played(R.raw.explosion));
		// At game over the pile spins at least 100 degrees within that same frame.
		assertTrue(r.viewAngleH >= angle + 100);
	}

	@Test
	public void pointsFlowIntoTheTotalAndItsDigits() {
		startGame();
		tap(17);
		tap(18);
		int total = r.mScore.total;
		int points = r.mScore.buffer;
		r.mScore.startTime -= 500;
		r.onDrawFrame(gl);
		// When half a second passes, points/4 + 1 moves from the buffer to the total. With 60
		// buffered points, 16 move and 44 stay.
		total += points / 4 + 1;
		assertEquals(total, r.mScore.total);
		assertEquals(points - (points / 4 + 1), r.mScore.buffer);
		assertEquals(total / 10 % 10, r.mScore.tens);
		assertEquals(total % 10, r.mScore.ones);
	}

	@Test
	public void clearingThePileEndsTheDemoAndItsScoreLandsInTheHighScores() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("SCORE0", 500).putInt("SCORE1", 400).putInt("SCORE2", 300)
				.putInt("SCORE3", 200).putInt("SCORE4", 100).commit();
		startGame();
		// Every pair but the last is already matched.
		for (int i = 1; i < 17; i++) cubeLib.mode[i] = 2;
		cubeLib.mode[19] = cubeLib.mode[20] = 2;
		tap(17);
		tap(18);
		int seconds = r.mScore.timer;
		int buffer = r.mScore.buffer;
		// The expected final total is the current total plus the buffer plus the 5 points per
		// second left that clearing the pile adds.
		int points = r.mScore.total + buffer + 5 * seconds;
		tap(0);
		assertTrue(r.cubePile.gameover);
		assertEquals(buffer + 5 * seconds, r.mScore.buffer);
		assertEquals(2, played(R.raw.drums));

		while (r.cubePile.explode < 2) r.onDrawFrame(gl);
		r.onDrawFrame(gl);
		assertEquals(R.drawable.demoover, backgroundShown());
		while (r.mScore.buffer > 0) {
			// Each pass sets the start time half a second back, so every frame moves another share
			// of the buffer into the total.
			r.mScore.startTime = System.currentTimeMillis() - 500;
			r.onDrawFrame(gl);
		}
		assertEquals(points, r.mScore.total);

		game.pause();
		// Passes the game's OK result to Scores. The new total ranks third among the five seeded
		// scores and pushes the two lowest down.
		shadowOf(scores).receiveResult(gameIntent, Activity.RESULT_OK, null);
		assertEquals("500", ScoresTest.shown(scores, R.id.SCORE0));
		assertEquals("400", ScoresTest.shown(scores, R.id.SCORE1));
		assertEquals(String.valueOf(points), ScoresTest.shown(scores, R.id.SCORE2));
		assertEquals("300", ScoresTest.shown(scores, R.id.SCORE3));
		assertEquals("200", ScoresTest.shown(scores, R.id.SCORE4));

		// The next game starts with nothing selected.
		startGame();
		tap(17);
		assertEquals(1, cubeLib.mode[17]);
	}

	@Test
	public void pausingBeforeTheGameIsOverSavesNothingAndStopsTheSounds() {
		startGame();
		tap(17);
		tap(18);
		r.mScore.total = 9000;
		game.pause();
		// Pausing mid-game leaves the high scores at the menu's seeded 5000, even with a total of
		// 9000.
		assertEquals(5000, PreferenceManager.getDefaultSharedPreferences(scores).getInt("SCORE0", 0));
		r.mScore.timer = 5;
		secondPasses();
		assertEquals(0, played(R.raw.quetzal));

		game.stop().destroy();
		// Destroying the activity removes the view's sensor listener.
		assertFalse(shadowOf(view.sensorMan).hasListener(view.listener));
	}
}
