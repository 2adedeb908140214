/*
 * Picks a monitor by index, clamped to the screens present, and records the bounds of its first
 * configuration; enter() moves the applet's frame to that monitor's top-left corner and can resize
 * it to cover the whole screen.
 */
package com.ralnero.util;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import processing.core.PApplet;

public class FullScreenLite {
	private PApplet applet;
	public int target;
	public Rectangle monitor_dims;

	public FullScreenLite(PApplet applet, int target) {
		this.applet = applet;
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] gs = ge.getScreenDevices();
		// clamp target to the range of available screens
		if (target >= gs.length) target = gs.length - 1;
		if (target < 0) target = 0;
		GraphicsDevice gd = gs[target];
		GraphicsConfiguration[] gc = gd.getConfigurations();
		this.target = target;
		// These bounds are in shared desktop coordinates, so x and y are offsets that can be
		// non-zero for a secondary screen.
		monitor_dims = gc[0].getBounds();
	}

	public void enter(boolean set_size) {
		applet.frame.setLocation(monitor_dims.x, monitor_dims.y);
		if(set_size){
			applet.frame.setBounds(monitor_dims.x, monitor_dims.y, monitor_dims.width, monitor_dims.height);
		}
	}
}
