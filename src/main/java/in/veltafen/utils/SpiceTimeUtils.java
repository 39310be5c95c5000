package in.veltafen.utils;

/**
 * Today's date as a digit string, built from MyDate.
 */
public class SpiceTimeUtils {

	public static String getDateYYYYMMDD() {
		return MyDate.getCurrentDate().getDateAsFileName();
	}

	public static String getDateDDMMYYYY() {
		MyDate today = MyDate.getCurrentDate();
		return SpiceStringUtils.getNStringForInt(today.getDay(), 2)
				+ SpiceStringUtils.getNStringForInt(today.getMonth(), 2) + today.getYear();
	}
}
