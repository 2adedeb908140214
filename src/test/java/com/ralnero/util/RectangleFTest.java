/*
 * Tests RectangleF's parsing from strings, union, the edge rules of intersects and contains, and
 * norm.
 */
package com.ralnero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RectangleFTest {

	@Test
	public void fromStringGivesMissingAndUnparsablePartsTheDefault() {
		// A part that is missing or does not parse takes the default: 0 unless one is given, here
		// 5 for both "x" and "NaN".
		assertEquals(new RectangleF(1f, 2f, 0f, 0f), RectangleF.fromString("1, 2"));
		assertEquals(new RectangleF(3f, 5f, 5f, 5f), RectangleF.fromString("3,x,NaN", 5f));
	}

	@Test
	public void unionCoversBoth() {
		RectangleF a = new RectangleF(0f, 0f, 10f, 10f);
		// The union spans x from -5 to 10 and y from 0 to 30, that is 15 by 30, and leaves a
		// unchanged.
		assertEquals(new RectangleF(-5f, 0f, 15f, 30f), a.union(new RectangleF(-5f, 20f, 2f, 10f)));
		assertEquals(new RectangleF(0f, 0f, 10f, 10f), a);
	}

	@Test
	public void rectanglesSharingOnlyAnEdgeDoNotIntersect() {
		RectangleF a = new RectangleF(0f, 0f, 10f, 10f);
		// Touching only at x = 10 is not an intersection, while contains does count the edges.
		assertFalse(a.intersects(10f, 0f, 5f, 5f));
		assertTrue(a.intersects(9.5f, 0f, 5f, 5f));
	}

	@Test
	public void containsIncludesTheEdges() {
		RectangleF a = new RectangleF(0f, 0f, 10f, 10f);
		assertTrue(a.contains(10f, 10f));
		assertTrue(a.contains(0f, 5f));
		assertFalse(a.contains(10.01f, 5f));
	}

	@Test
	public void normScalesTheSizeByTheRangeOnly() {
		RectangleF a = new RectangleF(60f, 30f, 20f, 10f);
		// x becomes (60-50)/100 = 0.1 and y becomes (30-20)/50 = 0.2. The size is divided by the
		// range without the offset: 20/100 and 10/50, both 0.2.
		a.norm(50f, 150f, 20f, 70f);
		assertEquals(new RectangleF(0.1f, 0.2f, 0.2f, 0.2f), a);
	}
}
