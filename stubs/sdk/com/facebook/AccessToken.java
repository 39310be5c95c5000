// Stand-in for the Facebook SDK's AccessToken: the token of the one local user this device is
// signed in to Facebook as (a fixed id and name, no friends). None is current until a login, so the
// app starts logged out; logout clears it. A token does not expire.
package com.facebook;

public final class AccessToken {

	static final String USER_ID = "100000000000001";
	static final String USER_NAME = "Local Player";

	private static AccessToken current;

	public static synchronized AccessToken getCurrentAccessToken() {
		return current;
	}

	public static synchronized void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public String getUserId() {
		return USER_ID;
	}

	public boolean isExpired() {
		return false;
	}
}
