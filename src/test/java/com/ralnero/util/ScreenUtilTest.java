/*
 * Tests ScreenUtil and FullScreenLite on the screens of the machine running the shared sketch.
 * Screen 0 is used for the window placement cases.
 */
package com.ralnero.util;

import static org.junit.Assert.assertEquals;

import com.ralnero.SketchTest;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreenUtilTest extends SketchTest {

	private static ScreenUtil screens;

	@BeforeClass
	public static void readScreens() {
		screens = new ScreenUtil(sketch);
	}

	@Test
	public void getMonitorBoundsClampsTheIndex() {
		Rectangle[] all = screens.getScreens();
		assertEquals(all[0], screens.getMonitorBounds(-3));
		assertEquals(all[all.length - 1], screens.getMonitorBounds(all.length + 5));
	}

	@Test
	public void picksTheScreenByTheWindowCentreThenItsTopLeftCorner() {
		Rectangle s = screens.getScreens()[0];
		// First case: the window's centre lies inside screen 0. Second case: the centre lies past
		// the screen's bottom right, but the top-left corner is inside, and the test expects 0.
		// Third case: a 100x100 window far up and left of the screen is expected to give -1.
		assertEquals(0, screens.getWindowScreenIndexOf(new Rectangle(s.x - 100, s.y - 100, 400, 400)));
		assertEquals(0, screens.getWindowScreenIndexOf(new Rectangle(s.x + s.width - 10, s.y + s.height - 10, 400, 400)));
		assertEquals(-1, screens.getWindowScreenIndexOf(new Rectangle(s.x - 500, s.y - 500, 100, 100)));
	}

	@Test
	public void fullScreenLiteClampsItsTargetAndMovesTheWindowToTheMonitorOrigin() throws Exception {
		int last = screens.getScreenCount() - 1;
		// Targets out of range are clamped to the first or last screen.
		assertEquals(0, new FullScreenLite(sketch, -2).target);
		FullScreenLite fullscreen = new FullScreenLite(sketch, last + 5);
		assertEquals(last, fullscreen.target);

		Dimension size = sketch.frame.getSize();
		// enter runs on the event thread. With false, the frame is expected to move to the last
		// monitor's origin and keep its size.
		EventQueue.invokeAndWait(() -> fullscreen.enter(false));
		assertEquals(screens.getMonitorBounds(last).getLocation(), sketch.frame.getLocation());
		assertEquals(size, sketch.frame.getSize());
	}
}
