// Stand-in for the Facebook SDK's GraphRequest: the graph answers from the device's local user
// (AccessToken): /me is {id, name}, /me/friends is empty. App requests are kept in this process:
// POST <user>/apprequests sends one, GET me/apprequests lists those sent to the local user, DELETE
// <request id> removes one. Without a token a request fails, as the real one does. Answers are
// posted to the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphRequest {

	/** The app requests on the graph, each {id, from, to, message, data}. */
	public static final List<JSONObject> APP_REQUESTS = new ArrayList<JSONObject>();

	private final Runnable answer;

	private GraphRequest(Runnable answer) {
		this.answer = answer;
	}

	public GraphRequest(final AccessToken accessToken, final String graphPath, final Bundle parameters,
			final HttpMethod httpMethod, final Callback callback) {
		this(() -> {
			GraphResponse response = response(accessToken);
			if (accessToken != null)
				response.json = appRequests(graphPath, parameters, httpMethod);
			if (callback != null)
				callback.onCompleted(response);
		});
	}

	private static JSONObject appRequests(String graphPath, Bundle parameters, HttpMethod httpMethod) {
		try {
			synchronized (APP_REQUESTS) {
				if (httpMethod == HttpMethod.DELETE) {
					for (JSONObject request : APP_REQUESTS)
						if (request.getString("id").equals(graphPath)) {
							APP_REQUESTS.remove(request);
							break;
						}
					return new JSONObject().put("success", true);
				}
				if (httpMethod == HttpMethod.POST) {
					String to = graphPath.substring(0, graphPath.indexOf('/'));
					String requestId = String.valueOf(1000 + APP_REQUESTS.size());
					APP_REQUESTS.add(new JSONObject().put("id", requestId + "_" + to)
							.put("from", new JSONObject().put("id", AccessToken.USER_ID).put("name", AccessToken.USER_NAME))
							.put("to", new JSONObject().put("id", to))
							.put("message", parameters.getString("message")).put("data", parameters.getString("data")));
					return new JSONObject().put("request", requestId).put("to", new JSONArray().put(to));
				}
				JSONArray received = new JSONArray();
				for (JSONObject request : APP_REQUESTS)
					if (request.getJSONObject("to").getString("id").equals(AccessToken.USER_ID))
						received.put(request);
				return new JSONObject().put("data", received);
			}
		} catch (org.json.JSONException e) {
			throw new RuntimeException(e);
		}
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

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}
}
