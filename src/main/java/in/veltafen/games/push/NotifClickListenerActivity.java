/*
 * Acts as the screen a push notification opens. It reads the notification's JSON from the
 * "notif_data" extra and logs the click. It copies the title and messages into the app's own
 * launch intent, starts that intent and finishes at once. The raw JSON string is also kept in a
 * static field so other code can collect it once through getNotificationData.
 */
package in.veltafen.games.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import in.veltafen.logger.SpiceLoggerAgent;

import org.json.JSONObject;

public class NotifClickListenerActivity extends Activity {

	/**
	 * Static, so it is shared across instances and survives this activity finishing. It is set on
	 * each click that carries data and cleared by getNotificationData.
	 */
	private static String notifDataString = null;
	public final static String NOTIF_TITLE = "NOTIF_TITLE";
	public final static String NOTIF_MESSAGE = "NOTIF_MSG";
	public final static String NOTIF_ADDITIONAL_MESSAGE = "NOTIF_ADDITIONAL_MESSAGE";
	public final static String NOTIF_UPDATE = "NOTIF_UPDATE";
	public final static String NOTIF_INFO = "NOTIF_INFO";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("SocialSDK: ", "launched by notif clicked");

		
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

		String pkgName = getPackageName();
		// CLEAR_TOP removes activities above an existing launch activity, and SINGLE_TOP hands the
		// intent to that instance instead of creating a new one.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		/*----- Code to send intent holding notification data ------ */
		if(getIntent().getExtras() != null && getIntent().getExtras().getString("notif_data") != null && getIntent().getExtras().getString("notif_data").length() != 0)
		{
			// Any missing key or malformed JSON lands in the catch. The launch intent is still
			// started, carrying only the extras set before the failure, and notifDataString keeps
			// the raw string.
			try {
				notifDataString = getIntent().getExtras().getString("notif_data");
				JSONObject jsonMsg = new JSONObject(notifDataString);

				String notif_type = jsonMsg.getString("notif_type");
				SpiceLoggerAgent.internalLogNotifClicked(notif_type);

				Log.d("SocialSDK: ", "notif clicked: " + notif_type);

				launchIntent.putExtra(NOTIF_TITLE,jsonMsg.getString("notif_title"));
				launchIntent.putExtra(NOTIF_MESSAGE,jsonMsg.getString("notif_msg"));
				// When there is no additional message, the main message is used, so
				// NOTIF_ADDITIONAL_MESSAGE is always set after a successful parse.
				if( jsonMsg.has("notif_additional_message"))
					launchIntent.putExtra(NOTIF_ADDITIONAL_MESSAGE,jsonMsg.getString("notif_additional_message"));
				else
					launchIntent.putExtra(NOTIF_ADDITIONAL_MESSAGE,jsonMsg.getString("notif_msg"));

				// The comparison ignores case and the type is appended as received. With package
				// "p.q" and type "notif_info", the action becomes "p.q.notif_info".
				if( notif_type.equalsIgnoreCase(NOTIF_UPDATE) || notif_type.equalsIgnoreCase(NOTIF_INFO) )
					launchIntent.setAction(pkgName+"."+notif_type);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		startActivity(launchIntent);
		// Finishing keeps this activity out of the back stack.
		finish();
	}

	/**
	 * Each stored value is returned only once: a second call before the next click returns null.
	 */
	public static String getNotificationData()
	{
		String ret = notifDataString;
		notifDataString = null;

		return ret;
	}
}
