/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Circ {

	public static float easeIn(float t, float b, float c, float d) {
		float p = t / d;
		return b + c * (1f - (float) Math.sqrt(1 - p * p));
	}

	public static float easeOut(float t, float b, float c, float d) {
		float p = t / d - 1;
		return b + c * (float) Math.sqrt(1 - p * p);
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return t < d / 2 ? easeIn(2 * t, b, c / 2, d) : easeOut(2 * t - d, b + c / 2, c / 2, d);
	}
}
