// Stand-in for MoPub's MoPubErrorCode: why an ad failed to load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_FILL
}
