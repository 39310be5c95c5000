// Stand-in for the Facebook SDK's LoginManager: login signs the device's local Facebook user in (its
// AccessToken becomes current) and answers the callback registered through the last CallbackManager
// given to registerCallback; logout clears the token.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

	private static LoginManager instance;

	private CallbackManagerImpl callbackManager;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callbackManager = (CallbackManagerImpl) callbackManager;
		this.callbackManager.registerCallback(CallbackManagerImpl.LOGIN_REQUEST, callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		AccessToken token = new AccessToken();
		AccessToken.setCurrentAccessToken(token);
		if (callbackManager != null) {
			callbackManager.answer(CallbackManagerImpl.LOGIN_REQUEST, new LoginResult(token));
		}
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
