/*
 * Tests Logger writing to files in a temporary folder. Logger's settings are static, so each test
 * points it at its own file, and the first test sets the full level mask back after narrowing it.
 */
package com.ralnero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void writesPrintWarnAndErrorThroughTheLevelMask() throws IOException {
		File log = new File(tmp.getRoot(), "app.log");
		assertTrue(Logger.enableToFile(log.getPath()));
		Logger.print("plain one");
		Logger.warn("warned");
		Logger.error("failed");
		// Only warnings and errors pass this mask, so "plain two" is dropped while "still warned"
		// is kept.
		Logger.setLogLevel(Logger.WARNINGS | Logger.ERRORS);
		Logger.print("plain two");
		Logger.warn("still warned");
		Logger.setLogLevel(Logger.VERBOSE | Logger.INFO | Logger.WARNINGS | Logger.ERRORS);

		String text = read(log);
		// Each message is checked as a space, then its text, then a newline, whatever prefix
		// Logger writes in front of it.
		assertTrue(text.contains(" plain one\n"));
		assertTrue(text.contains(" WARNING: warned\n"));
		assertTrue(text.contains(" ERROR: failed\n"));
		assertTrue(text.contains(" WARNING: still warned\n"));
		assertFalse(text.contains("plain two"));
	}

	@Test
	public void archivesALogOnlyOnceItHasReachedItsLimit() throws IOException {
		File dir = tmp.newFolder("logs");
		File log = new File(dir, "app.log");
		Logger.enableToFile(log.getPath());
		Logger.print("old line");

		// A limit far above the log's size leaves the existing file in place: there is still one
		// file, and it still holds the old line.
		Logger.enableAutoArchiving(1000000);
		assertEquals(1, dir.list().length);
		assertTrue(read(log).contains("old line"));

		// The existing log is already over a 10 limit. After the next print, the old content sits
		// in a single archive named app_ plus a date and time stamp, and the live log holds only
		// the new line.
		Logger.enableAutoArchiving(10);
		Logger.print("new line");
		File[] archives = dir.listFiles((d, name) -> name.matches("app_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.log"));
		assertEquals(1, archives.length);
		assertEquals(2, dir.list().length);
		assertTrue(read(archives[0]).contains("old line"));
		String now = read(log);
		assertEquals(1, now.split("\n").length);
		assertTrue(now.endsWith(" new line\n"));
	}
}
