/*
 * Checks the format of Stats' display line, built in the animation thread: frame milliseconds,
 * fps, uptime as days, hours, minutes and seconds, and memory with a point or comma as the decimal
 * mark.
 */
package com.ralnero.util;

import static org.junit.Assert.assertTrue;

import com.ralnero.SketchTest;

import org.junit.Test;

public class StatsTest extends SketchTest {

	@Test
	public void theLineHoldsMsFpsUptimeAndMemory() throws Exception {
		String line = sketch.onDraw(() -> {
			Stats stats = new Stats(sketch);
			stats.loopStart();
			stats.draw();
			return stats.getDisplay();
		});
		assertTrue(line, line.matches("\\d{3}ms \\d{2,}fps up:0d,0h,0m,\\d+s mem:\\d+[.,]\\d\\d/\\d+[.,]\\d\\dMb"));
	}
}
