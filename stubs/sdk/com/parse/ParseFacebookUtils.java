// Stand-in for Parse's ParseFacebookUtils: links Parse users to the one Facebook user this device
// is signed in as (com.facebook.AccessToken). Log-in signs that user in to Facebook and makes the
// Parse user linked to it current, creating one (isNew) the first time.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;

import java.util.Collection;

public final class ParseFacebookUtils {

	public static void initialize(Context context) {
	}

	public static boolean isLinked(ParseUser user) {
		return user != null && user.facebookId != null;
	}

	public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, final LogInCallback callback) {
		final AccessToken token = new AccessToken();
		AccessToken.setCurrentAccessToken(token);
		ParseUser user = ParseUser.findUser(u -> token.getUserId().equals(u.facebookId));
		if (user == null) {
			user = new ParseUser();
			user.facebookId = token.getUserId();
			user.isNew = true;
			user.store();
		} else {
			user.isNew = false;
		}
		ParseUser.setCurrentUser(user);
		final ParseUser loggedIn = user;
		Parse.post(() -> callback.done(loggedIn, null));
	}

	/** The device answers a log-in when it is made, so no activity result is left to deliver. */
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static void linkInBackground(ParseUser user, AccessToken accessToken, final SaveCallback callback) {
		user.facebookId = accessToken.getUserId();
		user.store();
		Parse.post(() -> callback.done(null));
	}
}
