import com.ralnero.animate.RandomBezierAnimator;
import com.ralnero.app.InstallationApp;
import com.ralnero.ui.cP5XToggleView;
import com.ralnero.util.ConfigXML;
import com.ralnero.util.Logger;
import com.ralnero.util.Stats;

import controlP5.Toggle;

import processing.core.PApplet;
import processing.event.KeyEvent;

/**
 * Example installation: a dot on a random bezier path, the stats line and a toggle that shows the
 * screen calibration, in a window that data/config.xml places.
 */
public class ExampleInstallation extends PApplet {

	static final String NAME = "Example";
	static final String VERSION = "1.0";

	InstallationApp app;
	Stats stats;
	RandomBezierAnimator animator;
	Toggle toggle;

	public void setup() {
		ConfigXML.init(this, "config.xml");
		// ConfigXML must be initialised first, as the window size comes from it: 640x360 when the
		// keys are missing.
		size(ConfigXML.getInt("window.native_width", 640), ConfigXML.getInt("window.native_height", 360));

		Logger.enableToFile(sketchPath(ConfigXML.getString("logging.file", "logs/example.log")));
		Logger.enableAutoArchiving();
		InstallationApp.logHeader(NAME, VERSION);

		app = new InstallationApp(this);
		stats = new Stats(this);

		// The path stays inside an inset rectangle: for 640x360 that is x 20 to 620, y 30 to 330.
		animator = new RandomBezierAnimator(this, 20, 30, width - 40, height - 60);
		animator.repeating = true;
		animator.start();

		toggle = new Toggle("calibration").setPosition(10, height - 40).setSize(16, 16);
		toggle.setView(new cP5XToggleView());
	}

	public void draw() {
		stats.loopStart();
		background(0);
		app.update();

		animator.update();
		animator.drawDebug();
		noStroke();
		fill(255, 80, 80);
		ellipse(animator.getX(), animator.getY(), 14, 14);

		if(toggle.getState()) {
			pushStyle(); // the calibration leaves its stroke and rect mode set
			app.drawScreenCalibration();
			popStyle();
		}
		stats.draw();
		// Drawn last so it lies over the calibration and the stats line.
		toggle.draw(g);
	}

	public void mouseMoved() {
		app.mouseMoved();
	}

	public void mousePressed() {
		app.mousePressed();
		if(toggle.isActive()) {
			toggle.setState(!toggle.getState());
		}
	}

	public void mouseDragged() {
		app.mouseDragged();
	}

	public void keyPressed(KeyEvent e) {
		app.keyPressed(e);
		// ESC is handled by the InstallationApp, so Processing does not quit a second time.
		key = 0;
	}

	public void exit() {
		// The footer is logged first, then Logger.dispose, and super.exit comes last because it
		// ends the program.
		InstallationApp.logFooter(NAME, VERSION);
		Logger.dispose();
		super.exit();
	}

	public static void main(String[] args) {
		// Processing options such as --sketch-path=... come before the sketch's class name.
		PApplet.main(concat(args, new String[] { ExampleInstallation.class.getName() }));
	}
}
