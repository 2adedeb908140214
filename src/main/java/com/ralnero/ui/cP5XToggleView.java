/*
 * Draws a controlP5 Toggle as a filled box with its caption 4 pixels below and a white X across it
 * while on; matrix and style are pushed and popped so fill, stroke and translation don't leak into
 * later drawing.
 */
package com.ralnero.ui;

import controlP5.ControllerView;
import controlP5.Toggle;

import processing.core.PGraphics;

public class cP5XToggleView implements ControllerView<Toggle> {

	@Override
	public void display(PGraphics g, Toggle toggle) {
		g.pushMatrix();
		g.pushStyle();
		// An on toggle always fills with the active colour; an off one uses the foreground colour
		// while isActive() is true and the background otherwise.
		if(toggle.isActive()){
			g.fill(toggle.getState() ? toggle.getColor().getActive():toggle.getColor().getForeground());
		}else{
			g.fill(toggle.getState() ? toggle.getColor().getActive():toggle.getColor().getBackground());
		}
		g.rect( 0, 0, toggle.getWidth(), toggle.getHeight() );

		if(toggle.isLabelVisible() ) {
			g.pushMatrix();
			g.translate(0, toggle.getHeight()+4);
			toggle.getCaptionLabel().draw(g);
			g.popMatrix();
		}

		if(toggle.getState()){
			g.stroke(-1);
			g.strokeWeight(1);
			float h = toggle.getHeight();
			float w = toggle.getWidth();
			int buf = 3;
			g.line(buf, buf, w - buf, h - buf);
			g.line(buf, h - buf, w - buf, buf);
		}
		g.popStyle();
		g.popMatrix();
	}

}
