package in.veltafen.gamename.screens;

import static in.veltafen.constants2.CloudSyncConstats.FB_POST;
import static in.veltafen.constants2.CloudSyncConstats.GAMEPLAY_SESSION;
import static in.veltafen.constants2.CloudSyncConstats.VIDEO_PLAY;
import static in.veltafen.gamename.screens.PlaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.device.Device;
import in.veltafen.ui.SpiceButton;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 25 and 56 (classic and its best score), 44 (skip a lost level) and 55 (end-of-game ads), each ended by a loss. */
@RunWith(RobolectricTestRunner.class)
public class GameEndTest {
	static GameScreen classic (Device d) {
		return play(d.tap(d.findRegion("classic")).untilScreen("GameScreen", 5));
	}

	/** Plays on and dismisses level 1's intro image. */
	static GameScreen play (Device d) {
		GameScreen g = begin(d);
		d.tap(g.mXOffSet, g.mYOffSet).run(0.5f);
		return g;
	}

	static Device lost (Device d) {
		lose(d);
		return shows(d, "Game Over!!");
	}

	@Test
	public void classicOpensLevelOneWithoutPowersAndKeepsTheBestScore () {
		Device d = home(start(false));
		store().setInteger("HIGH_SCORE", 0);
		d.tap(d.findRegion("classic")).untilScreen("GameScreen", 5);
		assertNotNull(d.find("Classic"));
		assertNull(d.findRegion("star_disable"));
		play(d);
		assertEquals(10, grid(d).gridArray.length);
		assertNull(d.findRegion("paint"));
		assertNull(d.findRegion("bomb"));
		assertNull(d.findRegion("share_btn"));
		lost(d);
		assertNotNull(d.find("Score 25"));
		assertEquals(25, store().getInteger("HIGH_SCORE", 0));
		press(d, "leave");
		home(d);
		classic(d);
		assertEquals("25", Device.text(((GameScreen)d.screen()).highScoreLabel));
	}

	/** Arcade level 2, the furthest reached, lost; Skip, then OK on the skip popup showing this text. */
	static Device skip (boolean fbPost, String text) {
		Device d = home(start(false));
		CloudSynchronizer.getInstance().push(CloudSyncConstats.MAX_LEVELS_REACHED, "2");
		cloud().setBoolean(FB_POST, fbPost);
		arcade(d, 2);
		press(lost(d), a -> a instanceof SpiceButton && Device.region(a) == null); // skip
		shows(d, text);
		press(d, "ok");
		return d.untilScreen("LevelsScreen", 10);
	}

	@Test
	public void skipByVideoOpensTheNextLevel () {
		Device d = skip(false, "Watch the video \n and \n jump over to next level.");
		assertEquals(3, CloudSynchronizer.getInstance().getLevelReached());
		level(d, 3);
	}

	@Test
	public void skipByFacebookPostOpensTheNextLevel () {
		Device d = skip(true, "Share 1001 Block Puzzle\n with your friends \n to skip level");
		assertEquals(3, CloudSynchronizer.getInstance().getLevelReached());
		assertFalse(cloud().getBoolean(FB_POST));
		level(d, 3);
	}

	@Test
	public void endOfGameAdsPlayTheVideoThenTheConfiguredInterstitials () {
		Device d = home(start(false));
		CloudSynchronizer.getInstance().pushInt(GAMEPLAY_SESSION, 2);
		CloudSynchronizer.getInstance().pushInt(VIDEO_PLAY, 0);
		classic(d);
		lost(d).run(1);
		assertEquals(1, CloudSynchronizer.getInstance().fetchInt(VIDEO_PLAY));
		assertEquals("[onAdEndtrue]", logs("VideoAdsMediation", "onAdEnd.*").toString());
		press(d, "replay");
		play(d);
		lost(d).run(1);
		assertEquals("[showing admob interstitial, showing mopub interstitial, showChartboostInterstitial : ]", logs("AdsSdk", "showing \\w+ interstitial|showChartboost.*").toString());
	}

	/** The app's log lines of this tag that match. */
	static List<String> logs (String tag, String regex) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.matches(regex)) messages.add(item.msg);
		return messages;
	}
}
