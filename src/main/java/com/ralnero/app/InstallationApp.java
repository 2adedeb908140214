/*
 * Sets up a Processing sketch's window, cursor and timed behaviour from ConfigXML values. The
 * constructor either applies window placement at once or defers it behind a timer, and can
 * schedule an exit at a clock time. Those timers, and the periodic screen-check and bring-to-front
 * timers created in setUpWindowProperties, report back through timerComplete and timerElapsed.
 * update and the mouse handlers hide and show the cursor, keyPressed exits on ESC, and
 * drawScreenCalibration draws alignment guides.
 */
package com.ralnero.app;

import com.ralnero.util.ConfigXML;
import com.ralnero.util.FullScreenLite;
import com.ralnero.util.Logger;
import com.ralnero.util.ScreenUtil;
import com.ralnero.util.Timeout;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import processing.core.PApplet;
import processing.event.KeyEvent;

/**
 *
 * Base class for installation apps.
 * Handles configuration driven window setup, cursor hiding, a shutdown timer and screen calibration.
 *
 */
public class InstallationApp implements Timeout.IListener {

    public PApplet applet;
    public boolean isWindows;
    public ScreenUtil screen_util;

    // Cursor
    protected boolean auto_hide_cursor = true;
    public boolean cursor_visible = true;
    protected int cursor_duration_ms = 3000;
    /**
     * Deadline on the applet's millisecond clock after which update hides the cursor; checkCursor
     * pushes it forward on mouse activity.
     */
    private int cursor_timer;

    private Timeout shutdown_timer;
    private Timeout screen_target_check_timer;
    private Timeout window_init_timer;
    private Timeout bring_to_front_timer;
    /**
     * Set at the end of setUpWindowProperties so that a repeat call adds no second window listener
     * and starts no second check timer.
     */
    protected boolean window_properties_inited = false;

    /**
     *
     * @param theApplet main Processing applet instance
     */
    public InstallationApp(PApplet theApplet) {
        applet = theApplet;
        isWindows = System.getProperty("os.name").startsWith("Windows");
        screen_util = new ScreenUtil(applet);

        // The cursor first hides cursor_duration_ms (3000 by default) after construction unless
        // the mouse moves.
        cursor_timer = applet.millis() + cursor_duration_ms;

        checkHints(applet);
        
        // A positive delay in seconds postpones setUpWindowProperties until window_init_timer
        // completes, e.g. 2.5 becomes 2500 ms; zero or less applies the settings now.
        float win_delay = ConfigXML.getFloat("window.delay_setup", 0f);
        if(win_delay>0f) {
            Logger.print("delaying window setup for "+win_delay+" secs");
            long d = (long)(win_delay*1000f);
            window_init_timer = new Timeout(d, 1);
            window_init_timer.setListener(this);
            window_init_timer.start();
        }
        else {
            setUpWindowProperties();
        }

        if(ConfigXML.getBool("shutdown.enabled")) {
            String time_stmp = ConfigXML.getString("shutdown.time", "17:00");
            String[] time_parts = PApplet.split(time_stmp, ":");
            // Only an hour:minute pair is accepted; any other shape is logged and sets no timer.
            // Non-numeric parts make Integer.parseInt throw out of the constructor.
            if(time_parts.length==2) {
                int hr = Integer.parseInt(time_parts[0]);
                int min = Integer.parseInt(time_parts[1]);
                Date now = new Date();
                // next starts as the current moment and takes the configured hour and minute,
                // keeping today's date and the current seconds.
                Date next = new Date();
                next.setHours(hr);
                next.setMinutes(min);

                // A time already past today moves a day ahead, e.g. 17:00 read at 18:30 fires at
                // 17:00 tomorrow.
                if(now.getTime()>next.getTime()) {
                    Logger.print("shutdown timer: Next time has already elapsed today, so make it tomorrow");
                    next.setTime(next.getTime() + 24l*60l*60l*1000l); // tmw
                }
                shutdown_timer = new Timeout(next);
                shutdown_timer.setListener(this);
                shutdown_timer.start();
                Logger.print("Auto shutdown timer enabled for "+next);
            }
            else {
                Logger.warning("Could not parse time for shutdown timer from '"+time_stmp+"'");
            }
        }

    }

