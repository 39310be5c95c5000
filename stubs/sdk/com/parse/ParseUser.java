// Stand-in for the Parse SDK's ParseUser: the users of the in-memory store (ParseObject). Sign-up
// refuses a username already saved, log-in checks username and password against the saved users, and
// the current user is kept in this process; with the automatic user enabled, a missing current user
// (at start or after logOut) is replaced by a new anonymous one, as in the real SDK. Callbacks are
// posted to the main looper.
package com.parse;

import com.facebook.AccessToken;

import java.util.function.Predicate;

public class ParseUser extends ParseObject {

	private static ParseUser current;
	private static boolean automaticUser;

	private String username;
	private String password;
	/** Set when the user is linked to a Facebook account (ParseFacebookUtils). */
	String facebookId;
	boolean isNew;

	public ParseUser() {
		super("_User");
	}

	public static synchronized ParseUser getCurrentUser() {
		if (current == null && automaticUser) {
			current = new ParseUser();
		}
		return current;
	}

	static synchronized void setCurrentUser(ParseUser user) {
		current = user;
	}

	public static void enableAutomaticUser() {
		automaticUser = true;
	}

	/** Logging out a user linked to Facebook also ends the device's Facebook session, as in the real SDK. */
	public static synchronized void logOut() {
		if (current != null && current.facebookId != null) {
			AccessToken.setCurrentAccessToken(null);
		}
		current = null;
	}

	public static void logInInBackground(final String username, final String password, final LogInCallback callback) {
		final ParseUser user = username == null ? null
				: findUser(u -> username.equals(u.username) && u.password != null && u.password.equals(password));
		if (user != null) {
			user.isNew = false;
			setCurrentUser(user);
		}
		Parse.post(() -> callback.done(user, user == null ? new ParseException("invalid login parameters") : null));
	}

	public void signUpInBackground(final SignUpCallback callback) {
		ParseException error = null;
		if (username == null || username.isEmpty()) {
			error = new ParseException("Username cannot be missing or blank");
		} else if (findUser(u -> username.equals(u.username)) != null) {
			error = new ParseException("username " + username + " already taken");
		} else {
			isNew = true;
			store();
			setCurrentUser(this);
		}
		final ParseException e = error;
		Parse.post(() -> callback.done(e));
	}

	static ParseUser findUser(Predicate<ParseUser> test) {
		synchronized (saved) {
			for (ParseObject object : saved) {
				if (object instanceof ParseUser && test.test((ParseUser) object)) {
					return (ParseUser) object;
				}
			}
		}
		return null;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isNew() {
		return isNew;
	}
}
