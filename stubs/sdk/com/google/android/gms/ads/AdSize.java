// Stand-in for AdMob's AdSize: the banner sizes asked for (nothing is ever drawn at them).
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();

	private AdSize() {
	}
}
