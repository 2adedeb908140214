/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Sine {

	public static float easeIn(float t, float b, float c, float d) {
		return b + c * (1f - (float) Math.cos(t / d * Math.PI / 2));
	}

	public static float easeOut(float t, float b, float c, float d) {
		return b + c * (float) Math.sin(t / d * Math.PI / 2);
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return b + c * (1f - (float) Math.cos(t / d * Math.PI)) / 2f;
	}
}
