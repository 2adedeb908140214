/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Quint {

	public static float easeIn(float t, float b, float c, float d) {
		return b + c * Quad.in(5, t / d);
	}

	public static float easeOut(float t, float b, float c, float d) {
		return b + c * Quad.out(5, t / d);
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return b + c * Quad.inOut(5, t / d);
	}
}
