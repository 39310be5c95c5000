package in.veltafen.popUps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.game.SpiceGame;
import in.veltafen.logging.MISLogger;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.utils.SpiceStringUtils;

/**
 * Listeners for the pop-up buttons. Each one closes its pop-up on touch up and then takes the
 * player to the matching ScreenManager hook.
 */
public class PopUpButtonListenersFactory {

	/**
	 * Closes the pop-up with endAction, then runs navigation (null for none).
	 */
	private static EventListener closeThen(final PopUp p, final Action endAction, final Runnable navigation) {
		return new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				p.close(endAction);
				if (navigation != null)
					navigation.run();
			}
		};
	}

	private static SpiceGame game() {
		return (SpiceGame) Gdx.app.getApplicationListener();
	}

	public static EventListener createPlayOnButtonListener(PopUp p) {
		return closeThen(p, null, null);
	}

	/**
	 * The game resumes only once the close animation has finished.
	 */
	public static EventListener createExitPlayOnButtonListener(ExitPopUp p) {
		Action resumeAction = new Action() {
			@Override
			public boolean act(float delta) {
				ScreenManager.getCurrentGameScreen().resume();
				return true;
			}
		};
		return closeThen(p, resumeAction, null);
	}

	/**
	 * Logs the quit while the game screen is still current, then goes home in CLASSIC mode and to
	 * the levels otherwise, as the new-style QuitPopup does.
	 */
	public static EventListener createLeaveButtonListener(ExitPopUp p) {
		return closeThen(p, null, () -> {
			SpiceGame game = game();
			SpiceGameScreen screen = ScreenManager.getCurrentGameScreen();
			String levelString = SpiceStringUtils.getNStringForInt(screen.getLevel(), 4);
			MISLogger.logGameQuit(null, null, null, null, levelString, null, (int) screen.getSecondsTime(),
					screen.getScore(), null, null, null, screen.getPuzzleIdentifier(), screen.getMoves());
			game.getGoogleAnalyitcs().logQuitEvent("" + screen.getLevel());
			if (HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.CLASSIC) {
				if (game.getSdkObject() != null && game.getSdkObject().getAdsHandler() != null)
					game.getSdkObject().getAdsHandler().hideAdds();
				ScreenManager.loadNewHomeScreen();
			} else {
				ScreenManager.loadLevelsScreen();
			}
		});
	}

	public static EventListener createReplayButtonListener(PopUp p, final int level) {
		return closeThen(p, null, () -> ScreenManager.loadGameScreen(level));
	}

	public static EventListener createLevelsButtonListener(PopUp p) {
		return closeThen(p, null, ScreenManager::loadLevelsScreen);
	}

	public static EventListener createHomeButtonListener(PopUp p) {
		return closeThen(p, null, ScreenManager::loadHomeScreen);
	}

	public static EventListener createSkipButtonListener(PopUp p, final int level) {
		return closeThen(p, null, () -> ScreenManager.showSkipButton(level));
	}

	public static EventListener createSettingButtonListener(PopUp p) {
		return closeThen(p, null, ScreenManager::loadSettingsScreen);
	}

	/**
	 * false asks the game screen for the video-reward path: bombs only for a completed video,
	 * followed by the congratulation pop-up.
	 */
	public static EventListener createShowVideoListener(PopUp p) {
		return closeThen(p, null, () -> {
			if (game().getVideoInterface().isVideoAvailable())
				ScreenManager.showPowerBombNumber(false);
			else
				ScreenManager.showToast();
		});
	}

	/**
	 * The level is not needed: the game screen skips its own level, by FB post when facebookPost
	 * is true and by video otherwise.
	 */
	public static EventListener createVideoWatchButtonListener(PopUp p, int level, final boolean facebookPost) {
		return closeThen(p, null, () -> ScreenManager.showSkipLevel(facebookPost));
	}
}
