// Stand-in for the Facebook SDK's GraphRequest: the graph answers from the device's local user
// (AccessToken): /me is {id, name}, /me/friends is empty. Without a token a request fails, as the
// real one does. Answers are posted to the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

	private final Runnable answer;

	private GraphRequest(Runnable answer) {
		this.answer = answer;
	}

	public static GraphRequest newMeRequest(final AccessToken accessToken, final GraphJSONObjectCallback callback) {
		return new GraphRequest(() -> {
			Map<String, String> me = new HashMap<String, String>();
			me.put("id", AccessToken.USER_ID);
			me.put("name", AccessToken.USER_NAME);
			callback.onCompleted(accessToken == null ? null : new JSONObject(me), response(accessToken));
		});
	}

	public static GraphRequest newMyFriendsRequest(final AccessToken accessToken, final GraphJSONArrayCallback callback) {
		return new GraphRequest(() -> callback.onCompleted(accessToken == null ? null : new JSONArray(), response(accessToken)));
	}

	private static GraphResponse response(AccessToken accessToken) {
		return new GraphResponse(accessToken == null ? new FacebookRequestError("An active access token must be used") : null);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}
}
