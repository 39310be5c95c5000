// Stand-in for the Parse SDK's GetCallback: the object a fetch returned.
package com.parse;

public interface GetCallback<T extends ParseObject> {
	void done(T object, ParseException e);
}
