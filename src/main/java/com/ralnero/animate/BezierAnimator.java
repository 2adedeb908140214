package com.ralnero.animate;

import com.ralnero.util.ErpEase;
import com.ralnero.util.FrameTweener;
import com.ralnero.util.Logger;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Tweens along a cubic bezier curve given 4 points
 */
public class BezierAnimator extends FrameTweener {

    protected PApplet applet;

    // Positions
    protected PVector start_pos = new PVector();
    protected PVector current_pos = new PVector();
    protected PVector end_pos = new PVector();
    protected PVector control_a = new PVector();
    protected PVector control_b = new PVector();

    // Control
    public boolean use_ease = true;

    /**
     * Main constructor
     * @param theApplet the Processing applet
     */
    public BezierAnimator(PApplet theApplet) {
        applet = theApplet;
    }


    /**
     * Start the animator moving along the 4 specified points over the duration specified in frames
     * @param start_x starting point x
     * @param start_y starting point y
     * @param a_x bezier control point A for first segment
     * @param a_y bezier control point A for first segment
     * @param b_x control point B for second segment
     * @param b_y control point B for second segment
     * @param end_x ending point x
     * @param end_y ending point y
     * @param duration duration in number of frames for the complete tween
     */
    public void start(float start_x, float start_y, float a_x, float a_y, float b_x, float b_y, float end_x, float end_y, int duration) {
        start_pos.set(start_x, start_y, 0f);
        // current_pos is set to the start so getX and getY are valid before the first update.
        current_pos.set(start_x, start_y, 0f);
        end_pos.set(end_x, end_y, 0f);
        control_a.set(a_x, a_y, 0f);
        control_b.set(b_x, b_y, 0f);

        // Positions must be set before the tween starts, since update reads them.
        start(duration);
    }

    /**
     * Interupt any tween and halt animation.
     */
    public void interupt() {
        Logger.print("BezierAnimator interupt");
        super.interupt();
    }

    protected void completed(boolean interrupted) {
        super.completed(interrupted);
    }

    /**
     * Periodically call to update the tweening, e.g. from sketch's draw call
     */
    public void update() {

        // The superclass advances step first, so current_pos reflects this frame's progress rather
        // than the previous one.
        super.update();

        // step is the tween progress from the superclass; both bezierPoint calls below read pos,
        // so easing only changes timing along the curve, never its shape.
        float pos = step;
        if(use_ease) {
            // quadInOut maps 0..1 to 0..1 with slow ends, e.g. step 0.5 still gives 0.5 but early
            // and late steps move less per frame.
            pos = ErpEase.quadInOut(0f, 1f, step);
        }

        // x and y are evaluated separately with the same pos so the point stays on the one curve
        // drawn by drawDebug.
        current_pos.x = applet.bezierPoint(start_pos.x, control_a.x, control_b.x, end_pos.x, pos);
        current_pos.y = applet.bezierPoint(start_pos.y, control_a.y, control_b.y, end_pos.y, pos);
    }

    public void drawDebug() {
        drawDebug(255);
    }

    /**
     * Draws the curve, end points (large circles), control points (small circles) and the handles
     * joining each control to its own end.
     */
    public void drawDebug(int alpha) {
        applet.noFill();
        applet.stroke(0f, 255f, 255f, alpha);
        applet.bezier(start_pos.x, start_pos.y, control_a.x, control_a.y, control_b.x, control_b.y, end_pos.x, end_pos.y);

        applet.stroke(255f,255f,0f, alpha);
        applet.ellipse(start_pos.x, start_pos.y, 10f, 10f);

        applet.stroke(255f,0f,255f, alpha);
        applet.ellipse(end_pos.x, end_pos.y, 10f, 10f);

        applet.stroke(255, 255, 255f, alpha);
        applet.ellipse(control_a.x, control_a.y, 5f, 5f);
        applet.ellipse(control_b.x, control_b.y, 5f, 5f);

        applet.stroke(128f, 128f, 128f, alpha);
        applet.line(control_a.x, control_a.y, start_pos.x, start_pos.y);
        applet.line(control_b.x, control_b.y, end_pos.x, end_pos.y);
    }

    public int getDuration() {
        return frame_total;
    }

    public float getX() {
        return current_pos.x;
    }

    public float getY() { return current_pos.y; }
}
