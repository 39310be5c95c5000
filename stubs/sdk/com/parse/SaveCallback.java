// Stand-in for the Parse SDK's SaveCallback: the result of a save or a Facebook link.
package com.parse;

public interface SaveCallback {
	void done(ParseException e);
}
