// Stand-in for the Facebook SDK's GraphResponse: the answer to a graph request, with its error if any.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

	private final FacebookRequestError error;
	JSONObject json;

	GraphResponse(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}

	public JSONObject getJSONObject() {
		return json;
	}
}
