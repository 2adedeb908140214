package com.ralnero;

import com.ralnero.util.ConfigXML;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import processing.core.PApplet;

/**
 * A real 200x150 sketch for the tests. Work handed to onDraw runs in its animation thread; exit()
 * only counts the calls, since in Processing 2 it ends the JVM.
 */
public class TestSketch extends PApplet {

	public volatile int exits = 0;
	/**
	 * Tests add tasks and draw drains them, so each task runs on the animation thread.
	 */
	private final LinkedBlockingQueue<FutureTask<?>> tasks = new LinkedBlockingQueue<FutureTask<?>>();

	public void setup() {
		size(200, 150);
		noSmooth();
	}

	public void draw() {
		FutureTask<?> task;
		while((task = tasks.poll()) != null) {
			task.run();
		}
	}

	public void exit() {
		exits++;
	}

	public <T> T onDraw(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		tasks.add(task);
		// Gives up after ten seconds with a TimeoutException if draw stops running.
		return task.get(10, TimeUnit.SECONDS);
	}

	/** Starts a sketch, with src/test/resources/config.xml loaded, and waits for its first frame. */
	public static TestSketch launch() throws Exception {
		config();
		TestSketch sketch = new TestSketch();
		PApplet.runSketch(new String[] { "TestSketch" }, sketch);
		// Returns once draw has run, so the sketch is drawing before any test starts.
		sketch.onDraw(() -> null);
		return sketch;
	}

	private static boolean configured = false;

	/**
	 * Loads only once, whichever class asks first.
	 */
	public static synchronized void config() {
		if(!configured) {
			ConfigXML.init(new PApplet(), new File("src/test/resources/config.xml").getAbsolutePath());
			configured = true;
		}
	}
}
