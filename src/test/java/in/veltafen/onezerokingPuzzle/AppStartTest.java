/*
 * Checks the Android host as it starts the game. The fields launch a Device per test and take its
 * activity and game; each test then reads what the host handed the game: the game view in the
 * layout, the helper objects, SDK readiness, analytics log lines, the ad settings and the Facebook
 * login and share results. Log lines are read through Play.logs from Robolectric's ShadowLog.
 */
package in.veltafen.onezerokingPuzzle;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.facebook.CallbackManagerImpl;
import com.facebook.share.widget.ShareDialog;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.impl.GamesSDKImpl;
import in.veltafen.onezerozeroone.R;
import in.veltafen.social.utils.SdkInterface;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Android host starting the game: what reaches the game, and the log lines the SDK stand-ins write. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets its own launched activity and
	 * game.
	 */
	Device device = new Device(MainActivity.class);
	MainActivity activity = (MainActivity)device.app;
	SpiceGame game = game(device);

	@Test
	public void launchPutsTheGameInItsLayoutAndHandsItTheHostHelpers () {
		ViewGroup layout = activity.findViewById(R.id.gameView);
		// The libGDX view must be the first child of the gameView layout.
		assertSame(((AndroidGraphics)device.app.getGraphics()).getView(), layout.getChildAt(0));
		SdkInterface sdk = game.getSdkObject();
		assertNotNull(sdk.getAdsHandler());
		assertNotNull(sdk.getFeedBackHelper());
		assertNotNull(sdk.getShareBackHelper());
		assertTrue(game.isNetworkAvailable());
		assertNotNull(game.getFaceBookHelper());
		assertTrue(game.getVideoInterface().isVideoAvailable()); // Vungle is initialised
		// The notification setting is written to the shared preferences named after the package,
		// under the package name plus "_isNotificationEnable", and the listener must read it back
		// as false.
		activity.getSharedPreferences(activity.getPackageName(), 0).edit()
			.putBoolean(activity.getPackageName() + "_isNotificationEnable", false).commit();
		assertFalse(game.getNotificationStatusListener().getNotificationStatus());
		// Start must reach the splash screen with a progress bar within 10 seconds.
		device.untilScreen("SplashScreenProgressBar", 10);
	}

	@Test
	public void socialSdkReadyFillsTheGamesSdkObject () {
		// Waits up to 10 seconds for the SDK to be ready; the activity itself serves as the
		// Facebook utilities.
		device.until(game::isSdkInitialized, 10);
		assertSame(activity, game.getSdkObject().getFbUtils());
		assertSame(GamesSDKImpl.getGamesSdk(), game.getSdkObject().getGamesSDK());
	}

	@Test
	public void analyticsStartAndStopAreSent () {
		// The expected screen-view line is the tracking id followed by the hit's fields.
		String screenView = activity.getString(R.string.ga_trackingId) + " {hitType=screenview, screenName=MainActivity}";
		assertTrue(analytics().toString(), analytics().contains(screenView));
		assertTrue(analytics().contains("activity start MainActivity"));
		// onStop is called directly so that the stop line gets written.
		activity.onStop();
		assertTrue(analytics().contains("activity stop MainActivity"));
	}

	/** The remote address is not reachable here (web requests go to a proxy where nothing listens). */
	@Test
	public void adsConfigurationComesFromTheBundledFile () {
		// The interstitial setting is waited on because it is filled in after start.
		device.until(() -> game.getInterestitialAdsProperty() != null, 10);
		assertEquals("admob,mopub", game.getBannerAdsProperty());
		assertEquals("admob,mopub,chartboost", game.getInterestitialAdsProperty());
	}

	@Test
	public void facebookLoginAndShareResultsReachTheWaitingCallbacks () {
		List<String> done = new ArrayList<>();
		// Each callback is registered before its result is delivered, so the result finds a
		// waiting callback.
		game.getFaceBookHelper().login(ok -> done.add("login " + ok));
		// LOGIN_REQUEST routes this result to the login callback; the data intent can be null.
		activity.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST, Activity.RESULT_OK, null);
		game.getFaceBookHelper().post(ok -> done.add("post " + ok));
		activity.onActivityResult(CallbackManagerImpl.SHARE_REQUEST, Activity.RESULT_OK, null);
		assertEquals("[login true, post true]", done.toString());
		assertTrue(game.getFaceBookHelper().isLogin());
		// Exactly one share is recorded in ShareDialog.SHARED.
		assertEquals(1, ShareDialog.SHARED.size());
	}

	static List<String> analytics () {
		// (?s) lets "." match line breaks, so messages spanning several lines match as well.
		return logs("GoogleAnalytics", "(?s).*");
	}
}
