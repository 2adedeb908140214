/*
 * Tests Timeout's repeating ticks, pausing and past dates, and Timer's named children. They use
 * real sleeps with wide margins over the intervals.
 */
package com.ralnero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class TimeoutTest {

	/**
	 * The fields are volatile so that counts written by the timer's calls are seen by the test
	 * thread after its sleep.
	 */
	static class Counts implements Timeout.IListener {
		volatile int elapsed = 0;
		volatile int completed = 0;

		public void timerElapsed(Timeout t) {
			elapsed++;
		}

		public void timerComplete(Timeout t) {
			completed++;
		}
	}

	@Test
	public void aCountOfThreeElapsesThreeTimesThenCompletesOnce() throws Exception {
		Counts counts = new Counts();
		// An interval of 20 ms with a count of 3 should give three elapsed calls and then one
		// completion, well within the 300 ms sleep.
		Timeout timeout = new Timeout(20, 3);
		timeout.setListener(counts);
		timeout.start();
		Thread.sleep(300);
		assertEquals(3, counts.elapsed);
		assertEquals(1, counts.completed);
		assertFalse(timeout.getRunning());
	}

	@Test
	public void aPausedTimeoutDropsItsTicks() throws Exception {
		// With a count of 0 the timeout runs until stop. Ticks while paused are not counted, so
		// the count stays 0 until resume.
		Timeout timeout = new Timeout(10, 0);
		timeout.start();
		timeout.pause();
		Thread.sleep(100);
		assertEquals(0, timeout.getCurrentCount());
		timeout.resume();
		Thread.sleep(100);
		timeout.stop();
		assertTrue(timeout.getCurrentCount() > 0);
	}

	@Test
	public void aDateAlreadyPastFiresAtOnce() throws Exception {
		Counts counts = new Counts();
		// A date a minute in the past is expected to complete right after start.
		Timeout timeout = new Timeout(new Date(System.currentTimeMillis() - 60000));
		timeout.setListener(counts);
		timeout.start();
		Thread.sleep(100);
		assertEquals(1, counts.completed);
	}

	@Test
	public void aTimerChildExpiresAfterItsDurationAndResetStartsItAgain() throws Exception {
		// Timer keeps its children by name; reset starts the 100 ms again.
		Timer.create("child", 100);
		assertFalse(Timer.isExpired("child"));
		Thread.sleep(150);
		assertTrue(Timer.isExpired("child"));
		Timer.reset("child");
		assertFalse(Timer.isExpired("child"));
	}
}
