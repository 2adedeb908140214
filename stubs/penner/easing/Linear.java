/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Linear {

	public static float easeIn(float t, float b, float c, float d) {
		return b + c * t / d;
	}

	public static float easeOut(float t, float b, float c, float d) {
		return b + c * t / d;
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return b + c * t / d;
	}
}
