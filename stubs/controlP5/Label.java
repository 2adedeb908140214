/*
 * Stand-in for the controlP5 library, which no registry here serves: only what
 * com.ralnero.ui.cP5XToggleView and its callers use.
 */
package controlP5;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * A controller's caption.
 */
public class Label {

	private String text;

	public Label(String text) {
		this.text = text;
	}

	/**
	 * Writes the text in white with its top left corner at the current origin.
	 */
	public void draw(PGraphics g) {
		g.pushStyle();
		g.fill(0xffffffff);
		g.textAlign(PApplet.LEFT, PApplet.TOP);
		g.text(text, 0, 0);
		g.popStyle();
	}
}
