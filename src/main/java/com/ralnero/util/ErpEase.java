/*
 * Interpolates from start to stop along the penner.easing curves. Each method calls its curve with
 * time amt, begin 0, change 1 and duration 1, so the curve yields a progress value, mostly in
 * 0..1. The progress is then applied as start + (stop - start) * progress. amt is meant to run
 * from 0 to 1, and nothing here clamps it, so values outside that range go straight to the curve.
 */
package com.ralnero.util;

import penner.easing.Back;
import penner.easing.Bounce;
import penner.easing.Circ;
import penner.easing.Cubic;
import penner.easing.Elastic;
import penner.easing.Expo;
import penner.easing.Linear;
import penner.easing.Quad;
import penner.easing.Quart;
import penner.easing.Quint;
import penner.easing.Sine;

public class ErpEase {

	static public float linearInOut(float start, float stop, float amt){
		// The linear curve returns amt itself, so this is a plain lerp: (10, 20, 0.25) gives 12.5.
		return start + (stop - start) * Linear.easeInOut(amt, 0, 1, 1);
	}
	static public float linearIn(float start, float stop, float amt){
		return start + (stop - start) * Linear.easeIn(amt, 0, 1, 1);
	}
	static public float linearOut(float start, float stop, float amt){
		return start + (stop - start) * Linear.easeOut(amt, 0, 1, 1);
	}
	// Quadratic
	static public float quadInOut(float start, float stop, float amt){
		// The in-out quad curve is symmetric, so at amt 0.5 it gives the exact midpoint: (10, 20,
		// 0.5) gives 15.
		return start + (stop - start) * Quad.easeInOut(amt, 0, 1, 1);
	}
	static public float quadIn(float start, float stop, float amt){
		// Quad.easeIn returns amt squared, so (10, 20, 0.5) gives 10 + 10 * 0.25 = 12.5, behind
		// the linear midpoint.
		return start + (stop - start) * Quad.easeIn(amt, 0, 1, 1);
	}
	static public float quadOut(float start, float stop, float amt){
		// Quad.easeOut returns amt * (2 - amt), which is 0.75 at amt 0.5, so the same inputs give
		// 17.5.
		return start + (stop - start) * Quad.easeOut(amt, 0, 1, 1);
	}
	// Cubic
	static public float cubicInOut(float start, float stop, float amt){
		return start + (stop - start) * Cubic.easeInOut(amt, 0, 1, 1);
	}
	static public float cubicIn(float start, float stop, float amt){
		return start + (stop - start) * Cubic.easeIn(amt, 0, 1, 1);
	}
	static public float cubicOut(float start, float stop, float amt){
		return start + (stop - start) * Cubic.easeOut(amt, 0, 1, 1);
	}
	// Quartic
	static public float quartInOut(float start, float stop, float amt){
		return start + (stop - start) * Quart.easeInOut(amt, 0, 1, 1);
	}
	static public float quartIn(float start, float stop, float amt){
		return start + (stop - start) * Quart.easeIn(amt, 0, 1, 1);
	}
	static public float quartOut(float start, float stop, float amt){
		return start + (stop - start) * Quart.easeOut(amt, 0, 1, 1);
	}
	// Quintic
	static public float quintInOut(float start, float stop, float amt){
		return start + (stop - start) * Quint.easeInOut(amt, 0, 1, 1);
	}
	static public float quintIn(float start, float stop, float amt){
		return start + (stop - start) * Quint.easeIn(amt, 0, 1, 1);
	}
	static public float quintOut(float start, float stop, float amt){
		return start + (stop - start) * Quint.easeOut(amt, 0, 1, 1);
	}
	// Circular
	static public float circInOut(float start, float stop, float amt){
		return start + (stop - start) * Circ.easeInOut(amt, 0, 1, 1);
	}
	static public float circIn(float start, float stop, float amt){
		return start + (stop - start) * Circ.easeIn(amt, 0, 1, 1);
	}
	static public float circOut(float start, float stop, float amt){
		return start + (stop - start) * Circ.easeOut(amt, 0, 1, 1);
	}
	// Exponential
	static public float expoInOut(float start, float stop, float amt){
		return start + (stop - start) * Expo.easeInOut(amt, 0, 1, 1);
	}
	static public float expoIn(float start, float stop, float amt){
		// Expo.easeIn returns exactly 0 at amt 0, so the result is exactly start there; just above
		// 0 it starts at about 2^-10 of the distance.
		return start + (stop - start) * Expo.easeIn(amt, 0, 1, 1);
	}
	static public float expoOut(float start, float stop, float amt){
		return start + (stop - start) * Expo.easeOut(amt, 0, 1, 1);
	}
	// Back
	static public float backInOut(float start, float stop, float amt){
		// Back curves dip below 0 and rise above 1 during the move, so the result overshoots start
		// and stop before it settles.
		return start + (stop - start) * Back.easeInOut(amt, 0, 1, 1);
	}
	static public float backIn(float start, float stop, float amt){
		return start + (stop - start) * Back.easeIn(amt, 0, 1, 1);
	}
	static public float backOut(float start, float stop, float amt){
		return start + (stop - start) * Back.easeOut(amt, 0, 1, 1);
	}
	// Sine
	static public float sineInOut(float start, float stop, float amt){
		return start + (stop - start) * Sine.easeInOut(amt, 0, 1, 1);
	}
	static public float sineIn(float start, float stop, float amt){
		return start + (stop - start) * Sine.easeIn(amt, 0, 1, 1);
	}
	static public float sineOut(float start, float stop, float amt){
		return start + (stop - start) * Sine.easeOut(amt, 0, 1, 1);
	}
	// Elastic
	static public float elasticInOut(float start, float stop, float amt){
		// Elastic curves oscillate around the end values, so the result can swing outside the
		// start..stop range.
		return start + (stop - start) * Elastic.easeInOut(amt, 0, 1, 1);
	}
	static public float elasticIn(float start, float stop, float amt){
		return start + (stop - start) * Elastic.easeIn(amt, 0, 1, 1);
	}
	static public float elasticOut(float start, float stop, float amt){
		return start + (stop - start) * Elastic.easeOut(amt, 0, 1, 1);
	}
	// Bounce
	static public float bounceInOut(float start, float stop, float amt){
		return start + (stop - start) * Bounce.easeInOut(amt, 0, 1, 1);
	}
	static public float bounceIn(float start, float stop, float amt){
		return start + (stop - start) * Bounce.easeIn(amt, 0, 1, 1);
	}
	static public float bounceOut(float start, float stop, float amt){
		// Bounce progress stays within 0..1, so the result stays between start and stop while it
		// rebounds toward stop.
		return start + (stop - start) * Bounce.easeOut(amt, 0, 1, 1);
	}

	
}
