/*
 * Checks cubeLib's blocking and last-cube rules on the first layout, the three-rounds-per-level
 * counter, and that each layout puts the centre cube alone and the pairs on distinct places. The
 * mode, texture and position arrays are static, so each test rebuilds them before use.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class cubeLibTest {

	/**
	 * Builds the positions for a new cubeLib's level, then calls clear; the tests treat the result
	 * as level one.
	 */
	cubeLib levelOne() {
		cubeLib pile = new cubeLib();
		pile.loadPositions();
		pile.clear();
		return pile;
	}

	@Test
	public void onlyUnmatchedCubesOnBothSidesOfAnAxisBlock() {
		cubeLib pile = levelOne();
		// Cube 1 at (1,0,0): the centre and cube 15 on x, cubes 8 and 9 on y.
		assertTrue(pile.isPinched(1));
		cubeLib.mode[15] = 2;
		assertTrue(pile.isPinched(1));
		// With 15 matched the x axis is open on one side, but 8 and 9 still block y; matching 9
		// opens y too.
		cubeLib.mode[9] = 2;
		assertFalse(pile.isPinched(1));
		cubeLib.mode[9] = 1;
		assertTrue(pile.isPinched(1));
		assertFalse(pile.isPinched(17));
	}

	@Test
	public void theCentreIsLastOnlyWhenEveryOtherCubeIsMatched() {
		cubeLib pile = levelOne();
		// Level one holds 21 cubes, 0 to 20, so leaving 20 unmatched keeps the centre from being
		// last.
		for (int i = 1; i < 20; i++) cubeLib.mode[i] = 2;
		assertFalse(pile.isLastOne(0));
		cubeLib.mode[20] = 2;
		assertTrue(pile.isLastOne(0));
		assertFalse(pile.isLastOne(20));
	}

	@Test
	public void everyThirdRoundRaisesTheLevel() {
		cubeLib pile = new cubeLib();
		pile.newLevel = false;
		pile.newRound();
		pile.newRound();
		assertEquals(1, pile.level);
		assertFalse(pile.newLevel);
		pile.newRound();
		assertEquals(2, pile.level);
		assertEquals(0, pile.round);
		assertTrue(pile.newLevel);
	}

	@Test
	public void eachLayoutIsTheCentreAndPairsOnDistinctPlaces() {
		int[] counts = { 37, 21, 23, 25, 27, 31 };
		cubeLib pile = new cubeLib();
		for (pile.level = 1; pile.level <= 6; pile.level++) {
			pile.loadPositions();
			int count = ReflectionHelpers.getStaticField(cubeLib.class, "cubeCount");
			// Indexed by level % 6, so level 6 reads counts[0], which is 37.
			assertEquals(counts[pile.level % 6], count);
			assertEquals(0, cubeLib.texture[0]);
			Set<String> places = new HashSet<String>();
			for (int i = 0; i < count; i++) places.add(cubeLib.x[i] + "," + cubeLib.y[i] + "," + cubeLib.z[i]);
			assertEquals(count, places.size());
			for (int i = 1; i < count; i += 2) {
				assertEquals(cubeLib.texture[i], cubeLib.texture[i + 1]);
				assertTrue(cubeLib.texture[i] >= 1 && cubeLib.texture[i] <= 20);
				if (i > 1) assertTrue(cubeLib.texture[i] != cubeLib.texture[i - 1]);
			}
		}
	}
}
