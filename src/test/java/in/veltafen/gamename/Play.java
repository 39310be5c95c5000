package in.veltafen.gamename;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.facebook.AccessToken;
import com.parse.ParseUser;
import in.veltafen.Constants.AppSettings;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.gamename.view.GameGridView;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.leaderboard.map.ChallengeMap;
import in.veltafen.onezerokingPuzzle.MainActivity;
import in.veltafen.screens.ScreenManager;
import in.veltafen.store.PersistenceData;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import org.robolectric.shadows.ShadowLog;

/** The tests' steps, from the app's start: home, open a level and start it, place pieces, use powers, answer popups. */
public class Play {
	public static final String HOME = "HomeScreenTetraBlockTheme";

	/** MainActivity whose game gets a test's switches: after MainActivity's own, before create(). */
	public static class Switched extends MainActivity {
		static Consumer<SpiceGame> switches;

		@Override
		public void initializeGame () {
			super.initializeGame();
			switches.accept(game);
		}
	}

	public static in.veltafen.cloudsync.Storage cloud () {
		return in.veltafen.cloudsync.Storage.getInstance();
	}

	public static in.veltafen.blockpuzzle.storage.Storage store () {
		return in.veltafen.blockpuzzle.storage.Storage.getInstance();
	}

	public static SpiceGame game (Device d) {
		return (SpiceGame)d.app.getApplicationListener();
	}

	/** The stored date format, yyyy-MM-dd, of today minus some days. */
	public static String daysAgo (int days) {
		return LocalDate.now().minusDays(days).toString();
	}

	/** Starts the app (on its splash) on a phone with no Facebook or Parse session yet; today's reward is taken already,
	 * so no popup waits on home. */
	public static Device launch (Class<? extends MainActivity> activity) {
		AccessToken.setCurrentAccessToken(null);
		ParseUser.logOut();
		Device d = new Device(activity);
		cloud().setBoolean(CloudSyncConstats.COME_FIRST, true);
		cloud().setString(CloudSyncConstats.DAILY_TIME, daysAgo(0));
		return d;
	}

	public static Device home (Device d) {
		return d.untilScreen(HOME, 30);
	}

	/** Starts the app up to the home screen. */
	public static Device home () {
		return home(launch(MainActivity.class));
	}

	/** Starts a game with these switches up to the home screen. */
	public static Device home (Consumer<SpiceGame> switches) {
		Switched.switches = switches;
		return home(launch(Switched.class));
	}

	/** Shows the screen as a game's factory or its public call gives it. */
	public static <T extends Screen> T show (Device d, T screen) {
		game(d).setScreen(screen);
		d.frames(2);
		return screen;
	}

	/** Home's play button, then the level grid. */
	public static Device levels (Device d) {
		return d.tap(d.findRegion("arcade")).untilScreen("LevelsScreen", 10).run(1);
	}

	/** The level button showing n (on the page in front), or null. */
	public static Actor levelButton (Device d, int n) {
		Actor label = d.find(a -> String.valueOf(n).equals(Device.text(a)) && a.localToStageCoordinates(new Vector2()).x < Device.WIDTH);
		return label == null ? null : label.getParent();
	}

	/** Waits on the game screen for the level's start popup to swing in. */
	public static Device popup (Device d) {
		return d.untilScreen("GameScreen", 10).until(() -> d.findRegion("playon") != null, 10).run(1);
	}

	/** Taps level n on the grid and waits for its start popup. */
	public static Device open (Device d, int n) {
		return popup(d.tap(levelButton(d, n)));
	}

	/** Plays from the start popup: taps Play, then the intro image if the level has one. */
	public static GameScreen start (Device d) {
		d.tap(d.findRegion("playon")).until(() -> d.findRegion("playon") == null, 10).run(0.5f);
		Actor intro = shown(d, AssetsLoader.tap_to_continue);
		if (intro != null) d.tap(intro).run(0.5f);
		return (GameScreen)d.screen();
	}

	/** On the level grid: level n, started. */
	public static Device play (Device d, int n) {
		start(open(d, n));
		return d;
	}

	/** Home, the grid, level n and its start. */
	public static Device play (int n) {
		return play(levels(home()), n);
	}

	/** Opens the level map from home, the user's icon standing on the given level (the last played). */
	public static ChallengeMap map (Device d, int lastPlayed) {
		PersistenceData.getInstance().setInteger("Level_Played", lastPlayed);
		d.tap(d.findRegion("arcade")).untilScreen("LeaderBoardMapScreen", 10).run(0.5f);
		return (ChallengeMap)d.find(a -> a instanceof ChallengeMap);
	}

	/** Opens a level as the level screens do; its start popup swings in. */
	public static GameScreen load (Device d, int level) {
		ScreenManager.loadGameScreen(level);
		return (GameScreen)d.run(0.5f).screen();
	}

