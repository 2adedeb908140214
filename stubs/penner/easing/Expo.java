/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Expo {

	public static float easeIn(float t, float b, float c, float d) {
		// Negative t gives b; the library extrapolates.
		return t <= 0 ? b : b + c * (float) Math.pow(2, 10 * (t / d - 1));
	}

	public static float easeOut(float t, float b, float c, float d) {
		return t >= d ? b + c : b + c * (1f - (float) Math.pow(2, -10 * t / d));
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return t < d / 2 ? easeIn(2 * t, b, c / 2, d) : easeOut(2 * t - d, b + c / 2, c / 2, d);
	}
}