    public void setUpWindowProperties() {
        // Window target
        int target = ConfigXML.getInt("window.target", 0); // target screen
        int win_x = ConfigXML.getInt("window.x", 0);
        int win_y = ConfigXML.getInt("window.y", 0);

        if(!window_properties_inited) {
            applet.frame.addWindowListener(new WindowAdapter() {
                public void windowIconified(WindowEvent e) {
                    Logger.print("Window Minimized");
                }

                public void windowDeiconified(WindowEvent e) {
                    Logger.print("Window un-minimized");
                }
            });
        }

        // Check timer
        if(ConfigXML.getBool("window.auto_seek_target") && !window_properties_inited) {
            // The config value is in minutes; multiplying by 60000 turns the default 10 into
            // 600000 ms.
            long interval = ConfigXML.getLong("window.auto_seek_check_interval", 10); // every 10 mins
            interval *= 60*1000;
            Logger.print("Enabling auto_seek_target timer at interval of "+(interval/60f/1000f)+" minutes");
            screen_target_check_timer = new Timeout(interval, 0);
            screen_target_check_timer.setListener(this);
            screen_target_check_timer.start();
        }


        // Check bring to front timer
        if(ConfigXML.getBool("window.auto_bring_to_front") && !window_properties_inited) {
            long interval = ConfigXML.getLong("window.auto_bring_to_front_interval", 10); // every 10 mins
            interval *= 60*1000;
            Logger.print("Enabling auto_bring_to_front at interval of "+(interval/60f/1000f)+" minutes");
            // Its ticks are handled in timerElapsed; bringToFront is also called once straight
            // away.
            bring_to_front_timer = new Timeout(interval, 0);
            bring_to_front_timer.setListener(this);
            bring_to_front_timer.start();
            // Also set it off immediately
            bringToFront();
        }

        // Always on top
        if(ConfigXML.getBool("window.always_on_top")) {
            Logger.print("Setting window.always_on_top = TRUE");
            applet.frame.setAlwaysOnTop(true);
        }

        // Both branches start from the target monitor's bounds. Without scale_to_screen, width and
        // height become the native size (1024 by 768 by default). In windowed mode only x and y
        // are used for placement.
        Rectangle monitor_dims;
        if(ConfigXML.getBool("window.scale_to_screen")) {
            monitor_dims = ScreenUtil.instance.getMonitorBounds(target);
        }
        else {
            monitor_dims = ScreenUtil.instance.getMonitorBounds(target);
            monitor_dims.width = ConfigXML.getInt("window.native_width", 1024);
            monitor_dims.height = ConfigXML.getInt("window.native_height", 768);
        }




        // Is window fullscreen?
        if(ConfigXML.getBool("window.fullscreen")) {
            if(ConfigXML.getBool("window.use_fs_lib")) {
                Logger.warn("InstallationApp::use_fs_lib not implemented");
            }
            else {
                // Fullscreen supplies its own monitor bounds for the log below; use_fs_lib only
                // logs a warning.
                FullScreenLite fullscreen = new FullScreenLite(applet, target);
                fullscreen.enter(false);
                monitor_dims = fullscreen.monitor_dims;
            }
        }
        else {

            // Try and place window on the target screen
            final int screen_x = monitor_dims.x + win_x;
            // Offsets are relative to the target monitor's origin. Off Windows, screen 0 gets 22
            // extra pixels, so window.y 0 on a monitor at y 0 places the window at y 22.
            final int screen_y = monitor_dims.y + win_y + (isWindows||(target!=0) ? 0 : 22); // account for taskbar on top screen on non win

            // Do imm on event queue, dont think this makes any difference but just in case
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    // Runs later on the AWT event thread.
                    ScreenUtil.instance.setWindowPosition(screen_x, screen_y);
                }

            });

        }

        Logger.print("Screen target="+target+", dims="+monitor_dims);

        window_properties_inited = true;
    }


    /**
     * JOGL Hints are usually placed in the callers setup method so need to be a static
     * @param applet
     */
    public static void checkHints(PApplet applet) {
        // Only logs warnings and applies nothing. opengl_4x is checked first, so disable_opengl_2x
        // is reported only when opengl_4x is off.
        if(ConfigXML.getBool("optimisation.opengl_4x")) {
            Logger.warn("InstallationApp: optimisation.opengl_4x Not supported");
        }
        else if(ConfigXML.getBool("optimisation.disable_opengl_2x")) {
            Logger.warn("InstallationApp: optimisation.disable_opengl_2x Not supported");
        }

        if(ConfigXML.getBool("optimisation.native_fonts")) {
            Logger.warn("InstallationApp: optimisation.native_fonts Not supported");
        }
    }

    public void update() {
        // cursor_visible stops repeated noCursor calls until checkCursor shows the cursor again.
        if(auto_hide_cursor && cursor_visible && (applet.millis() >= cursor_timer))  {
            applet.noCursor();
            cursor_visible = false;
        }
    }

    public void timerComplete(Timeout t) {
        // Timers that were never created are null, so equals never matches them. The periodic
        // timers are handled in timerElapsed instead.
        if(t.equals(shutdown_timer)) {
            Logger.print("Shutdown timer complete @"+new Date());
            applet.exit();
        }
        else if(t.equals(window_init_timer)) {
            Logger.print("Window init delay expired @"+new Date());
            setUpWindowProperties();
        }
    }

    public void timerElapsed(Timeout t) {
        if(t.equals(screen_target_check_timer)) {
            checkWindowScreenPlacement();
        }
        else if(t.equals(bring_to_front_timer)) {
            bringToFront();
        }
    }

    protected void checkWindowScreenPlacement() {
        int target = ConfigXML.getInt("window.target", 0); // target screen
        int current = ScreenUtil.instance.getWindowScreenIndex();
        // Moves only when the window is off target and the target index exists, e.g. with two
        // screens target 1 is allowed and target 2 is skipped.
        if(target!=current && ScreenUtil.instance.getScreenCount()-1>=target) {
            Logger.print("checkWindowScreenPlacement target="+target+", current="+current+" : "+ScreenUtil.instance.toString());
            Logger.print("Target screen available, attempting move: "+current+"->"+target);
            ScreenUtil.instance.setWindowPosition(target);
            Logger.print("Post position = "+ScreenUtil.instance.toString());
        }
    }

    protected void bringToFront() {
        // toFront is queued onto the AWT event thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                applet.frame.toFront();
            }

        });
    }

    /**
     * Screen calibration, called from sub sketch.
     * Draws the screen boundaries, centre lines, circles and a grid
     * Add as function to sketch and call it when it's needed
     */
    public void drawScreenCalibration() {

        applet.noFill();
        // White at the colour mode's maximum alpha, so the guides are opaque whatever colorMode
        // the sketch set.
        applet.stroke(0xffffffff, applet.g.colorModeA);
        float sw = 2f;
        applet.strokeWeight(sw);
        float w = applet.width;
        float h = applet.height;
        float cx = w/2f;
        float cy = h/2f;
        float hsw = sw/2f;

        applet.rectMode(PApplet.CORNER);
        // Inset by half the stroke width so the whole 2 pixel border stays on screen: at 1920 by
        // 1080 it is drawn at 1,1 with size 1918 by 1078.
        applet.rect(hsw, hsw, w-sw, h-sw);
        // Cross hairs
        applet.line(0f, 0f, w, h);
        applet.line(0f, h, w, 0f);

        // Vert + horiz centre
        applet.line(cx, 0f, cx, h);
        applet.line(0f, cy, w ,cy);


        // Horiz quarters
        applet.line(0f, h/4f, w, h/4f);
        applet.line(0f, h-(h/4f), w, h-(h/4f));

        // Circle centre
        applet.ellipseMode(PApplet.CENTER);
        // These CENTER modes, and stroke weight 1 below, stay set after this method returns.
        applet.rectMode(PApplet.CENTER);
        // The centre circle spans two thirds of the shorter side, e.g. 712.8 pixels on a 1920 by
        // 1080 screen.
        float dim = PApplet.min(w,h) *0.66f;
        applet.ellipse(cx, cy, dim, dim);

        applet.strokeWeight(1f);
        int n = 8;
        // mini_rad is used as the diameter; the loop draws seven circles on each side edge, at y =
        // h/8 through 7h/8, each half off screen.
        float mini_rad = h/n;
        for(int i=0; i<n-1; i++) {
            float y = mini_rad+(i*mini_rad);
            applet.ellipse(0f, y, mini_rad, mini_rad);
            applet.ellipse(w, y, mini_rad, mini_rad);
        }

        // Sixteen divisions per axis give fifteen inner lines each, rounded to whole pixels, e.g.
        // every 120 pixels across 1920.
        float c = 16f;
        float grid_x = w/c;
        float grid_y = h/c;
        for(int col=1; col<c; col++) {
            int gx = PApplet.round(col*grid_x);
            applet.line(gx, 0f, gx, h);
        }
        for(int row=1; row<c; row++) {
            int gy = PApplet.round(row*grid_y);
            applet.line(0f, gy, w, gy);
        }
    }

    /**
     * Shows the arrow cursor if it was hidden and restarts the hide countdown from now.
     */
    private void checkCursor() {
        if(!cursor_visible) {
            cursor_visible = true;
            applet.cursor(PApplet.ARROW);
        }
        cursor_timer = applet.millis() + cursor_duration_ms;
    }

    /**
     * Write some basic stuff to the log.
     *
     * @param app_name friendly name of the app
     * @param app_version version of the app
     */
    public static void logHeader(String app_name, String app_version) {
        Logger.print("");
        Logger.print("--------------------------------------");
        Logger.print("--- START "+app_name+" app v"+app_version+" @ "+new Date());
        Logger.print("--- Java: "+System.getProperty("java.version")+", OS: "+System.getProperty("os.name")+" v."+System.getProperty("os.version"));
        Logger.print("--------------------------------------");
    }

    public static void logFooter(String app_name, String app_version) {
        Logger.print("--------------------------------------");
        Logger.print("--- STOP "+app_name+" app v"+app_version+" @ "+new Date());
        Logger.print("--------------------------------------");
    }

    public void mouseMoved() {
        checkCursor();
    }

    public void mousePressed() {
        checkCursor();
    }

    public void mouseDragged() {
        checkCursor();
    }

    /**
     * A release does not reset the cursor timer.
     */
    public void mouseReleased() {

    }

    public void keyPressed(KeyEvent e) {
        switch(e.getKeyCode()) {

            // ESC exits the sketch; other keys are ignored.
            case PApplet.ESC:
                applet.exit();
                break;

            default:
                break;
        }
    }

    public void keyReleased(KeyEvent e) {

    }

    public void stop() {

    }

    public void dispose() {

    }
}
