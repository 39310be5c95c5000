package in.veltafen.onezerokingPuzzle;

import com.facebook.AccessToken;
import com.parse.ParseUser;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.screens.ScreenManager;
import java.util.Arrays;
import java.util.function.Consumer;

/** MainActivity whose game gets the test's switches as a caller sets them: after MainActivity's own, before create(). */
public class SwitchedActivity extends MainActivity {
	static Consumer<SpiceGame> switches;

	@Override
	public void initializeGame () {
		super.initializeGame();
		switches.accept(game);
	}

	/** Starts the app with these switches, on a phone with no Facebook or Parse session yet, and waits for the home screen. */
	public static Device start (Consumer<SpiceGame> switches) {
		AccessToken.setCurrentAccessToken(null);
		ParseUser.logOut();
		SwitchedActivity.switches = switches;
		Device device = new Device(SwitchedActivity.class).untilScreen("HomeScreenTetraBlockTheme", 30).run(1.5f);
		if (device.findRegion("continue") != null) device.tap(device.findRegion("continue")).run(1); // the first day's reward popup
		return device;
	}

	/** Logs in to Facebook with the home screen's button and waits for the welcome popup to go. */
	public static void logIn (Device device) {
		device.tap(device.findRegion("connect_fb")).until(() -> device.find("Local Player") != null, 5).run(4);
	}

	/** Ann's and Bob's scores on the level's leaderboard, as the score handler leaves them (the Facebook stand-in's user has no friends). */
	public static void friendsScored (SpiceGame game, int level, int ann, int bob) {
		game.getLeaderBoards().getMap().put("LevelNumber_" + level, Arrays.asList(new LeaderBoardRow("Ann", "201", ann), new LeaderBoardRow("Bob", "202", bob)));
	}

	/** Opens a level as the level screens do. */
	public static GameScreen play (Device device, int level) {
		ScreenManager.loadGameScreen(level);
		return (GameScreen)device.run(0.5f).screen();
	}

	/** Ends the level as GameScreen does after its win or lose message, a win with this score. */
	public static void end (Device device, boolean win, int score) {
		GameScreen screen = (GameScreen)device.screen();
		screen.onUpdateScore(score);
		screen.endPopup(win);
		device.run(1);
	}
}
