package in.veltafen.onezerokingPuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import com.parse.ParseException;
import com.parse.ParseUser;
import in.veltafen.device.Device;
import in.veltafen.gamename.Play;
import in.veltafen.games.impl.GamesSDKImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application start and the Parse user that appLaunched sets up. Its own class: a fresh install, and the
 * offline branch leaves Parse's automatic user on for the rest of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appStartSignsUpTheDeviceUserThenLogsInOrGoesOfflineAsIt () {
		assertEquals(2, app.getSharedPreferences(app.getPackageName(), 0).getInt("SESSION_1.0", 0)); // logger's session 1 stored
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
		app.onCreate(); // the app starts again, now on a phone with a Google account: its e-mail is the user id
		Device device = new Device(MainActivity.class);
		device.until(Play.game(device)::isSdkInitialized, 10);
		ParseUser signedUp = ParseUser.getCurrentUser();
		assertEquals("player@example.com", signedUp.getUsername());
		assertTrue(signedUp.isNew());
		ParseException[] refused = {null};
		ParseUser.logInInBackground("player@example.com", "player@example.com", (user, e) -> refused[0] = e);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(refused[0]); // knowing the id is not enough to log in as the user

		ParseUser.logOut(); // the name is taken now: the same user logs in
		appLaunched(device);
		assertSame(signedUp, ParseUser.getCurrentUser());
		assertFalse(signedUp.isNew());

		ParseUser.logOut();
		shadowOf((ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.onCreate(); // started offline: a local automatic user with the id
		appLaunched(device);
		assertNotSame(signedUp, ParseUser.getCurrentUser());
		assertEquals("player@example.com", ParseUser.getCurrentUser().getUsername());
	}

	static void appLaunched (Device device) {
		boolean[] done = {false};
		GamesSDKImpl.getGamesSdk().getGamesUtil().appLaunched(device.app, () -> done[0] = true, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done[0]);
	}
}
