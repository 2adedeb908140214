/*
 * Stand-in for the penner.easing library, which no registry here serves: only what
 * com.ralnero.util.ErpEase calls. t is the time of duration d, b the beginning value, c the change.
 */
package penner.easing;

public class Bounce {

	public static float easeIn(float t, float b, float c, float d) {
		return b + c - easeOut(d - t, 0, c, d);
	}

	// Falls with constant acceleration to the end value, then bounces back up three times,
	// each bounce lower and shorter: parabolas that meet the end value at p = 1/2.75, 2/2.75,
	// 2.5/2.75 and 1.
	public static float easeOut(float t, float b, float c, float d) {
		float p = t / d;
		float k = 7.5625f; // 2.75 squared, so the first parabola reaches 1 at p = 1/2.75
		float v;
		if(p < 1f / 2.75f) {
			v = k * p * p;
		}
		else if(p < 2f / 2.75f) {
			p -= 1.5f / 2.75f;
			v = k * p * p + 0.75f;
		}
		else if(p < 2.5f / 2.75f) {
			p -= 2.25f / 2.75f;
			v = k * p * p + 0.9375f;
		}
		else {
			p -= 2.625f / 2.75f;
			v = k * p * p + 0.984375f;
		}
		return b + c * v;
	}

	public static float easeInOut(float t, float b, float c, float d) {
		return t < d / 2 ? easeIn(2 * t, b, c / 2, d) : easeOut(2 * t - d, b + c / 2, c / 2, d);
	}
}
