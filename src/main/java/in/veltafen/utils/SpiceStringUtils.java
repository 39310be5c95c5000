package in.veltafen.utils;

/**
 * String helpers.
 */
public class SpiceStringUtils {

	/**
	 * Left-pads value with zeros to digits characters: (5, 4) gives "0005".
	 */
	public static String getNStringForInt(int value, int digits) {
		String s = Integer.toString(value);
		while (s.length() < digits)
			s = "0" + s;
		return s;
	}
}
