// Stand-in for the Parse SDK's LogInCallback: the result of a log-in (user null on failure).
package com.parse;

public interface LogInCallback {
	void done(ParseUser user, ParseException e);
}
