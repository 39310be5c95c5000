// Stand-in for the Facebook SDK's ShareDialog: the device's Facebook user shares at once. Each share
// is kept in SHARED (in this process) and succeeds; the success goes to the share callback
// registered in the CallbackManager, also when it is registered after show().
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

	/** Every share made, in order. */
	public static final List<ShareContent> SHARED = new ArrayList<ShareContent>();

	private CallbackManagerImpl callbackManager;
	private boolean unanswered;

	public ShareDialog(Activity activity) {
	}

	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	public void show(ShareContent content) {
		SHARED.add(content);
		unanswered = true;
		answer();
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callbackManager = (CallbackManagerImpl) callbackManager;
		this.callbackManager.registerCallback(CallbackManagerImpl.SHARE_REQUEST, callback);
		answer();
	}

	private void answer() {
		if (unanswered && callbackManager != null) {
			unanswered = false;
			callbackManager.answer(CallbackManagerImpl.SHARE_REQUEST, new Sharer.Result());
		}
	}
}