	/** Ends the level as GameScreen does after its win or lose message, with this score. */
	public static void end (Device d, boolean win, int score) {
		GameScreen screen = (GameScreen)d.screen();
		screen.onUpdateScore(score);
		screen.endPopup(win);
		d.run(1);
	}

	/** The Image drawing this region, or null. */
	public static Actor shown (Device d, TextureRegion region) {
		return d.find(a -> a instanceof Image && ((Image)a).getDrawable() instanceof TextureRegionDrawable
			&& ((TextureRegionDrawable)((Image)a).getDrawable()).getRegion() == region);
	}

	/** How many actors draw this atlas region. */
	public static long count (Device d, String region) {
		return d.actors().stream().filter(a -> region.equals(Device.region(a))).count();
	}

	/** Waits for a text to show. */
	public static Device shows (Device d, String text) {
		return d.until(() -> d.find(text) != null, 10);
	}

	/** Waits for an actor of this class (a popup) to show. */
	public static Device shows (Device d, Class<?> type) {
		return d.until(() -> d.find(type::isInstance) != null, 15);
	}

	/** Taps a popup's button (its region) once the popup has swung in (0.8 s) and draws until the popup or screen has gone. */
	public static Device press (Device d, String region) {
		return press(d, a -> region.equals(Device.region(a)));
	}

	public static Device press (Device d, Predicate<Actor> which) {
		Actor button = d.until(() -> d.find(which) != null, 10).run(1).find(which);
		return d.tap(button).until(() -> button.getStage() != d.stage(), 10);
	}

	/** The piece waiting in its slot with this many tiles, or null. */
	public static Shape piece (Device d, int tiles) {
		return (Shape)d.find(a -> a instanceof Shape && a.isVisible() && ((Shape)a).getChildren().size == tiles);
	}

	/** Drags the waiting piece of this many tiles so that its bottom-left tile lands on cell (r, c). */
	public static void place (Device d, int tiles, int r, int c) {
		place(d, piece(d, tiles), r, c);
	}

	/** Drags the piece so that its bottom-left tile lands on cell (r, c) (row 0 at the bottom): a held
	 * piece grows to scale 0.95 and sits 1.5 tiles left of and 0.1 stage heights above the finger, each scaled. */
	public static void place (Device d, Actor piece, int r, int c) {
		GameScreen g = (GameScreen)d.screen();
		int t = g.mTileSize;
		float s = 0.95f;
		Vector2 p = ((Shape)piece).getChildren().first().localToStageCoordinates(new Vector2(t / 2f, t / 2f));
		d.drag(p.x, p.y, g.mXOffSet + (c + 0.4f) * t + 1.5f * s * t, g.mYOffSet + (r + 0.4f) * t - 0.1f * AppSettings.SCREEN_H * s, 0.3f);
		d.run(0.3f);
	}

	/** Taps a power's icon, then the cell (r, c). */
	public static Device power (Device d, TextureRegion icon, int r, int c) {
		GameScreen g = (GameScreen)d.screen();
		return d.tap(shown(d, icon)).tap(g.mXOffSet + (c + 0.5f) * g.mTileSize, g.mYOffSet + (r + 0.5f) * g.mTileSize).run(0.2f);
	}

	public static Tile[][] grid (Device d) {
		return ((GameGridView)d.find(a -> a instanceof GameGridView)).gridArray;
	}

	/** Logs in to Facebook with the connect button shown (home's or a level's) and waits for the welcome popup to go. */
	public static Device logIn (Device d) {
		d.until(() -> d.findRegion("connect_fb") != null, 10).tap(d.findRegion("connect_fb"));
		return d.until(() -> d.find("Local Player") != null, 10).until(() -> d.find("Local Player") == null, 10);
	}

	/** Ann's and Bob's scores on the level's leaderboard, as the score handler leaves them (the Facebook stand-in's user has no friends). */
	public static void friendsScored (Device d, int level, int ann, int bob) {
		game(d).getLeaderBoards().getMap().put("LevelNumber_" + level, Arrays.asList(new LeaderBoardRow("Ann", "201", ann), new LeaderBoardRow("Bob", "202", bob)));
	}

	/** Records the address of every web request the app makes (they still go to the proxy where nothing listens). */
	public static List<String> requests () {
		List<String> sent = Collections.synchronizedList(new ArrayList<>());
		ProxySelector proxy = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select (URI uri) {
				sent.add(URLDecoder.decode(uri.toString(), StandardCharsets.UTF_8));
				return proxy.select(uri);
			}

			public void connectFailed (URI uri, SocketAddress address, IOException e) {
			}
		});
		return sent;
	}

	/** Whether a request holding all these parts was sent. */
	public static boolean logged (List<String> sent, String... parts) {
		synchronized (sent) {
			return sent.stream().anyMatch(url -> Arrays.stream(parts).allMatch(url::contains));
		}
	}

	/** The app's log lines of this tag that match. */
	public static List<String> logs (String tag, String regex) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.matches(regex)) messages.add(item.msg);
		return messages;
	}
}
