// Stand-in for the Parse SDK's ParseInstallation: this device's one installation object, saved to
// the in-memory store like any ParseObject.
package com.parse;

public class ParseInstallation extends ParseObject {

	private static ParseInstallation current;

	private ParseInstallation() {
		super("_Installation");
	}

	public static synchronized ParseInstallation getCurrentInstallation() {
		if (current == null) {
			current = new ParseInstallation();
		}
		return current;
	}
}
