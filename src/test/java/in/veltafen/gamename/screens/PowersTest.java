/*
 * Tests the powers on arcade level 2: the brush, the bomb with its video and share refills, and
 * the day/night bulb. powers() launches, writes the power flag, one brush, five wins, both
 * tutorials seen, the bomb count, the share date and day mode, then reaches level 2. Each test
 * taps a power icon, a cell or a region, then checks the grid, the stored counts and the labels.
 * again() leaves through the back key's quit popup and reopens level 2, showing what carries over
 * into the next game.
 */
package in.veltafen.gamename.screens;

import static in.veltafen.Constants.Constants.ADD_BLOCK;
import static in.veltafen.Constants.Constants.BLOCK_BOMB_POWER;
import static in.veltafen.Constants.Constants.BOMB_TUTORIALS;
import static in.veltafen.Constants.Constants.DAY_NIGHT;
import static in.veltafen.constants2.CloudSyncConstats.BRUSH_VALUE;
import static in.veltafen.constants2.CloudSyncConstats.IS_POWER_SHOW;
import static in.veltafen.constants2.CloudSyncConstats.LEVEL_WIN;
import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.device.Device;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.onezerokingPuzzle.MainActivity;
import in.veltafen.store.PersistenceData;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The powers on arcade level 2: the brush (shown after a next-day reward), the bomb (shown after 5 counted wins), its video
 * and daily share refills, the day/night bulb.
 */
@RunWith(RobolectricTestRunner.class)
public class PowersTest {
	/** Started with both powers shown, their tutorials seen, 1 brush and these bombs, then arcade level 2. */
	static Device powers (String bombs, String shareDate) {
		// The values below are written after launch and before home, as Play.launch does with its
		// own.
		Device d = launch(MainActivity.class);
		cloud().setBoolean(IS_POWER_SHOW, true);
		cloud().setInteger(BRUSH_VALUE, 1);
		cloud().setInteger(LEVEL_WIN, 5);
		store().setInteger(ADD_BLOCK, 2);
		store().setInteger(BOMB_TUTORIALS, 2);
		// The bomb count is kept as a decimal string such as "2".
		store().setString(BLOCK_BOMB_POWER, bombs);
		// Yesterday's date here shows the share icon; today's date leaves it hidden, as the share
		// test checks after sharing.
		store().setString("DATE", shareDate);
		// false is day mode, in which the "white" region is drawn.
		store().setBoolean(DAY_NIGHT, false);
		return play(levels(home(d)), 2);
	}

	/** Back to the levels (quit popup, Leave) and level 2 again. */
	static Device again (Device d) {
		return play(press(d.back(), "leave").untilScreen("LevelsScreen", 10), 2);
	}

	@Test
	public void brushFillsOneEmptyCellThenAsksToComeTomorrow () {
		Device d = powers("2", daysAgo(0));
		GameScreen g = (GameScreen)d.screen();
		// power taps the brush icon, then the centre of cell (0, 0), at x = mXOffSet + 0.5 tile.
		power(d, AssetsLoader.paint_off, 0, 0);
		// The painted cell becomes type 15, and the brush count drops from 1 to 0 in the cloud and
		// on the label.
		assertEquals(15, grid(d)[0][0].getType());
		assertEquals(0, cloud().getInteger(BRUSH_VALUE, -1));
		assertEquals("0", Device.text(g.fillBlockLabel));
		// With no brush left, the icon asks the player to come back tomorrow.
		d.tap(d.findRegion("paint"));
		shows(d, "Come tomorrow \n and earn paint brush \nas a reward");
	}

	@Test
	public void bombBlastsAroundAnEmptyCellAndAWatchedVideoAddsTwo () {
		Device d = powers("1", daysAgo(0));
		GameScreen g = (GameScreen)d.screen();
		// The 9-tile piece fills rows 0-2 of columns 0-2, so cell (1, 3) is empty but next to it.
		place(d, 9, 0, 0);
		power(d, AssetsLoader.bombBlastPower, 1, 3).run(0.3f);
		// The blast clears rows 0-2 of column 2 around (1, 3) but leaves column 1, one column
		// further away, filled.
		for (int r = 0; r < 3; r++) {
			assertEquals(0, grid(d)[r][2].getType());
			assertTrue(grid(d)[r][1].getType() != 0);
		}
		// One bomb used: "1" becomes "0".
		assertEquals("0", store().getString(BLOCK_BOMB_POWER, null));
		assertEquals("0", Device.text(g.bombBlastLabel));
		d.tap(d.findRegion("bomb"));
		shows(d, "Watch Video \nto earn bomb");
		// A watched video adds two bombs: "0" becomes "2", stored and on the label.
		press(d, "watch_video");
		shows(d, "Congrats \n\n You earned 2 Bomb Power").run(0.5f);
		assertEquals("2", store().getString(BLOCK_BOMB_POWER, null));
		assertEquals("2", Device.text(g.bombBlastLabel));
	}

	@Test
	public void shareIconAddsTwoBombsOnceADay () {
		// Yesterday's share date shows the share icon.
		Device d = powers("2", daysAgo(1));
		GameScreen g = (GameScreen)d.screen();
		d.tap(d.findRegion("share_btn"));
		shows(d, "Share game with your friends and get 2 bomb");
		// Tapping it adds two bombs, "2" + 2 = "4", stores today's date and hides the icon.
		assertEquals("4", store().getString(BLOCK_BOMB_POWER, null));
		assertEquals("4", Device.text(g.bombBlastLabel));
		assertEquals(daysAgo(0), store().getString("DATE", null));
		assertFalse(g.shareButton.isVisible());
		int coins = CloudSynchronizer.getInstance().getInAppCoins();
		// Pressing share adds 100 coins, stores ShareDate as yyyyMMdd and starts an Android
		// chooser.
		press(d, "share");
		assertEquals(coins + 100, CloudSynchronizer.getInstance().getInAppCoins());
		assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), PersistenceData.getInstance().getString("ShareDate", null));
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(d.app).getNextStartedActivity().getAction());
		// In the next game the icon stays hidden, since DATE now equals today.
		again(d);
		assertNull(d.findRegion("share_btn"));
	}

	@Test
	public void bulbSwitchesToNightAndTheNextGameKeepsIt () {
		Device d = powers("2", daysAgo(0));
		// Day mode draws the "white" region.
		assertNotNull(d.findRegion("white"));
		// The bulb switches to night: the flag turns true and both "white" and "block_grid" go
		// away.
		d.tap(d.findRegion("light_off"));
		assertTrue(store().getBoolean(DAY_NIGHT));
		assertNull(d.findRegion("white"));
		assertNull(d.findRegion("block_grid"));
		// The next game keeps night: the bulb shows "light_on" and no "white" is drawn.
		again(d);
		assertNotNull(d.findRegion("light_on"));
		assertNull(d.findRegion("white"));
		d.tap(d.findRegion("light_on"));
		assertFalse(store().getBoolean(DAY_NIGHT));
		assertNotNull(d.findRegion("white"));
	}
}
