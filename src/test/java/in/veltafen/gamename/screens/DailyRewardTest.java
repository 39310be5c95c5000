/*
 * Drives the daily paint-brush reward shown on home and checks its popup, its button and the cloud
 * values it changes. homeAfter launches first, then overwrites the reward date, the first-run
 * flag, the brush count and two flags, and only then waits for home. Launch itself stores today's
 * date and a first-run flag of true, so this order lets each test's values replace those. Each
 * test reads the popup's text, the stored brush count, the flags and the date, then presses one of
 * the popup's buttons.
 */
package in.veltafen.gamename.screens;

import static in.veltafen.constants2.CloudSyncConstats.BRUSH_VALUE;
import static in.veltafen.constants2.CloudSyncConstats.COME_FIRST;
import static in.veltafen.constants2.CloudSyncConstats.DAILY_TIME;
import static in.veltafen.constants2.CloudSyncConstats.FB_POST;
import static in.veltafen.constants2.CloudSyncConstats.IS_POWER_SHOW;
import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import in.veltafen.device.Device;
import in.veltafen.onezerokingPuzzle.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily paint brush on home and its popups' buttons. The day is set through the stored date. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
	/** Home after a start whose stored reward date is some days back (-1: never played). */
	static Device homeAfter (int days) {
		Device d = launch(MainActivity.class);
		// With days -1 the first-run flag is false and daysAgo(-1) gives tomorrow's date
		// (LocalDate.minusDays(-1)), the never-played start; 0 or more keeps the flag true.
		cloud().setBoolean(COME_FIRST, days >= 0);
		cloud().setString(DAILY_TIME, daysAgo(days));
		// One brush and both flags false are the starting point, so each test can see what the
		// popup changed; the next day should give 1 + 1 = 2.
		cloud().setInteger(BRUSH_VALUE, 1);
		cloud().setBoolean(IS_POWER_SHOW, false);
		cloud().setBoolean(FB_POST, false);
		return home(d);
	}

	@Test
	public void firstRunPromisesABrushAndInfoOpensSettings () {
		// On a first run the count stays 1 and the stored date becomes today.
		Device d = shows(homeAfter(-1), "Play Daily \nand\n get 1 paint brush \nas a reward ");
		assertEquals(1, cloud().getInteger(BRUSH_VALUE, 0));
		assertEquals(daysAgo(0), cloud().getString(DAILY_TIME, null));
		// press waits for the info button, taps it once the popup has swung in, and waits until
		// the button has left the stage.
		press(d, "info").untilScreen("SettingScreenSimple", 5);
	}

	@Test
	public void nextDayGivesOneBrushOnce () {
		// One day back: the count goes from 1 to 2 and both flags turn true.
		Device d = shows(homeAfter(1), "Congrats!!");
		assertTrue(d.find("1 + 1 (Reward) : 2") != null && d.find("You got\n +1 paint brush\n as a reward.\nCome tomorrow\n to earn more") != null);
		assertEquals(2, cloud().getInteger(BRUSH_VALUE, 0));
		assertTrue(cloud().getBoolean(IS_POWER_SHOW) && cloud().getBoolean(FB_POST));
		press(d, "continue");
		// the same day again: settings and back home give nothing
		d.tap(d.findRegion("settings")).untilScreen("SettingScreenSimple", 5).back();
		// The stored date now equals today, so coming back to home must not reward again and the
		// count stays 2.
		home(d).run(2);
		assertNull(d.find("Congrats!!"));
		assertEquals(2, cloud().getInteger(BRUSH_VALUE, 0));
	}

	@Test
	public void twoDaysLaterOnlyAsksToComeTomorrow () {
		// Two days back: no brush and the power flag stays false, yet FB_POST turns true and the
		// date resets to today.
		Device d = shows(homeAfter(2), "Come tomorrow\n and get +1 paint brush\n as a reward");
		assertEquals(1, cloud().getInteger(BRUSH_VALUE, 0));
		assertFalse(cloud().getBoolean(IS_POWER_SHOW));
		assertTrue(cloud().getBoolean(FB_POST));
		assertEquals(daysAgo(0), cloud().getString(DAILY_TIME, null));
		press(d, "close");
		// Close leaves the app on home.
		assertEquals(HOME, d.screen().getClass().getSimpleName());
	}
}
