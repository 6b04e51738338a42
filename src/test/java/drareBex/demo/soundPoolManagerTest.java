/*
 * Checks that soundPoolManager plays nothing before startSound or after stopSound, and that a play
 * in between reaches the SoundPool once.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class soundPoolManagerTest {

	@Test
	public void playsAtTheOptionsVolumeOnlyBetweenStartAndStop() {
		soundPoolManager sounds = new soundPoolManager(RuntimeEnvironment.getApplication());
		// The private pool is read by reflection so that its Robolectric shadow can report the
		// recorded playbacks.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(sounds, "mSoundPool"));
		sounds.addSound(R.raw.flute, false);
		sounds.playSound(R.raw.flute, 15);
		assertTrue(pool.getResourcePlaybacks(R.raw.flute).isEmpty());

		sounds.startSound();
		sounds.playSound(R.raw.flute, 6);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.flute).size());
		// Volume 6 plays at a left volume of 0.4, once, with loop count 0.
		assertEquals(0.4f, pool.getResourcePlaybacks(R.raw.flute).get(0).leftVolume, 0.001f);
		assertEquals(0, pool.getResourcePlaybacks(R.raw.flute).get(0).loop);

		sounds.stopSound();
		// A second stopSound must not throw.
		sounds.stopSound();
		sounds.playSound(R.raw.flute, 15);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.flute).size());
	}
}
