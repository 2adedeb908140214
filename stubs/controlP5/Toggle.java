/*
 * Stand-in for the controlP5 library, which no registry here serves: only what
 * com.ralnero.ui.cP5XToggleView and its callers use.
 */
package controlP5;

import processing.core.PGraphics;

/**
 * An on/off switch, drawn by its view at its position.
 */
public class Toggle {

	private float x;
	private float y;
	private int width = 20;
	private int height = 20;
	private boolean state = false;
	private boolean active = false;
	private CColor color = new CColor();
	private Label caption;
	private ControllerView<Toggle> view;

	public Toggle(String name) {
		caption = new Label(name);
	}

	public Toggle setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Toggle setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public Toggle setState(boolean state) {
		this.state = state;
		return this;
	}

	public Toggle setView(ControllerView<Toggle> view) {
		this.view = view;
		return this;
	}

	public boolean getState() {
		return state;
	}

	/**
	 * True while the mouse of the sketch it was last drawn for is over it.
	 */
	public boolean isActive() {
		return active;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isLabelVisible() {
		// Always true in this stub; in controlP5 the caption label can be hidden, and this then
		// reports false.
		return true;
	}

	public CColor getColor() {
		return color;
	}

	public Label getCaptionLabel() {
		return caption;
	}

	public void draw(PGraphics g) {
		active = g.parent != null && g.parent.mouseX >= x && g.parent.mouseX < x + width
				&& g.parent.mouseY >= y && g.parent.mouseY < y + height;
		g.pushMatrix();
		g.translate(x, y);
		view.display(g, this);
		g.popMatrix();
	}
}
