package in.veltafen.logging;

/**
 * Debug console output tagged with its priority, P1 being the most important.
 */
public class SystemLogger {

	public static void P1(String msg) {
		System.out.println("P1: " + msg);
	}

	public static void P3(String msg) {
		System.out.println("P3: " + msg);
	}
}
