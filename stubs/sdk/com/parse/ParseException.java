// Stand-in for the Parse SDK's ParseException: the error a store operation reports, read by its message.
package com.parse;

public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}
