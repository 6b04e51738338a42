package drareBex.demo;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays the game's raw sounds through one SoundPool on the music stream. Nothing plays until
 * startSound, and stopSound silences everything again.
 */
class soundPoolManager implements sound {

	/** The Options volume bar has the music stream's 15 steps. */
	static final int MAX_VOLUME = 15;

	private final Context mContext;
	private final SoundPool mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	/** Sound ids by resource id. */
	private final HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();
	/** Resource ids of the sounds added as music (isSFX false), which startMusic loops. */
	private final ArrayList<Integer> mMusic = new ArrayList<Integer>();
	private final ArrayList<Integer> mMusicStreams = new ArrayList<Integer>();
	private int mMusicStatus = SoundStatus.STATUS_LOOPING_NOT_STARTED;
	private boolean mRunning = false;

	public soundPoolManager(Context context) {
		mContext = context;
	}

	public void addSound(int resource, boolean isSFX) {
		mSounds.put(resource, mSoundPool.load(mContext, resource, 1));
		if (!isSFX) mMusic.add(resource);
	}

	public void startSound() {
		mRunning = true;
	}

	public void stopSound() {
		mRunning = false;
		mSoundPool.autoPause();
		stopMusic();
	}

	public void playSound(int resource, int volume) {
		if (!mRunning || !mSounds.containsKey(resource)) return;
		float level = (float) volume / MAX_VOLUME;
		mSoundPool.play(mSounds.get(resource), level, level, 1, 0, 1f);
	}

	public void startMusic() {
		if (!mRunning || mMusicStatus != SoundStatus.STATUS_LOOPING_NOT_STARTED) return;
		for (int resource : mMusic)
			mMusicStreams.add(mSoundPool.play(mSounds.get(resource), 1f, 1f, 1, -1, 1f));
		mMusicStatus = SoundStatus.STATUS_LOOPING_PLAYING;
	}

	public void pauseMusic() {
		if (mMusicStatus != SoundStatus.STATUS_LOOPING_PLAYING) return;
		for (int stream : mMusicStreams) mSoundPool.pause(stream);
		mMusicStatus = SoundStatus.STATUS_LOOPING_PAUSED;
	}

	public void resumeMusic() {
		if (mMusicStatus != SoundStatus.STATUS_LOOPING_PAUSED) return;
		for (int stream : mMusicStreams) mSoundPool.resume(stream);
		mMusicStatus = SoundStatus.STATUS_LOOPING_PLAYING;
	}

	public void stopMusic() {
		for (int stream : mMusicStreams) mSoundPool.stop(stream);
		mMusicStreams.clear();
		mMusicStatus = SoundStatus.STATUS_LOOPING_NOT_STARTED;
	}

	public void release() {
		mSoundPool.release();
	}
}
