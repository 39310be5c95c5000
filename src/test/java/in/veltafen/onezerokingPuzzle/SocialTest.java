package in.veltafen.onezerokingPuzzle;

import static in.veltafen.onezerokingPuzzle.SwitchedActivity.end;
import static in.veltafen.onezerokingPuzzle.SwitchedActivity.friendsScored;
import static in.veltafen.onezerokingPuzzle.SwitchedActivity.logIn;
import static in.veltafen.onezerokingPuzzle.SwitchedActivity.play;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.facebook.AccessToken;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.SettingsScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13, 18 and 69-72: a game with social and the back button on, */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	Device device = SwitchedActivity.start(game -> {
		game.setSocialEnabled(true);
		game.enableBackButton(true);
	});
	SpiceGame game = (SpiceGame)device.app.getApplicationListener();

	@Test
	public void homeLogsInAndLoadsTheLeaderBoardsSettingsLogsOut () {
		logIn(device);
		assertFalse(device.findRegion("connect_fb").isVisible());
		assertNotNull(game.getLeaderBoards().getMap().get("LevelNumber_1"));
		device.tap(device.findRegion("settings")).untilScreen("SettingScreenSimple", 5).run(0.5f);
		device.tap(device.findRegion("logout_fb")).until(() -> device.find("Logout Successfull !!") != null, 5);
		assertFalse(device.findRegion("logout_fb").isVisible());
		assertNull(AccessToken.getCurrentAccessToken());
	}

	@Test
	public void theConnectPopUpOfALevelLogsIn () {
		play(device, 1);
		assertTrue(device.run(1).findRegion("connect_fb").localToStageCoordinates(new Vector2()).y >= 0); // on screen
		device.tap(device.findRegion("connect_fb")).until(() -> device.find("Local Player") != null, 5).run(1);
		assertNotNull(device.find("Level 1"));
		assertNull(device.findRegion("secondary_popup"));
		assertNotNull(game.getLeaderBoards().getMap().get("LevelNumber_1"));
	}

	@Test
	public void theOldSettingsLogoutOfAnEndedSessionLeavesNoProgressPopUp () {
		logIn(device);
		game.setScreen(SettingsScreen.getInstance(game, ScreenNames.settingsScreenName));
		device.run(0.5f);
		AccessToken.setCurrentAccessToken(null); // the Facebook session ended outside the game
		device.tap(device.findRegion("logout_fb")).run(1);
		assertNull(device.find("Please Wait!!"));
	}

	@Test
	public void aWinShowsTheFriendItBeatThenTheBestScorePopUp () {
		logIn(device);
		friendsScored(game, 3, 800, 300);
		play(device, 3);
		end(device, true, 500);
		assertNotNull(device.find("You beat Bob\non level 3\nwith 500!"));
		play(device, 3);
		end(device, true, 900);
		assertNotNull(device.find("You have the highest score\namong your friends!\nKeep playing to stay on top!"));
	}

	@Test
	public void theBackButtonsLeadBack () {
		for (String screen : new String[] {"settings", "help"}) {
			device.tap(device.findRegion(screen)).run(1).tap(device.findRegion("back_app"));
			device.untilScreen("HomeScreenTetraBlockTheme", 5).run(1);
		}
		device.tap(device.findRegion("arcade")).untilScreen("LevelsScreen", 5).run(0.5f);
		device.tap(device.findRegion("back")).untilScreen("HomeScreenTetraBlockTheme", 5);
		play(device, 6);
		device.tap(device.findRegion("playon")).run(1.5f).tap(device.findRegion("back")).run(1);
		assertNotNull(device.find("Do you really want to leave ?"));
	}
}
