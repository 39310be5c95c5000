/*
 * Handles incoming push intents whose JSON payload sits in the "com.parse.Data" extra. A
 * notif_type starting with "update" builds its own notification that opens MainActivity with the
 * message, title, type and optional URL as extras. Other pushes go to the base receiver only if
 * the per-package preference ending in "_isNotificationEnable" is not false (default true). The
 * sound and icon overrides serve both paths, and the sound lookup depends on the context stored by
 * onReceive.
 */
package in.veltafen.spice.blockpuzzle.superClasses;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import in.veltafen.games.push.NotifClickListenerActivity;
import in.veltafen.games.push.PushReceiver;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.onezerokingPuzzle.MainActivity;
import in.veltafen.onezerozeroone.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCustomReceiver extends PushReceiver{
	
	public static final String UPDATE_NOTIFICATION = "UPDATE_NOTIFICATION";
	public static final String UPDATE_NOTIFICATION_MESSAGE = "UPDATE_NOTIFICATION_MESSAGE";
	public static final String UPDATE_NOTIFICATION_TITLE = "UPDATE_NOTIFICATION_TITLE";
	public static final String UPDATE_NOTIFICATION_URL = "UPDATE_NOTIFICATION_URL";
	private Context context;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Stored because getSoundUri has no context parameter; until a receive happens it returns
		// null.
		this.context = context;
		JSONObject json = null;
		String notif_type = null;
		// A missing key or invalid JSON leaves notif_type null, sending the push down the
		// non-update path; only JSONException is caught.
		try {
			json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
			notif_type = json.getString("notif_type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
		// Update notifications are shown even when the user has turned notifications off.
		if(notif_type != null && notif_type.startsWith("update")) {
			generateUpdateNotification(context, json);
		}
		else if(preferences.getBoolean(context.getPackageName() + "_isNotificationEnable", true))
			super.onReceive(context, intent);	
	}
	

	@Override
	public void onPushReceived(JSONObject data)
	{
		// A null payload skips logging; the later toString then throws, and the empty catch
		// swallows it.
		if(data != null)
			SpiceLoggerAgent.logCustomEvent("PUSH_Notification", data.toString());
		try {
			Log.d("PushReceiver", data.toString());
		} catch (Exception e) {
		}
	}
	
	@Override
	public Uri getSoundUri(String soundCode)
	{
		// Returns null only for a null code or no stored context; every code, known or not, maps
		// to the same raw resource id.
		if (soundCode == null || context == null)
			return null;
		if (soundCode.equalsIgnoreCase("daily"))
			return Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");
		if(soundCode.equalsIgnoreCase("dictionary"))
			return Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");	
		if(soundCode.equalsIgnoreCase("todays"))
			return Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");
		if(soundCode.equalsIgnoreCase("wap_icon_2"))
			return Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");
		return Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");
	}

	
	@Override
	public int getIconDrawableId(String iconCode)
	{
		// Four codes map to the notification drawable; null and all other codes fall back to the
		// base receiver.
		if(iconCode != null) {
			
			if (iconCode.equalsIgnoreCase("daily"))
				return R.drawable.notification;
			if (iconCode.equalsIgnoreCase("dictionary"))
				return R.drawable.notification;
			if (iconCode.equalsIgnoreCase("todays"))
				return R.drawable.notification;
			if(iconCode.equalsIgnoreCase("wap_icon_2"))
				return R.drawable.notification;
		}

		return super.getIconDrawableId(iconCode);
	}
	private void generateUpdateNotification(Context context, JSONObject jsonMsg){
		
		try {
			
			// The app icon is the default when no icon code resolves.
			int icon = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
			// getString throws on a missing key, and the outer catch then drops the notification
			// and logs why. The sound is optional. An empty type becomes "UNKNOWN".
			String notif_type = jsonMsg.getString("notif_type");
			if(notif_type == null || notif_type.length() == 0) {
				notif_type = "UNKNOWN";
			}
			SpiceLoggerAgent.internalLogNotifReceived(notif_type);
			String message = jsonMsg.getString("notif_msg");
			String title = jsonMsg.getString("notif_title");
			// A null default makes a missing sound give null, so getSoundUri returns null and the
			// system's default notification sound is used.
			String soundCode = jsonMsg.optString("notif_sound", null);
			Uri soundUri = getSoundUri(soundCode);
			if (soundUri == null) {
				soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			}
			// optString without a default gives "" when the key is absent, never null, so the
			// lookup always runs; a -1 result falls back to the app icon.
			String iconCode = jsonMsg.optString("notif_icon");
			if (iconCode != null) {
				icon = getIconDrawableId(iconCode);
				if (icon == -1) {
					icon = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
				}
			}
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setSmallIcon(icon);
			mBuilder.setContentTitle(title);
			mBuilder.setContentText(message);
			mBuilder.setSound(soundUri);
			mBuilder.setAutoCancel(true);
			Intent resultIntent = new Intent(context, MainActivity.class);
			resultIntent.putExtra(UPDATE_NOTIFICATION_MESSAGE, message);
			resultIntent.putExtra(UPDATE_NOTIFICATION_TITLE, title);
			// Splits on a literal "||": "update_v2||market-page" sets the type to "update_v2" and
			// the URL extra to "market-page", and parts after the second are ignored; with no "||"
			// the type is unchanged and no URL is added.
			String[] strings = notif_type.split("\\|\\|");
			if(strings != null && strings.length > 1){
				notif_type = strings[0];
				resultIntent.putExtra(UPDATE_NOTIFICATION_URL, strings[1]);
			}
			resultIntent.putExtra(UPDATE_NOTIFICATION, notif_type);
			// With CLEAR_TOP and SINGLE_TOP, a running MainActivity has the activities above it
			// cleared and gets this intent instead of a new instance being created.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			resultIntent.putExtra("notif_data", jsonMsg.toString());
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(NotifClickListenerActivity.class);
			stackBuilder.addNextIntent(resultIntent);
			// Request code 0 with FLAG_UPDATE_CURRENT means a later update notification replaces
			// the extras of the pending intent.
			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Fixed id 0, so a new update notification replaces any earlier one.
			mNotificationManager.notify(0, mBuilder.build());
			SpiceLoggerAgent.internalLogNotifClicked(notif_type);
		}catch (Exception e) {
			Log.d(TAG, "Exception occured while generating update notification : " + e.getMessage());
		}
	}
}
