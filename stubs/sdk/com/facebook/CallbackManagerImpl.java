// Stand-in for the Facebook SDK's CallbackManagerImpl: keeps the callback registered for each
// request code and the result the signed-in device answered a login or share with. The device
// answers at once: the same onActivityResult call the activity would forward is posted to the main
// looper, and a result is delivered once.
package com.facebook;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {

	public static final int LOGIN_REQUEST = 64206;
	public static final int SHARE_REQUEST = 64207;

	private final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<Integer, FacebookCallback<?>>();
	private final Map<Integer, Object> results = new HashMap<Integer, Object>();

	public void registerCallback(int requestCode, FacebookCallback<?> callback) {
		callbacks.put(requestCode, callback);
	}

	public void answer(final int requestCode, Object result) {
		results.put(requestCode, result);
		new Handler(Looper.getMainLooper()).post(() -> onActivityResult(requestCode, -1, null));
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<Object> callback = (FacebookCallback<Object>) callbacks.get(requestCode);
		if (callback == null || !results.containsKey(requestCode)) {
			return false;
		}
		callback.onSuccess(results.remove(requestCode));
		return true;
	}
}
