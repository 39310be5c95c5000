// Stand-in for AdMob's AdRequest: a request for an ad, with no targeting.
package com.google.android.gms.ads;

public final class AdRequest {

	/** The error code of a request no ad was found for. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
