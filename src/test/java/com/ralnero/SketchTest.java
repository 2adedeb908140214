package com.ralnero;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the test classes that need a running sketch: one for each class, closed after it.
 */
public abstract class SketchTest {

	/**
	 * Shared by all tests of the subclass, so state one test changes carries over to the next.
	 */
	protected static TestSketch sketch;

	@BeforeClass
	public static void launchSketch() throws Exception {
		sketch = TestSketch.launch();
	}

	@AfterClass
	public static void closeSketch() {
		sketch.dispose();
		sketch.frame.dispose();
	}
}
