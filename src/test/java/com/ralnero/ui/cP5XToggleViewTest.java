package com.ralnero.ui;

import static org.junit.Assert.assertEquals;

import com.ralnero.SketchTest;

import controlP5.CColor;
import controlP5.Toggle;

import org.junit.Test;

import processing.core.PGraphics;

/**
 * Renders a toggle drawn by cP5XToggleView into an offscreen buffer and checks single pixels. When
 * on, the box is filled in the active colour with a white cross; when off, it is filled in the
 * background colour with no cross.
 */
public class cP5XToggleViewTest extends SketchTest {

	private static final int W = 50;
	private static final int WHITE = 0xffffffff;

	@Test
	public void drawsTheBoxInItsStateColourCrossedWhenOn() {
		// a 30x30 box at 5,5: its diagonals cross at 20,20; 20,10 lies off them
		Toggle toggle = new Toggle("toggle").setPosition(5, 5).setSize(30, 30);
		toggle.setView(new cP5XToggleView());
		CColor colour = toggle.getColor();

		int[] on = render(toggle.setState(true));
		assertEquals(colour.getActive(), on[10 * W + 20]);
		assertEquals(WHITE, on[20 * W + 20]);

		int[] off = render(toggle.setState(false));
		assertEquals(colour.getBackground(), off[10 * W + 20]);
		assertEquals(colour.getBackground(), off[20 * W + 20]);
	}

	/**
	 * Each call gets a fresh 50x60 buffer cleared to black, with smoothing off so diagonal pixels
	 * are exact. Index the result as y * W + x.
	 */
	private int[] render(Toggle toggle) {
		PGraphics g = sketch.createGraphics(W, 60);
		g.beginDraw();
		g.noSmooth();
		g.background(0);
		toggle.draw(g);
		g.endDraw();
		g.loadPixels();
		return g.pixels;
	}
}
