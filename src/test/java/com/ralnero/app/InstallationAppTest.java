/*
 * Tests of InstallationApp against the shared sketch, driven by the values it reads from
 * ConfigXML. set edits the loaded config in memory. plainConfig resets the window delay,
 * always-on-top, shutdown entries and the exit count before each test, so each test changes only
 * what it needs. Console output is captured for the shutdown cases, and drawing goes through
 * onDraw so that it runs in the sketch's animation thread.
 */
package com.ralnero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.ralnero.SketchTest;
import com.ralnero.util.ConfigXML;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.event.KeyEvent;

public class InstallationAppTest extends SketchTest {

	/**
	 * Changes an attribute of a top-level element of the loaded config in memory only; nothing is
	 * written to disk here.
	 */
	private static void set(String element, String attribute, String value) {
		ConfigXML.getXMLChild(element).setString(attribute, value);
	}

	@Before
	public void plainConfig() {
		set("window", "delay_setup", "0");
		set("window", "always_on_top", "false");
		set("shutdown", "enabled", "false");
		// exit() on the test sketch only counts its calls, so the count is cleared before the key
		// and shutdown tests read it.
		sketch.exits = 0;
	}

	/** What the library logs to the console while the app is made. */
	private static String logOfNewApp() {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		System.setErr(new PrintStream(log, true));
		try {
			new InstallationApp(sketch);
		}
		finally {
			System.setOut(out);
			System.setErr(err);
		}
		return log.toString();
	}

	@Test
	public void placesTheWindowOnItsTargetOnceTheDelayIsOver() throws Exception {
		set("window", "delay_setup", "0.5");
		set("window", "x", "70");
		set("window", "y", "60");
		set("window", "target", "0");
		set("window", "always_on_top", "true");
		InstallationApp app = new InstallationApp(sketch);
		// On Windows the frame is expected at the configured 70,60; elsewhere 22 pixels lower, at
		// 70,82.
		Point target = new Point(70, app.isWindows ? 60 : 82);
		// An empty task run through invokeAndWait waits until window work already queued on the
		// event thread has run, and only then is the location read.
		EventQueue.invokeAndWait(() -> { });
		assertNotEquals(target, sketch.frame.getLocation());

		// The delay is 0.5 s, so a one-second sleep lets it pass before the queue is flushed a
		// second time.
		Thread.sleep(1000);
		EventQueue.invokeAndWait(() -> { });
		assertEquals(target, sketch.frame.getLocation());
		assertTrue(sketch.frame.isAlwaysOnTop());
	}

	@Test
	public void schedulesAShutdownTimePastTodayForTomorrow() throws Exception {
		// The shutdown time is set one minute in the past. The test is skipped when that minute
		// falls on the previous day, as it would at 00:00.
		Calendar when = Calendar.getInstance();
		int today = when.get(Calendar.DAY_OF_YEAR);
		when.add(Calendar.MINUTE, -1);
		assumeTrue(when.get(Calendar.DAY_OF_YEAR) == today);
		set("shutdown", "enabled", "true");
		set("shutdown", "time", new SimpleDateFormat("HH:mm").format(when.getTime()));

		String log = logOfNewApp();
		// A time already past today must be scheduled for tomorrow. The log is matched only up to
		// the minute and its colon, so the seconds don't matter.
		when.add(Calendar.DAY_OF_YEAR, 1);
		String tomorrow = new SimpleDateFormat("EEE MMM dd HH:mm:", Locale.US).format(when.getTime());
		assertTrue(log, log.contains("Auto shutdown timer enabled for " + tomorrow));
		// The short pause checks that no exit fires right away.
		Thread.sleep(200);
		assertEquals(0, sketch.exits);
	}

	@Test
	public void aShutdownTimeThatIsNotHoursAndMinutesSchedulesNothing() {
		set("shutdown", "enabled", "true");
		set("shutdown", "time", "9am");
		String log = logOfNewApp();
		assertTrue(log, log.contains("WARNING: Could not parse time for shutdown timer from '9am'"));
		assertFalse(log.contains("Auto shutdown timer enabled"));
	}

	@Test
	public void hidesTheCursorWhenTheMouseRestsAndShowsItOnAMove() throws Exception {
		InstallationApp app = new InstallationApp(sketch);
		// The cursor hides after 100 ms of rest, so the 200 ms sleep below passes that limit.
		app.cursor_duration_ms = 100;
		app.mouseMoved();
		app.update();
		assertTrue(app.cursor_visible);

		Thread.sleep(200);
		app.update();
		assertFalse(app.cursor_visible);
		// A hidden cursor shows as a custom cursor type and a visible one as the default type.
		assertEquals(Cursor.CUSTOM_CURSOR, sketch.getCursor().getType());

		app.mouseMoved();
		assertTrue(app.cursor_visible);
		assertEquals(Cursor.DEFAULT_CURSOR, sketch.getCursor().getType());
	}

	@Test
	public void escapeExitsAndOtherKeysDoNot() {
		InstallationApp app = new InstallationApp(sketch);
		// 'a' is sent with key code 65; ESC is passed as both the key and the key code.
		app.keyPressed(new KeyEvent(null, 0, KeyEvent.PRESS, 0, 'a', 65));
		assertEquals(0, sketch.exits);
		app.keyPressed(new KeyEvent(null, 0, KeyEvent.PRESS, 0, PApplet.ESC, PApplet.ESC));
		assertEquals(1, sketch.exits);
	}

	@Test
	public void drawsTheCalibrationOverTheBackground() throws Exception {
		InstallationApp app = new InstallationApp(sketch);
		// The pixels are cloned inside the animation thread, so the array read below is not
		// redrawn by later frames.
		int[] px = sketch.onDraw(() -> {
			sketch.background(0);
			app.drawScreenCalibration();
			sketch.loadPixels();
			return sketch.pixels.clone();
		});
		int w = sketch.width;
		int white = 0xffffffff;
		// The sketch is 200 wide, so px[y * w + x] is the pixel at x,y. The checks read 0,60 on
		// the border, 99,60 on the vertical centre, 60,74 on the horizontal centre, 50,100 on the
		// grid, and 31,14 on bare background.
		assertEquals("border", white, px[60 * w]);
		assertEquals("vertical centre", white, px[60 * w + 99]);
		assertEquals("horizontal centre", white, px[74 * w + 60]);
		assertEquals("grid", white, px[100 * w + 50]);
		assertEquals("background", 0xff000000, px[14 * w + 31]);
	}
}
