/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Back {

	// How far the curve overshoots: about 10% of the change.
	static final float OVERSHOOT = 1.70158f;

	public static float easeIn(float t, float b, float c, float d) {
		float p = t / d;
		return b + c * p * p * ((OVERSHOOT + 1) * p - OVERSHOOT);
	}

	public static float easeOut(float t, float b, float c, float d) {
		return b + c - easeIn(d - t, 0, c, d);
	}

	public static float easeInOut(float t, float b, float c, float d) {
		// In-out here skips Penner's 1.525 overshoot factor.
		return t < d / 2 ? easeIn(2 * t, b, c / 2, d) : easeOut(2 * t - d, b + c / 2, c / 2, d);
	}
}
