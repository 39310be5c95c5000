// Stand-in for Chartboost's CBLogging: the logging levels (nothing is logged).
package com.chartboost.sdk.Libraries;

public final class CBLogging {

	public enum Level {
		ALL
	}
}
