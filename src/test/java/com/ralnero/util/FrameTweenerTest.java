/*
 * Tests the frame-counted timers: FrameTimer's expiry with and without reset, and FrameTweener's
 * position and its completed callback, which Recorder logs.
 */
package com.ralnero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FrameTweenerTest {

	static class Recorder extends FrameTweener {
		List<Boolean> completions = new ArrayList<Boolean>();

		/**
		 * Records each call's interrupted flag after the base handling, so a test can see how many
		 * completions fired and of which kind.
		 */
		protected void completed(boolean interrupted) {
			super.completed(interrupted);
			completions.add(interrupted);
		}
	}

	@Test
	public void frameTimerExpiresAtItsDurationThenResetsOrHolds() {
		// With reset on, the third step expires the timer and sets its counter back to 0. With
		// reset off, it stays expired and holds at position 1 past its duration.
		FrameTimer reset = new FrameTimer(3, true);
		reset.step();
		reset.step();
		assertFalse(reset.isExpired());
		reset.step();
		assertTrue(reset.isExpired());
		assertEquals(0, reset.getCounter());

		FrameTimer held = new FrameTimer(3, false);
		for(int i = 0; i < 5; i++) {
			held.step();
		}
		assertTrue(held.isExpired());
		assertEquals(1f, held.getPosition(), 0f);
		assertTrue(held.isExpired());
	}

	@Test
	public void aTweenStepsToOneAndCompletesOnce() {
		Recorder tween = new Recorder();
		// Four frames give steps of 0.25. The fifth update, past the end, must leave the position
		// at 1 and not call completed a second time.
		tween.start(4);
		tween.update();
		assertEquals(0.25f, tween.getPosition(), 1e-6f);
		tween.update();
		tween.update();
		assertFalse(tween.isComplete());
		tween.update();
		tween.update();
		assertEquals(1f, tween.getPosition(), 0f);
		assertTrue(tween.isComplete());
		assertEquals(Arrays.asList(false), tween.completions);
	}

	@Test
	public void interuptCompletesOnceAsInterrupted() {
		Recorder tween = new Recorder();
		tween.start(4);
		tween.update();
		// A second interupt on a tween that has already stopped must not add another completion.
		tween.interupt();
		tween.interupt();
		assertFalse(tween.isRunning());
		assertEquals(Arrays.asList(true), tween.completions);
	}
}
