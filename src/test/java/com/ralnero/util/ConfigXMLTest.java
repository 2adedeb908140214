/*
 * Tests ConfigXML's static getters and setters against the config.xml that TestSketch.config loads
 * once per JVM. Every test reads the same loaded instance. A test that changes a value or swaps
 * the instance puts it back in finally, so later tests still see the file's values.
 */
package com.ralnero.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnero.TestSketch;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import processing.core.PApplet;
import processing.data.XML;

public class ConfigXMLTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void load() {
		TestSketch.config();
	}

	@Test
	public void readsTypedValuesThroughDotPaths() {
		assertEquals("demo", ConfigXML.getString("name"));
		assertEquals("hello", ConfigXML.getString("a.b"));
		// The test expects a.b and a.b.c to give different values, so one name can be read both as
		// an attribute and as a nested element.
		assertEquals("deep", ConfigXML.getString("a.b.c"));
		assertEquals(42, ConfigXML.getInt("a.n"));
		assertEquals(9000000000L, ConfigXML.getLong("a.l"));
		assertEquals(7, ConfigXML.getShort("a.s"));
		assertEquals(1.5f, ConfigXML.getFloat("a.f"), 0f);
		assertEquals(2.25, ConfigXML.getDouble("a.d"), 0.0);
		assertArrayEquals(new double[] { 1.5, 2, -3 }, ConfigXML.getStringAsDoublesArray("a.list"), 0.0);
	}

	@Test
	public void missingAndEmptyValuesGiveTheDefault() {
		// With no default, a missing string is null and a missing bool is false. An empty
		// attribute gives the default just as a missing one does.
		assertNull(ConfigXML.getString("a.missing"));
		assertEquals(7, ConfigXML.getInt("a.missing", 7));
		assertEquals(7, ConfigXML.getInt("nowhere.n", 7));
		assertEquals(7, ConfigXML.getInt("a.empty", 7));
		assertEquals("def", ConfigXML.getString("a.empty", "def"));
		assertTrue(ConfigXML.getBool("a.missing", true));
		assertTrue(ConfigXML.getBool("a.empty", true));
		assertFalse(ConfigXML.getBool("a.missing"));
	}

	@Test
	public void aFileThatFailsToLoadGivesTheDefaults() throws Exception {
		// The private static instance is cleared by reflection so that init has no loaded config
		// to keep. It is restored in finally for the tests that follow.
		Field instance = ConfigXML.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object loaded = instance.get(null);
		instance.set(null, null);
		try {
			ConfigXML.init(new PApplet(), new File(tmp.getRoot(), "missing.xml").getPath());
			assertFalse(ConfigXML.isValid());
			assertEquals(7, ConfigXML.getInt("window.x", 7));
			assertEquals("def", ConfigXML.getString("name", "def"));
		}
		finally {
			instance.set(null, loaded);
		}
	}

	@Test
	public void onlyOneAndTrueAreTrue() {
		// t1 to t3 must read true with no default, and f1 to f3 must read false even when the
		// default is true.
		for(String att : new String[] { "t1", "t2", "t3" }) {
			assertTrue(att, ConfigXML.getBool("flags." + att));
		}
		for(String att : new String[] { "f1", "f2", "f3" }) {
			assertFalse(att, ConfigXML.getBool("flags." + att, true));
		}
	}

	@Test
	public void setIntChangesAnExistingValueThatSaveWrites() throws Exception {
		File saved = new File(tmp.getRoot(), "saved.xml");
		// a.absent is not in the file, and the last assertion expects it not to appear in the
		// saved copy. a.n and version are set back to 42 and 1 afterwards.
		ConfigXML.setInt("a.n", 43);
		ConfigXML.setInt("a.absent", 1);
		ConfigXML.setInt("version", 2);
		try {
			assertTrue(ConfigXML.save(saved.getPath()));
		}
		finally {
			ConfigXML.setInt("a.n", 42);
			ConfigXML.setInt("version", 1);
		}
		assertEquals(2, new XML(saved).getInt("version"));
		XML a = new XML(saved).getChild("a");
		assertEquals(43, a.getInt("n"));
		assertFalse(a.hasAttribute("absent"));
	}
}
