package in.veltafen.utils;

import com.badlogic.gdx.math.MathUtils;

/**
 * General helpers.
 */
public class SpiceUtils {

	/**
	 * Random int from min to max, both included.
	 */
	public static int getRandomNumberBetweenRange(int min, int max) {
		return MathUtils.random(min, max);
	}
}
