/*
 * Declares audio operations: registering sounds or effects, playing one at a volume, and
 * controlling music.
 */
package drareBex.demo;

public interface sound 
{
	public void addSound(int resource, boolean isSFX);
	public void startSound();
	public void stopSound();
	public void startMusic();
	public void stopMusic();
	public void pauseMusic();
	public void resumeMusic();
	public void playSound(int resource, int volume);

}
