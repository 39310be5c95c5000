package in.veltafen.games.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opened from a Facebook app-request notification: keeps the request_ids of its launch intent for
 * GamesUtilImpl.checkForFBNotification, then relaunches the game and finishes.
 */
public class FacebookRequestListenerActivity extends Activity {

	/** Comma-separated request ids, or null when the app was not opened from a request. */
	private static String fbRequestIds = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri target = getIntent().getData();
		fbRequestIds = (target == null) ? null : target.getQueryParameter("request_ids");

		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(launchIntent);
		finish();
	}

	public static String getFbRequestIds() {
		return fbRequestIds;
	}
}
