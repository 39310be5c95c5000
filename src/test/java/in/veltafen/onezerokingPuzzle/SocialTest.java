/*
 * Exercises Facebook login and logout in a game with social and the back button enabled. Login is
 * tried from the home screen and from a level's connect popup, and logout from the old settings
 * screen. Other tests cover the popups shown after beating friends' scores and the back button of
 * each screen. A filled leaderboard map after login shows that the scores were fetched.
 */
package in.veltafen.onezerokingPuzzle;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.facebook.AccessToken;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.SettingsScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game with social and the back button on. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	Device device = home(game -> {
		game.setSocialEnabled(true);
		game.enableBackButton(true);
	});
	SpiceGame game = game(device);

	@Test
	public void homeLogsInAndLoadsTheLeaderBoardsSettingsLogsOut () {
		logIn(device);
		assertFalse(device.findRegion("connect_fb").isVisible());
		assertNotNull(game.getLeaderBoards().getMap().get("LevelNumber_1"));
		device.tap(device.findRegion("settings")).untilScreen("SettingScreenSimple", 5).run(0.5f);
		shows(device.tap(device.findRegion("logout_fb")), "Logout Successfull !!");
		assertFalse(device.findRegion("logout_fb").isVisible());
		assertNull(AccessToken.getCurrentAccessToken());
	}

	@Test
	public void theConnectPopUpOfALevelLogsIn () {
		load(device, 1);
		assertTrue(device.run(1).findRegion("connect_fb").localToStageCoordinates(new Vector2()).y >= 0); // on screen
		logIn(device);
		assertNotNull(device.find("Level 1"));
		assertNull(device.findRegion("secondary_popup"));
		assertNotNull(game.getLeaderBoards().getMap().get("LevelNumber_1"));
	}

	@Test
	public void theOldSettingsLogoutOfAnEndedSessionLeavesNoProgressPopUp () {
		logIn(device);
		show(device, SettingsScreen.getInstance(game, ScreenNames.settingsScreenName));
		AccessToken.setCurrentAccessToken(null); // the Facebook session ended outside the game
		device.tap(device.findRegion("logout_fb")).run(1);
		assertNull(device.find("Please Wait!!"));
	}

	@Test
	public void aWinShowsTheFriendItBeatThenTheBestScorePopUp () {
		logIn(device);
		// With friends' scores of 800 and 300 on level 3, a 500 beats only the lower one, which is
		// credited to Bob, and a 900 tops both.
		friendsScored(device, 3, 800, 300);
		load(device, 3);
		end(device, true, 500);
		assertNotNull(device.find("You beat Bob\non level 3\nwith 500!"));
		load(device, 3);
		end(device, true, 900);
		assertNotNull(device.find("You have the highest score\namong your friends!\nKeep playing to stay on top!"));
	}

	@Test
	public void theBackButtonsLeadBack () {
		for (String screen : new String[] {"settings", "help"}) {
			// Each screen is left by its back_app button, and the home screen must show again
			// before the next one is tried.
			device.tap(device.findRegion(screen)).run(1).tap(device.findRegion("back_app"));
			home(device).run(1);
		}
		levels(device);
		home(device.tap(device.findRegion("back")));
		load(device, 6);
		// Tapping playon and waiting 1.5 s starts the level. Back then asks the player to confirm
		// leaving instead of leaving at once.
		device.tap(device.findRegion("playon")).run(1.5f).tap(device.findRegion("back")).run(1);
		assertNotNull(device.find("Do you really want to leave ?"));
	}
}
