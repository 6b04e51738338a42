/*
 * Holds only constants naming the state of a looping sound.
 */
package drareBex.demo;

class SoundStatus {
	// Looping Status
	public static final int STATUS_LOOPING_NOT_STARTED = 0;
	public static final int STATUS_LOOPING_PAUSED = 1;
	public static final int STATUS_LOOPING_PLAYING = 2;

	public SoundStatus() {}
}
