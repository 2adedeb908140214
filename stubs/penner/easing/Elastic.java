/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Elastic {

	// An oscillation of period 0.3 d whose amplitude grows as a power of 2 towards the end.
	public static float easeIn(float t, float b, float c, float d) {
		float p = t / d;
		// Clamps t outside 0 to d; the library extrapolates there.
		if(p <= 0 || p >= 1) {
			return p <= 0 ? b : b + c;
		}
		return b - c * (float) (Math.pow(2, 10 * (p - 1)) * Math.sin((p - 1.075) * 2 * Math.PI / 0.3));
	}

	public static float easeOut(float t, float b, float c, float d) {
		return b + c - easeIn(d - t, 0, c, d);
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return t < d / 2 ? easeIn(2 * t, b, c / 2, d) : easeOut(2 * t - d, b + c / 2, c / 2, d);
	}
}
