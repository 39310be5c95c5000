package in.veltafen.gamename.screens;

import static in.veltafen.constants2.CloudSyncConstats.FB_POST;
import static in.veltafen.constants2.CloudSyncConstats.GAMEPLAY_SESSION;
import static in.veltafen.constants2.CloudSyncConstats.VIDEO_PLAY;
import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.device.Device;
import in.veltafen.ui.SpiceButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Classic and its best score, skipping a lost level and the end-of-game ads, each ended by a loss. */
@RunWith(RobolectricTestRunner.class)
public class GameEndTest {
	static GameScreen classic (Device d) {
		return start(popup(d.tap(d.findRegion("classic"))));
	}

	/**
	 * Loses a level 1-4 grid (pieces: vertical 2, square 2, square 3; no line filled): two batches leave every 3x3 window
	 * taken, so the last square 3 fits nowhere. Offsets 0 and 1 suit the 8x8 and the 10x10 grid.
	 */
	static Device lose (Device d) {
		int k = Math.max(0, grid(d).length - 9);
		place(d, 9, 5 + k, 2);
		place(d, 4, 2, 2);
		place(d, 2, 5 + k, 7);
		d.run(0.3f);
		place(d, 4, 2, 5 + k);
		place(d, 2, 0, 0);
		return shows(d, "Game Over!!");
	}

	@Test
	public void classicOpensLevelOneWithoutPowersAndKeepsTheBestScore () {
		Device d = home();
		store().setInteger("HIGH_SCORE", 0);
		popup(d.tap(d.findRegion("classic")));
		assertNotNull(d.find("Classic"));
		assertNull(d.findRegion("star_disable"));
		start(d);
		assertEquals(10, grid(d).length);
		assertEquals(10, grid(d)[0].length);
		assertNull(d.findRegion("paint"));
		assertNull(d.findRegion("bomb"));
		assertNull(d.findRegion("share_btn"));
		lose(d);
		assertNotNull(d.find("Score 25"));
		assertEquals(25, store().getInteger("HIGH_SCORE", 0));
		home(press(d, "leave"));
		assertEquals("25", Device.text(classic(d).highScoreLabel));
	}

	/** Arcade level 2, the furthest reached, lost; Skip, then OK on the skip popup showing this text opens level 3. */
	static void skip (boolean fbPost, String text) {
		Device d = home();
		CloudSynchronizer.getInstance().push(CloudSyncConstats.MAX_LEVELS_REACHED, "2");
		cloud().setBoolean(FB_POST, fbPost);
		play(levels(d), 2);
		press(lose(d), a -> a instanceof SpiceButton && Device.region(a) == null); // skip
		press(shows(d, text), "ok");
		assertEquals(3, CloudSynchronizer.getInstance().getLevelReached());
		play(d.untilScreen("LevelsScreen", 10), 3);
	}

	@Test
	public void skipByVideoOpensTheNextLevel () {
		skip(false, "Watch the video \n and \n jump over to next level.");
	}

	@Test
	public void skipByFacebookPostOpensTheNextLevel () {
		skip(true, "Share 1001 Block Puzzle\n with your friends \n to skip level");
		assertFalse(cloud().getBoolean(FB_POST));
	}

	@Test
	public void endOfGameAdsPlayTheVideoThenTheConfiguredInterstitials () {
		Device d = home();
		CloudSynchronizer.getInstance().pushInt(GAMEPLAY_SESSION, 2);
		CloudSynchronizer.getInstance().pushInt(VIDEO_PLAY, 0);
		classic(d);
		lose(d).run(1);
		assertEquals(1, CloudSynchronizer.getInstance().fetchInt(VIDEO_PLAY));
		assertEquals("[onAdEndtrue]", logs("VideoAdsMediation", "onAdEnd.*").toString());
		press(d, "replay");
		start(popup(d));
		lose(d).run(1);
		assertEquals("[showing admob interstitial, showing mopub interstitial, showChartboostInterstitial : ]", logs("AdsSdk", "showing \\w+ interstitial|showChartboost.*").toString());
	}
}
