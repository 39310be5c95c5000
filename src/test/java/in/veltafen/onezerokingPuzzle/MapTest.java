/*
 * Drives the level map in a game with the map, social, Facebook notifications and the back button
 * enabled. The tests cover the player icon walking to the newest level, taps on map cells, the
 * lives counter with its refill countdown, and the inbox of Facebook app requests. Lives are
 * written through PersistenceData before the map is shown. Requests are put on
 * GraphRequest.APP_REQUESTS before the login, so the login fetches them.
 */
package in.veltafen.onezerokingPuzzle;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.facebook.GraphRequest;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.device.Device;
import in.veltafen.facebook.FBAppRequestManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.leaderboard.map.ChallengeMap;
import in.veltafen.screens.LivesIconGroup;
import in.veltafen.screens.ScreenManager;
import in.veltafen.store.PersistenceData;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level map and the lives refill: a game with the level map, social, FB notifications and the back button on. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	Device device = home(game -> {
		game.setLevelScreenType(SpiceGame.LevelScreenType.MAP);
		game.setSocialEnabled(true);
		game.setFbNotificationEnabled(true);
		game.enableBackButton(true);
	});
	SpiceGame game = game(device);

	void tapLevel (ChallengeMap map, int level) {
		// positionarr is indexed from zero, so level n is at index n-1. The tap lands 29 units
		// right of and above the stored position, and the point is turned into stage coordinates
		// for the device tap.
		Vector2 cell = map.localToStageCoordinates(new Vector2(map.positionarr[level - 1][0] + 29, map.positionarr[level - 1][1] + 29));
		device.tap(cell.x, cell.y).run(1);
	}

	@Test
	public void theIconWalksToTheNewLevelAndOpensIt () {
		map(device, 1);
		device.untilScreen("GameScreen", 5);
		assertEquals(game.getMaxLevelReached(), ((GameScreen)device.screen()).getLevel());
	}

	@Test
	public void aTapOnAnUnlockedLevelOpensIt () {
		CloudSynchronizer.getInstance().setLevelReached(25);
		ChallengeMap map = map(device, 25);
		// Level 26 lies past the reached level 25, so tapping it leaves the map screen showing,
		// while the unlocked level 24 opens its game screen.
		tapLevel(map, 26);
		assertEquals("LeaderBoardMapScreen", device.screen().getClass().getSimpleName());
		tapLevel(map, 24);
		assertEquals(24, ((GameScreen)device.screen()).getLevel());
	}

	String[] lives () {
		LivesIconGroup lives = (LivesIconGroup)device.find(a -> a instanceof LivesIconGroup);
		// Child 1 of the lives group is read as the lives count and child 2 as the refill
		// countdown text.
		return new String[] {Device.text(lives.getChild(1)), Device.text(lives.getChild(2))};
	}

	@Test
	public void livesComeBackOverTimeAndBackLeadsHome () {
		PersistenceData.getInstance().setInteger("LIVES", 0);
		PersistenceData.getInstance().setLong("LIVES_REFILL_START", System.currentTimeMillis() - 250000); // 1 of 200 s refills passed
		map(device, game.getMaxLevelReached());
		assertEquals("2", lives()[0]);
		// 250 s elapsed against a 200 s refill leaves 150 s, shown as 02:30. The pattern accepts
		// 02:10 through 02:30, which leaves room for the time the map takes to load.
		assertTrue(lives()[1], lives()[1].matches("02:([12]\\d|30)"));
		home(device.tap(device.findRegion("back_app")));
	}

	@Test
	public void losingCostsALife () {
		PersistenceData.getInstance().setInteger("LIVES", 3);
		load(device, 6);
		end(device, false, 0);
		PersistenceData.getInstance().setInteger("Level_Played", game.getMaxLevelReached()); // no walk on the map
		device.tap(device.findRegion("leave")).untilScreen("LeaderBoardMapScreen", 5).run(0.5f);
		assertEquals("2", lives()[0]);
		// The pattern accepts 03:00 through 03:19, a countdown for the lost life that has only
		// just started running.
		assertTrue(lives()[1], lives()[1].matches("03:[01]\\d"));
	}

	@Test
	public void acceptingTheInboxGivesAndTakesLives () throws Exception {
		friendSends("Ann", "201", "receive_life", "Here is a life");
		friendSends("Bob", "202", "ask_life", "Send me a life");
		friendSends("Cid", "209", "receive_life", "One more life"); // the inbox lists it after Bob's
		load(device, 1); // the level's connect popup logs in the old way, which fetches the requests
		logIn(device.run(1));
		ScreenManager.loadHomeScreen();
		PersistenceData.getInstance().setInteger("LIVES", 1);
		map(device, game.getMaxLevelReached());
		device.tap(device.findRegion("message")).run(1);
		assertNotNull(device.find("Ann\nHere is a life"));
		device.tap(device.findRegion("accept")).run(1);
		// Lives go from 1 to 3 because the two receive_life requests, from Ann and Cid, are both
		// taken in one accept.
		assertEquals("3", lives()[0]);
		assertTrue(FBAppRequestManager.getInstance().getStoredRequests().isEmpty());
		assertEquals("[]", PersistenceData.getInstance().getString("FB_STORED_REQUESTS", null));
		assertFalse(device.findRegion("message").isVisible());
		// The received requests left the graph, and Bob, who asked, was sent a life.
		assertEquals(1, GraphRequest.APP_REQUESTS.size());
		JSONObject sent = GraphRequest.APP_REQUESTS.get(0);
		assertEquals("202", sent.getJSONObject("to").getString("id"));
		assertEquals("receive_life", new JSONObject(sent.getString("data")).getString("REQUEST_TYPE"));
	}

	/** A friend's app request to this phone's Facebook user (the stand-in's local user), on the graph. */
	static void friendSends (String name, String id, String type, String message) throws Exception {
		// This id is written into each request's "to" field and ends the request id. For example,
		// Ann's request gets the id "2010_100000000000001": her id, then 0, an underscore and this
		// id.
		String me = "100000000000001";
		GraphRequest.APP_REQUESTS.add(new JSONObject().put("id", id + "0_" + me)
			.put("from", new JSONObject().put("id", id).put("name", name)).put("to", new JSONObject().put("id", me))
			.put("message", message).put("data", new JSONObject().put("REQUEST_TYPE", type).toString()));
	}
}
