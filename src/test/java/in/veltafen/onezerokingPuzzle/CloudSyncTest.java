package in.veltafen.onezerokingPuzzle;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Screen;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.store.PersistenceData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game with cloud sync on, its progress on the Parse stand-in (the game's server). */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
	Device device = home(game -> game.setCloudSyncOn(true));
	SpiceGame game = game(device);

	/** The one object of this class on the server. */
	ParseObject server (String parseClass) {
		List<ParseObject> found = new ArrayList<>();
		ParseQuery.getQuery(parseClass).findInBackground((objects, e) -> found.addAll(objects));
		device.frames(1);
		assertEquals(1, found.size());
		return found.get(0);
	}

	@Test
	public void progressGoesToParseAndComesBack () {
		assertTrue(game.isSdkInitialized());
		assertNotNull(server("Properties").get("NOTIFICATION_PERCENTAGE")); // pushed when the splash ends with the SDK up
		load(device, 1);
		end(device, true, 500);
		assertEquals("2", server("Properties").get("MaxLevelReached"));
		assertEquals(500, server("HighScore").getInt("LevelNumber_1"));

		PersistenceData.getInstance().setString("MaxLevelReached", "1"); // the local copies lost
		PersistenceData.getInstance().setInteger("LevelNumber_1", 0);
		Screen won = device.screen();
		start(popup(device.tap(device.findRegion("next")).until(() -> device.screen() != won, 5))); // Next opens level 2
		press(device.back(), "leave").untilScreen("LevelsScreen", 5);
		assertNotNull(device.find("2")); // level 2 shows unlocked
		assertEquals("2", PersistenceData.getInstance().getString("MaxLevelReached", null));
		assertEquals(500, CloudSynchronizer.getInstance().getHighScore(1));
	}
}
