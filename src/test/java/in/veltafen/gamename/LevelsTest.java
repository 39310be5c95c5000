package in.veltafen.gamename;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import in.veltafen.device.Device;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.popUps.LoosePopUp;
import in.veltafen.store.PersistenceData;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Arcade from the home screen on a fresh install: the level grid, starting and quitting a level, losing one. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/** Play opens 200 levels in pages of 20 with two open; a swipe moves one page; a locked level and a short or upward drag do nothing; BACK goes home,
	 * where the grid's pulse stops. */
	@Test
	public void gridShowsTwoOpenLevelsInPagesThatSwipe () {
		Device d = levels(home());
		assertEquals(2, count(d, "unlock_box"));
		assertEquals(198, count(d, "locked_level"));
		List<Actor> pages = d.actors().stream().filter(a -> "20;".equals(a.getName())).collect(Collectors.toList());
		assertEquals(10, pages.size());
		d.tap(((Group)pages.get(0)).getChild(2)).run(1);
		assertEquals("LevelsScreen", d.screen().getClass().getSimpleName());
		int[][] swipes = {{600, 1000, 200, 1000, 1}, {200, 1000, 600, 1000, 0}, {200, 1000, 600, 1000, 0}, {400, 1000, 370, 1000, 0},
			{360, 1100, 390, 700, 0}, {600, 1000, 200, 1000, 1}};
		for (int[] s : swipes) {
			d.drag(s[0], s[1], s[2], s[3]).run(0.8f);
			assertEquals(0, pages.get(s[4]).getX(), 0.5f);
			Actor dot = d.findRegion("level_selected_dot");
			assertEquals(s[4], d.actors().stream().filter(a -> "level_dot".equals(Device.region(a)) && a.getX() < dot.getX()).count());
		}
		// level 2, the highest open one, pulses only while the grid shows
		Actor pulsing = ((Group)pages.get(0)).getChild(1);
		home(d.back());
		int actions = pulsing.getActions().size;
		d.run(4.5f);
		assertEquals(actions, pulsing.getActions().size);
	}

	/** Level 1 opens with its start popup; Play shows the intro, then the hand; BACK asks to quit, Play On stays, Leave goes to the grid;
	 * all of it logged, each screen with the one it came from (home's with the splash). */
	@Test
	public void levelStartsWithItsPopupAndQuitsToTheGrid () {
		List<String> sent = requests();
		ShadowLog.clear();
		Device d = levels(home());
		open(d, 1);
		for (String text : new String[] {"Level 1", "Reach 100 points"})
			assertNotNull(text, d.find(text));
		assertEquals(3, count(d, "star_disable"));
		d.tap(d.findRegion("playon")).until(() -> d.findRegion("playon") == null, 5).run(0.5f);
		d.tap(shown(d, AssetsLoader.tutorial_screen)).run(1);
		assertNull(shown(d, AssetsLoader.tutorial_screen));
		assertNotNull(shown(d, AssetsLoader.fliphandImage));
		press(d.back(), "playon");
		assertNull(d.find("Do you really want to leave ?"));
		d.back().run(1);
		assertNotNull(d.find("Do you really want to leave ?"));
		d.tap(d.findRegion("leave")).untilScreen("LevelsScreen", 5);
		d.until(() -> logged(sent, "LOG_SCREEN", "SCREEN_NAME=HOME_SCREEN", "SCREEN_DATA=SPLASH_SCREEN")
			&& logged(sent, "LOG_SCREEN", "SCREEN_NAME=GAME_SCREEN", "SCREEN_DATA=LEVELS_SCREEN") && logged(sent, "ACTION=START", "LEVEL=0001")
			&& logged(sent, "ACTION=QUIT", "LEVEL=0001") && logged(sent, "SCREEN_DATA=GAME_SCREEN", "SCREEN_NAME=LEVELS_SCREEN"), 10);
		String ga = ShadowLog.getLogsForTag("GoogleAnalytics").toString();
		assertTrue(ga, ga.contains("START") && ga.contains("QUIT"));
	}

	/** A piece that fits scores 5, one that doesn't goes back; no room left for the 3x3 piece loses: the lose popup, Replay, Leave. */
	@Test
	public void noRoomForTheBigPieceLosesTheLevel () {
		List<String> sent = requests();
		Device d = play(1);
		Shape big = piece(d, 9);
		float x = big.getX(), y = big.getY();
		place(d, big, 7, 0);
		assertEquals(x, big.getX(), 0.1f);
		assertEquals(y, big.getY(), 0.1f);
		place(d, big, 0, 5);
		shows(d, "5");
		Tile[][] grid = grid(d);
		assertTrue(grid[0][5].getType() != 0 && grid[2][7].getType() != 0 && grid[3][7].getType() == 0);
		place(d, piece(d, 2), 2, 2);
		place(d, piece(d, 4), 5, 5);
		place(d, piece(d, 2), 5, 2);
		place(d, piece(d, 4), 0, 0);
		shows(d, LoosePopUp.class).run(2);
		for (String text : new String[] {"Level 1", "Game Over!!", "Score 25"})
			assertNotNull(text, d.find(text));
		assertEquals("2", PersistenceData.getInstance().getString("MaxLevelReached", null));
		d.until(() -> logged(sent, "ACTION=LOSE", "LEVEL=0001"), 10);
		popup(d.tap(d.findRegion("replay")));
		assertEquals(0, grid(d)[0][5].getType());
		start(d);
		press(d.back(), "leave").untilScreen("LevelsScreen", 5);
	}
}
