/*
 * Checks the stair-map level screen, where every level is open, and the ascending score order,
 * where the lower score counts as the better one.
 */
package in.veltafen.onezerokingPuzzle;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.screens.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game with the stair map, all levels open, ascending scoring, cloud sync and social on. */
@RunWith(RobolectricTestRunner.class)
public class StairMapTest {
	Device device = home(game -> {
		game.setLevelScreenType(SpiceGame.LevelScreenType.StairMap);
		game.setAllLevelsOpen(true);
		game.enableScoringInAscendingOrder(true);
		game.setCloudSyncOn(true);
		game.setSocialEnabled(true);
	});

	@Test
	public void theStairShowsEveryLevelOpen () {
		device.tap(device.findRegion("arcade")).untilScreen("TiledLevelScreen", 5).run(0.5f);
		assertNotNull(device.find("200"));
		device.tap(device.find("199")).untilScreen("GameScreen", 5);
		assertEquals(199, ((GameScreen)device.screen()).getLevel());
	}

	@Test
	public void aLowerScoreIsTheBetterOne () {
		logIn(device);
		// With friends' scores of 400 and 700 on level 4 and ascending order on, a 500 beats only
		// the 700, credited to Bob.
		friendsScored(device, 4, 400, 700);
		load(device, 4);
		end(device, true, 500);
		assertNotNull(device.find("You beat Bob\non level 4\nwith 500!"));

		for (int score : new int[] {500, 300, 700}) {
			load(device, 3);
			end(device, true, score);
		}
		// Of the three scores 500, 300 and 700, the kept high score is the smallest, 300.
		assertEquals(300, CloudSynchronizer.getInstance().getHighScore(3));
	}
}
