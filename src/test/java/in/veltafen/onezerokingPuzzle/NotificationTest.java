/*
 * Delivers push payloads to the app as the broadcast a push arrives as, then checks what the
 * notification manager shows and what tapping a notification starts. A test writes the
 * notification switch into shared preferences under the key the receiver reads, broadcasts a
 * payload and idles the main looper. It then polls the notification manager, because some
 * notifications are built on a worker thread. A tap sends the notification's content intent and
 * reads the activity that was started next.
 */
package in.veltafen.onezerokingPuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import in.veltafen.games.push.NotifClickListenerActivity;
import in.veltafen.onezerozeroone.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Pushes reach the app as the broadcast the manifest names, with the payload under com.parse.Data. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	final Application app = RuntimeEnvironment.getApplication();
	final String pkg = app.getPackageName();
	/**
	 * Robolectric's shadow of the system notification manager records what the app posts, so tests
	 * can read the notifications back.
	 */
	final ShadowNotificationManager notifications = shadowOf((NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE));

	@Test
	public void updatePushIsShownEvenWithNotificationsOffAndOpensTheApp () throws Exception {
		notificationsOn(false);
		// The update type carries its target URL after the "||" separator, and the tap intent
		// below returns that URL as UPDATE_NOTIFICATION_URL.
		push(new JSONObject().put("notif_type", "update||market://details?id=" + pkg).put("notif_title", "Update")
			.put("notif_msg", "Version 2 is out").put("notif_sound", "chime").put("notif_icon", "daily"));
		Notification shown = shown("Update");
		assertEquals("Version 2 is out", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.notification, shown.getSmallIcon().getResId()); // from notif_icon
		// The notif_sound name is turned into a resource in the app's package and given to the
		// notification as an android.resource URI.
		assertEquals("android.resource://" + pkg + "/2131034113", shown.sound.toString());
		Intent opened = tap(shown);
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Version 2 is out", opened.getStringExtra("UPDATE_NOTIFICATION_MESSAGE"));
		assertEquals("Update", opened.getStringExtra("UPDATE_NOTIFICATION_TITLE"));
		assertEquals("market://details?id=" + pkg, opened.getStringExtra("UPDATE_NOTIFICATION_URL"));
		assertEquals("Update", new JSONObject(opened.getStringExtra("notif_data")).getString("notif_title"));
	}

	@Test
	public void otherPushIsShownAndItsTapRelaunchesTheAppWithItsTexts () throws Exception {
		push(other("info-1", "Daily puzzle").put("notif_icon", "todays").put("notif_additional_message", "Come back"));
		Notification shown = shown("Daily puzzle");
		assertEquals("Play now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.notification, shown.getSmallIcon().getResId());
		Intent tapped = tap(shown);
		assertEquals(NotifClickListenerActivity.class.getName(), tapped.getComponent().getClassName());
		// Building and setting up the listener activity with the tapped intent runs its launch
		// code. That code starts MainActivity with the push's texts and finishes the listener.
		Activity listener = Robolectric.buildActivity(NotifClickListenerActivity.class, tapped).setup().get();
		Intent launch = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// The expected action matches the NOTIF_INFO notif_type that other() puts in every payload
		// it builds.
		assertEquals(pkg + ".NOTIF_INFO", launch.getAction());
		Bundle extras = launch.getExtras();
		assertEquals("Daily puzzle", extras.getString(NotifClickListenerActivity.NOTIF_TITLE));
		assertEquals("Play now", extras.getString(NotifClickListenerActivity.NOTIF_MESSAGE));
		assertEquals("Come back", extras.getString(NotifClickListenerActivity.NOTIF_ADDITIONAL_MESSAGE));
		assertTrue(listener.isFinishing());
	}

	@Test
	public void pushIsDroppedWithNotificationsOffOrWhenRepeated () throws Exception {
		notificationsOn(false);
		push(other("off-1", "Off"));
		assertNoneShown();
		notificationsOn(true);
		push(other("same-1", "First"));
		shown("First");
		// The first notification is cleared because shown and assertNoneShown look only at id 0,
		// and the repeat could otherwise be mistaken for it.
		app.getSystemService(NotificationManager.class).cancelAll();
		push(other("same-1", "Again")); // the same push_hash again: dropped
		assertNoneShown();
	}

	static JSONObject other (String hash, String title) throws Exception {
		return new JSONObject().put("notif_type", "NOTIF_INFO").put("push_hash", hash).put("notif_title", title)
			.put("notif_msg", "Play now");
	}

	void notificationsOn (boolean on) {
		// commit writes synchronously, so the receiver already sees the new value when the next
		// broadcast runs.
		app.getSharedPreferences(pkg, 0).edit().putBoolean(pkg + "_isNotificationEnable", on).commit();
	}

	void push (JSONObject data) {
		app.sendBroadcast(new Intent(pkg + ".UPDATE_STATUS").putExtra("com.parse.Data", data.toString()));
		// Idling the main looper delivers the broadcast to the receiver before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The notification with this title, once posted (pushes other than updates are built on a worker thread). */
	Notification shown (String title) throws InterruptedException {
		// Polls up to 200 times with a 50 ms sleep after each try, about 10 s in all. A
		// notification at id 0 with a different title keeps the loop going.
		for (int i = 0; i < 200; i++, Thread.sleep(50)) {
			Notification n = notifications.getNotification(0);
			if (n != null && title.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) return n;
		}
		throw new AssertionError("no notification " + title);
	}

	/** A dropped push starts no worker; a wrongly kept one would have posted within the second. */
	void assertNoneShown () throws InterruptedException {
		Thread.sleep(1000);
		assertNull(notifications.getNotification(0));
	}

	/** Taps the notification: its intent is sent, and the activity it starts is returned. */
	Intent tap (Notification n) throws Exception {
		// Sending the PendingIntent does what a tap on the notification does. Idling the looper
		// lets the activity start before it is read back.
		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}
}
