/*
 * Stand-in for the controlP5 library, which no registry here serves: only what
 * com.ralnero.ui.cP5XToggleView and its callers use.
 */
package controlP5;

/**
 * A controller's colours, as ARGB ints.
 */
public class CColor {

	private int active = 0xffff9900;
	private int foreground = 0xff3399ff;
	private int background = 0xff2a2a2a;

	public int getActive() {
		return active;
	}

	public int getForeground() {
		return foreground;
	}

	public int getBackground() {
		return background;
	}
}
