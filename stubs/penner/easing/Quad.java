/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Quad {

	public static float easeIn(float t, float b, float c, float d) {
		return b + c * in(2, t / d);
	}

	public static float easeOut(float t, float b, float c, float d) {
		return b + c * out(2, t / d);
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return b + c * inOut(2, t / d);
	}

	// The power curves of Quad, Cubic, Quart and Quint, over the fraction p of the duration.
	static float in(int power, float p) {
		return (float) Math.pow(p, power);
	}

	static float out(int power, float p) {
		return 1f - in(power, 1f - p);
	}

	static float inOut(int power, float p) {
		return p < 0.5f ? in(power, 2f * p) / 2f : 0.5f + out(power, 2f * p - 1f) / 2f;
	}
}
