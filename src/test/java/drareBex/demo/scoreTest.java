/*
 * Checks score's points rule and its display: 12 seconds at multiplier 5 gives 60, 5 seconds gives
 * a flat 5, and 123456 shows as the digits 23456.
 */
package drareBex.demo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class scoreTest {

	@Test
	public void pointsAreSecondsTimesTheMultiplierOrAFlatFiveUnderSixSeconds() {
		score s = new score();
		s.timer = 12;
		s.add(5);
		assertEquals(60, s.buffer);
		s.timer = 5;
		s.add(5);
		assertEquals(65, s.buffer);
	}

	@Test
	public void theTotalShowsItsLastFiveDigits() {
		score s = new score();
		s.total = 123455;
		s.buffer = 1;
		s.incrementTotal();
		assertEquals(123456, s.total);
		assertEquals(0, s.buffer);
		assertEquals("23456", "" + s.tenThousands + s.thousands + s.hundreds + s.tens + s.ones);
	}
}
