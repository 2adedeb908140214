/*
 * Tests for the bezier animators, run against the shared sketch that SketchTest launches. One
 * checks that a single curve reaches its last point on the frame its duration names. The other
 * checks that a repeating random animator keeps its points inside the range it was given and
 * starts each new segment where the last one ended.
 */
package com.ralnero.animate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnero.SketchTest;
import com.ralnero.util.RectangleF;

import org.junit.Test;

import processing.core.PVector;

public class BezierAnimatorTest extends SketchTest {

	@Test
	public void standsAtItsEndPointAfterItsDuration() {
		BezierAnimator animator = new BezierAnimator(sketch);
		// Four points and then a duration of 5 frames. After 4 updates it is still running; the
		// fifth update leaves it complete at the end point 100,80.
		animator.start(0, 0, 50, 0, 100, 50, 100, 80, 5);
		for(int i = 0; i < 4; i++) {
			animator.update();
		}
		assertFalse(animator.isComplete());
		animator.update();
		assertTrue(animator.isComplete());
		assertEquals(100f, animator.getX(), 1e-4f);
		assertEquals(80f, animator.getY(), 1e-4f);
	}

	@Test
	public void aRepeatingRandomAnimatorStartsEachSegmentWhereTheLastEnded() {
		RectangleF range = new RectangleF(10f, 20f, 100f, 50f);
		RandomBezierAnimator animator = new RandomBezierAnimator(sketch, 10f, 20f, 100f, 50f);
		animator.repeating = true;
		animator.duration_frames = 3;
		animator.start();
		assertTrue(range.contains(animator.start_pos.x, animator.start_pos.y));
		for(int segment = 0; segment < 5; segment++) {
			// The end is read before the updates, because once duration_frames updates have run a
			// new segment begins and its start must equal this old end.
			PVector end = animator.end_pos.get();
			assertTrue(end.toString(), range.contains(end.x, end.y));
			for(int i = 0; i < 3; i++) {
				animator.update();
			}
			assertEquals(end.x, animator.start_pos.x, 1e-4f);
			assertEquals(end.y, animator.start_pos.y, 1e-4f);
		}
	}
}
