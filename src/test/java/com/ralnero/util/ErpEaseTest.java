/*
 * Checks the easing curves of ErpEase, each called as curve(start, stop, position).
 */
package com.ralnero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class ErpEaseTest {

	@Test
	public void everyCurveRunsFromStartToStop() throws Exception {
		// Every declared method is treated as a curve, so the count of 33 must change whenever a
		// method is added. Each curve must give 3 at position 0 and 7 at position 1.
		Method[] curves = ErpEase.class.getDeclaredMethods();
		assertEquals(33, curves.length);
		for(Method curve : curves) {
			assertEquals(curve.getName(), 3f, (Float) curve.invoke(null, 3f, 7f, 0f), 1e-4f);
			assertEquals(curve.getName(), 7f, (Float) curve.invoke(null, 3f, 7f, 1f), 1e-4f);
		}
	}

	@Test
	public void curvesLieBetweenTheirEnds() {
		// quadIn at 0.5 gives 0.5 squared times 100, that is 25. linearIn at 0.3 from 10 to 20
		// gives 13.
		assertEquals(25f, ErpEase.quadIn(0, 100, 0.5f), 1e-4f);
		assertEquals(0.5f, ErpEase.quadInOut(0, 1, 0.5f), 1e-6f);
		assertEquals(13f, ErpEase.linearIn(10, 20, 0.3f), 1e-4f);
		float bounce = ErpEase.bounceOut(0, 1, 0.5f);
		assertTrue(bounce > 0f && bounce < 1f);
	}

	@Test
	public void backDipsBelowStartBeforeItRises() {
		assertTrue(ErpEase.backIn(0, 1, 0.3f) < 0f);
		assertTrue(ErpEase.backIn(0, 1, 0.9f) > 0f);
	}
}
