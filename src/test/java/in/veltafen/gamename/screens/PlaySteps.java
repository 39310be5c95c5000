package in.veltafen.gamename.screens;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import in.veltafen.Constants.AppSettings;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.device.Device;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.view.GameGridView;
import in.veltafen.onezerokingPuzzle.MainActivity;
import java.time.LocalDate;
import java.util.function.Predicate;

/** Steps for issue 10's tests: start the app, open a level, place a piece at a cell (jobs.md §3.9), lose. */
final class PlaySteps {
	static in.veltafen.cloudsync.Storage cloud () {
		return in.veltafen.cloudsync.Storage.getInstance();
	}

	static in.veltafen.blockpuzzle.storage.Storage store () {
		return in.veltafen.blockpuzzle.storage.Storage.getInstance();
	}

	/** The stored date format, yyyy-MM-dd, of today minus some days. */
	static String daysAgo (int days) {
		return LocalDate.now().minusDays(days).toString();
	}

	/** The app started (on its splash); unless daily, today's reward is taken already, so no popup waits on home. */
	static Device start (boolean daily) {
		Device d = new Device(MainActivity.class);
		if (!daily) {
			cloud().setBoolean(CloudSyncConstats.COME_FIRST, true);
			cloud().setString(CloudSyncConstats.DAILY_TIME, daysAgo(0));
		}
		return d;
	}

	static Device home (Device d) {
		return d.untilScreen("HomeScreenTetraBlockTheme", 20);
	}

	/** Taps a popup's button (its region) once the popup has swung in (0.8 s) and draws until the popup or screen has gone. */
	static Device press (Device d, String region) {
		return press(d, a -> region.equals(Device.region(a)));
	}

	static Device press (Device d, Predicate<Actor> which) {
		Actor button = d.until(() -> d.find(which) != null, 10).run(1).find(which);
		return d.tap(button).until(() -> button.getStage() != d.stage(), 5);
	}

	/** Waits for a text to show. */
	static Device shows (Device d, String text) {
		return d.until(() -> d.find(text) != null, 10);
	}

	/** From home: arcade, level n on the levels screen, then Play. */
	static GameScreen arcade (Device d, int level) {
		return level(d.tap(d.findRegion("arcade")).untilScreen("LevelsScreen", 5), level);
	}

	/** On the levels screen: level n (unlocked: its number shows), then Play. */
	static GameScreen level (Device d, int level) {
		d.tap(d.find("" + level)).untilScreen("GameScreen", 5);
		return begin(d);
	}

	/** Plays on from the start popup. */
	static GameScreen begin (Device d) {
		press(d, "playon").run(0.3f);
		return (GameScreen)d.screen();
	}

	static GameGridView grid (Device d) {
		return (GameGridView)d.find(a -> a instanceof GameGridView);
	}

	static Device tapCell (Device d, int row, int col) {
		GameScreen g = (GameScreen)d.screen();
		return d.tap(g.mXOffSet + (col + 0.5f) * g.mTileSize, g.mYOffSet + (row + 0.5f) * g.mTileSize);
	}

	/** Drags the waiting piece of this many cells so that its bottom-left cell lands on (row, col). */
	static void place (Device d, int cells, int row, int col) {
		GameScreen g = (GameScreen)d.screen();
		Group piece = (Group)d.find(a -> a instanceof Shape && a.getParent() == g.getMainGroup() && ((Group)a).getChildren().size == cells);
		float t = g.mTileSize, h = AppSettings.SCREEN_H;
		Vector2 p = piece.localToStageCoordinates(new Vector2(t / 2, t / 2));
		d.touch(ACTION_DOWN, p.x, p.y).run(0.3f);
		float s = piece.getScaleX(), x = g.mXOffSet + (col + 1.5f * s) * t, y = g.mYOffSet + row * t - 0.1f * h * s;
		for (int i = 0; i < 3; i++)
			d.touch(ACTION_MOVE, x, y).frames(1);
		d.touch(ACTION_UP, x, y).run(0.3f);
	}

	/**
	 * Loses a level 1-4 grid (pieces: vertical 2, square 2, square 3; no line filled): two batches leave every 3x3 window
	 * taken, so the last square 3 fits nowhere. Offsets 0 and 1 suit the 8x8 and the 10x10 grid.
	 */
	static void lose (Device d) {
		int k = Math.max(0, grid(d).gridArray.length - 9);
		place(d, 9, 5 + k, 2);
		place(d, 4, 2, 2);
		place(d, 2, 5 + k, 7);
		d.run(0.3f);
		place(d, 4, 2, 5 + k);
		place(d, 2, 0, 0);
	}
}
