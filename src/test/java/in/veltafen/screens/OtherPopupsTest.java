package in.veltafen.screens;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.Assets.CommonAssets;
import in.veltafen.Constants.Constants;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamepopupsnew.GameScreenPopupMangerNew;
import in.veltafen.popUps.BombInfoPopUp;
import in.veltafen.popUps.ExitPopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game screen's popups no screen of this app opens, opened on the running game through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class OtherPopupsTest {
	Device device = home();
	SpiceGame game = game(device);

	/** Opens level 1 as the levels screen does, and plays it. */
	void playLevel1 () {
		load(device, 1);
		start(popup(device));
	}

	/** Taps the button drawing this region and waits for a new game screen, which it plays; returns its level. */
	int newGame (String region) {
		Screen before = device.screen();
		device.tap(device.findRegion(region)).until(() -> device.screen() != before && device.screen() instanceof SpiceGameScreen, 10);
		return start(popup(device)).getLevel();
	}

	GameScreenPopupMangerNew popups () {
		return GameScreenPopupMangerNew.getInstance(game, device.stage());
	}

	@Test
	public void newWinPopupLightsItsStarsAndGoesToTheNextLevelOrReplays () {
		playLevel1();
		popups().showGameWinPopUp(1, "Level Complete", null, null, 3);
		device.run(1);
		assertEquals(3, count(device, "star"));
		assertEquals(3, count(device, "star_transparent")); // one burst a star
		assertEquals(2, newGame("next"));
		popups().showGameWinPopUp(2, "Level Complete", null, null, 1);
		device.run(1);
		assertEquals(2, newGame("replay"));
	}

	@Test
	public void newLosePopupReplaysOrGoesToLevels () {
		playLevel1();
		popups().showGameLoosePopUp(1, "Level Failed", null, null);
		device.run(1);
		assertEquals(1, newGame("playon"));
		popups().showGameLoosePopUp(1, "Level Failed", null, null);
		device.run(1).tap(device.findRegion("leave")).untilScreen("LevelsScreen", 10);
	}

	/** BACK over the wait text opens the quit popup; Play On leaves no backdrop behind. */
	@Test
	public void quitPopupOverTheWaitTextLeavesNoBackdrop () {
		playLevel1();
		popups().ShowBlackBgandText();
		press(device.back(), "playon");
		assertEquals(0, device.actors().stream().filter(a -> "common/popup_bg_color.png".equals(Device.file(a))).count());
	}

	/** Where and how the game screen opens its old-style popups. */
	float boardX () {
		return SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
	}

	float boardY () {
		return SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
	}

	Device exitPopUp () {
		new ExitPopUp(device.stage(), boardX(), boardY(), PopUp.EntryAnimationType.SWING_FROM_TOP, PopUp.ExitAnimationType.SWING_TOWARDS_TOP);
		return device.run(1);
	}

	@Test
	public void exitPopupPlaysOnOrLeavesToLevels () {
		playLevel1();
		Screen playing = device.screen();
		exitPopUp().tap(device.findRegion("playon")).until(() -> device.find(a -> a instanceof ExitPopUp) == null, 5);
		assertEquals(playing, device.screen());
		exitPopUp().tap(device.findRegion("leave")).untilScreen("LevelsScreen", 10);
	}

	int bombs () {
		return Integer.parseInt(store().getString(Constants.BLOCK_BOMB_POWER, "2"));
	}

	BombInfoPopUp bombInfo (int wins) {
		cloud().setInteger(CloudSyncConstats.LEVEL_WIN, wins);
		BombInfoPopUp popup = new BombInfoPopUp(device.stage(), boardX(), boardY(), PopUp.EntryAnimationType.SWING_FROM_TOP,
			PopUp.ExitAnimationType.SWING_TOWARDS_TOP, game, 1);
		device.run(1);
		return popup;
	}

	/** Below 5 wins it counts the wins left; past them it offers, at random, a share or a video, each earning bombs. */
	@Test
	public void bombInfoPopupCountsWinsOrEarnsBombsBySharingOrWatching () {
		cloud().setInteger(CloudSyncConstats.LEVEL_WIN, 6); // the game screen shows its bomb power
		playLevel1();
		bombInfo(2);
		assertNotNull(device.find("You are 3 wins behind to unlock BOMB"));
		Set<String> earned = new HashSet<>();
		for (int i = 0; i < 30 && earned.size() < 2; i++) {
			BombInfoPopUp popup = bombInfo(6);
			int bombs = bombs(), coins = CloudSynchronizer.getInstance().getInAppCoins();
			Actor button = device.find(a -> a instanceof SpiceButton && a.isDescendantOf(popup));
			earned.add(Device.region(button));
			device.tap(button).until(() -> popup.getStage() == null && bombs() > bombs, 10);
			assertEquals(coins + ("share".equals(Device.region(button)) ? 100 : 0), CloudSynchronizer.getInstance().getInAppCoins());
		}
		assertEquals(Set.of("share", "watch_video"), earned);
	}
}
