/*
 * Moves a point along a chain of bezier curves between random spots inside a bounds rectangle.
 * start() puts the position at a random point in the bounds and calls next(), which builds a curve
 * from the current position to a new random end point, placing each control point up to
 * control_rand away on each axis from its end. The five-argument start uses fixed ends instead.
 * When repeating is set, update() calls next() after each curve completes, so every new leg begins
 * where the last one ended and lasts duration_frames.
 */
package com.ralnero.animate;

import com.ralnero.util.RectangleF;

import processing.core.PApplet;

public class RandomBezierAnimator extends BezierAnimator {

    private RectangleF range;
    public float control_rand = 200f;
    public int duration_frames = 200;
    public boolean repeating = false;

    /**
     * Creates a new RandomBezierAnimator object
     * @param theApplet
     * @param rx bounds rectangle for target to tween between
     * @param ry
     * @param rw
     * @param rh
     */
    public RandomBezierAnimator(PApplet theApplet, float rx, float ry, float rw, float rh) {
        super(theApplet);
        range = new RectangleF(rx, ry, rw, rh);
    }

    public void start() {
        System.out.println("RandomBezierAnimator:start");
        current_pos.x = applet.random(range.x, range.getRight());
        current_pos.y = applet.random(range.y, range.getBottom());
        System.out.println(getX()+","+getY());
        next();
    }

    public void start(float x1, float y1, float x2, float y2, int duration_frames) {
        // Stored so that later legs built by next() reuse this duration.
        this.duration_frames = duration_frames;
        float sx = x1;
        float sy = y1;
        float ax = sx + applet.random(-control_rand, control_rand);
        float ay = sy + applet.random(-control_rand, control_rand);
        float ex = x2;
        float ey = y2;
        float bx = ex + applet.random(-control_rand, control_rand);
        float by = ey + applet.random(-control_rand, control_rand);
        super.start(sx, sy, ax, ay, bx, by, ex, ey, duration_frames);
    }

    public void update() {
        super.update();
        // _complete comes from the parent tweener and is checked after super.update() has advanced
        // the step.
        if(_complete && repeating) {
            next();
        }
    }

    private void next() {
        float sx = getX();
        float sy = getY();
        float ax = sx + applet.random(-control_rand, control_rand);
        float ay = sy + applet.random(-control_rand, control_rand);
        float ex = applet.random(range.x, range.getRight());
        float ey = applet.random(range.y, range.getBottom());
        float bx = ex + applet.random(-control_rand, control_rand);
        float by = ey + applet.random(-control_rand, control_rand);
        super.start(sx, sy, ax, ay, bx, by, ex, ey, duration_frames);
    }
}
