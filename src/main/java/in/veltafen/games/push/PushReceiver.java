/*
 * Receives push broadcasts whose JSON payload sits in the "com.parse.Data" extra and turns each
 * new one into a system notification. A repeat of the last push_hash is dropped. Otherwise a
 * background thread builds and posts the notification and then calls the subclass's
 * onPushReceived. Subclasses may map the payload's sound and icon codes through getSoundUri and
 * getIconDrawableId; the defaults fall back to the default ringtone and the app icon. Tapping the
 * notification opens NotifClickListenerActivity with the full JSON.
 */
package in.veltafen.games.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import in.veltafen.logger.SpiceLoggerAgent;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public abstract class PushReceiver extends BroadcastReceiver {
	protected String TAG = "PushReceiver";
	/**
	 * Only the latest hash is remembered, and the match ignores case. A sequence A, B, A shows all
	 * three, while A, A shows one.
	 */
	private static String lastPushHash = "";

	@Override
	public void onReceive(final Context context, Intent intent) {

		try {
			// If the extra or push_hash is missing, the exception is logged below and nothing is
			// shown.
			final JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));

			Log.v(TAG, json.toString());
			String pushHash = json.getString("push_hash");
			if( pushHash.equalsIgnoreCase(lastPushHash))
				return;
			// The hash is recorded before the notification is built, so a push whose build fails
			// is still treated as seen.
			lastPushHash = pushHash;

			final int icon = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;

			// Build the notification off the main thread, since it may download a banner image
			Runnable buildNotification = new Runnable() {           
				@Override
				public void run() {
					generateNotification(context, icon, json);
					// Runs after the notification is posted, on the background thread rather than
					// the main thread.
					onPushReceived(json);
				}
			};
			Thread downloadThread = new Thread(buildNotification);
			downloadThread.start();


		} catch (Exception e) {
			Log.d(TAG, "JSONException: " + e.getMessage());
		}
	}
	/**
	 * Returning null selects the default notification sound.
	 */
	public Uri getSoundUri( String soundCode )
	{
		return null;
	}

	/**
	 * Returning -1 selects the app icon passed to generateNotification.
	 */
	public int getIconDrawableId( String iconCode )
	{
		return -1;
	}

	public void generateNotification(Context context, int icon, JSONObject jsonMsg ) {
		try {

			String notif_type = jsonMsg.getString("notif_type");
			// An empty type is logged as "UNKNOWN". A missing key makes getString throw, and no
			// notification is posted.
			if( notif_type == null || notif_type.length() == 0)
				notif_type = "UNKNOWN";

			SpiceLoggerAgent.internalLogNotifReceived(notif_type);

			// Both fields are required; if either is absent the outer catch ends the method.
			String message = jsonMsg.getString("notif_msg");
			String title = jsonMsg.getString("notif_title");

			Log.d(TAG,"Before parsing notif_sound");
			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// Any failure or null result here leaves the default notification sound in place.
			try{
				if( jsonMsg.has("notif_sound") )
				{
					String soundCode = jsonMsg.getString("notif_sound");
					soundUri = getSoundUri(soundCode);
					if( soundUri == null )
						soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				}
			}catch(Exception e)
			{
				Log.d(TAG, "Exception occured while setting sound : " + e.toString() );
				soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			}

			Log.d(TAG,"Before parsing notif_icon");
			int iconId = icon;
			try{
				if ( jsonMsg.has("notif_icon") )
				{
					String iconCode = jsonMsg.getString("notif_icon");
					if (iconCode != null ) {
						iconId = getIconDrawableId(iconCode);
						if (iconId == -1)
							iconId = icon;
					}
				}
			}catch(Exception e){iconId = icon;}

			Log.d(TAG,"Before parsing building Notification");
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(iconId)
					.setContentTitle(title).setContentText(message)
					.setSound(soundUri);

			// Big text is the default expanded style, and a downloaded banner replaces it.
			mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

			try {

				if (jsonMsg.has("notif_bannerUrl")) {
					String bannerUrl = jsonMsg.getString("notif_bannerUrl");
					Log.d(TAG, "bannerUrl : " + bannerUrl);
					if (bannerUrl != null && bannerUrl.length() > 0) {
						Bitmap bannerImage;
						// This is a blocking network read, which is why the whole build runs off
						// the main thread. If it fails, the big text style stays.
						try (InputStream bannerStream = new URL(bannerUrl).openConnection().getInputStream()) {
							bannerImage = BitmapFactory.decodeStream(bannerStream);
						}

						mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bannerImage));
						Log.d(TAG, "banner : style set ");
					}
				}

			} catch (Exception e) {
				Log.d(TAG,
						"Exception occured while setting banner notification : "
								+ e.toString());
			}
			Intent resultIntent = new Intent(context, NotifClickListenerActivity.class);

			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			resultIntent.putExtra("notif_data", jsonMsg.toString());

			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(NotifClickListenerActivity.class);
			// Adds the Intent that starts the Activity to the top of the stack
			stackBuilder.addNextIntent(resultIntent);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
			// PendingIntent whose extras are replaced by the latest push.
			PendingIntent resultPendingIntent =
					stackBuilder.getPendingIntent(
							0,
							PendingIntent.FLAG_UPDATE_CURRENT
							);
			mBuilder.setContentIntent(resultPendingIntent);

			mBuilder.setAutoCancel(true);
			NotificationManager mIdNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// The fixed id 0 means each new push replaces the one already shown.
			mIdNotificationManager.notify(0, mBuilder.build());

		} catch (Exception e) {
			Log.d(TAG, "Exception occured while generating push: " + e.getMessage());
		}
	}

	public abstract void onPushReceived(JSONObject jsonMsg);

}
