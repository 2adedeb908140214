/*
 * Stand-in for the controlP5 library, which no registry here serves: only what
 * com.ralnero.ui.cP5XToggleView and its callers use.
 */
package controlP5;

import processing.core.PGraphics;

/**
 * Draws a controller; the controller has already translated g to its own position.
 */
public interface ControllerView<T> {

	public void display(PGraphics g, T controller);
}
