// Stand-in for MoPub's MoPubConversionTracker: there is no ad server to report the app open to.
package com.mopub.mobileads;

import android.content.Context;

public class MoPubConversionTracker {

	public void reportAppOpen(Context context) {
	}
}
