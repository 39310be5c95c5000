package in.veltafen.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.AbstractScreen;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebooknew.FacebookPopupMangerNew;
import in.veltafen.game.SpiceGame;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.popUps.GameStartPopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpStrings;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.ui.SpiceUIUtils;

/**
 * Single shared instance that shows the social pop-ups on the current screen's stage. The
 * "Please Wait" and Facebook login/logout result pop-ups are those of FacebookPopupMangerNew.
 */
public class PopUpManager {

	private static PopUpManager instance;

	private GameStartPopUp startPopUp;
	private PopUp secondaryPopUp;
	private AcceptRequestPopUp acceptRequestPopUp;

	private PopUpManager() {
	}

	public static PopUpManager getInstance() {
		if (instance == null)
			instance = new PopUpManager();
		return instance;
	}

	private static SpiceGame game() {
		return (SpiceGame) Gdx.app.getApplicationListener();
	}

	/**
	 * The stage of the screen being shown. ScreenManager.getCurrentStage() is only kept up to date
	 * for the home and game screens, so it is used just for screens that are no AbstractScreen.
	 */
	private static Stage currentStage() {
		Screen screen = game().getScreen();
		if (screen instanceof AbstractScreen)
			return ((AbstractScreen) screen).getStage();
		return ScreenManager.getCurrentStage();
	}

	private static FacebookPopupMangerNew fbPopUps() {
		return FacebookPopupMangerNew.getInstance(game(), currentStage());
	}

	/**
	 * Needs the game screen of the level to be current. A player not yet on Facebook also gets the
	 * connect pop-up beside it.
	 */
	public void showGameStartPopUp(SpiceGame game, int level) {
		SpiceGameScreen screen = ScreenManager.getCurrentGameScreen();
		Stage stage = screen.getStage();
		float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
		float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

		secondaryPopUp = null;
		if (FbHandler.isUserFBConnected(game) == 0) {
			// At the bottom of the screen, below the start board, so that its connect button is on screen.
			secondaryPopUp = new ConnectToFBPopUp(stage, SpiceUIUtils.calculatePosXForPopUpBoard(SocialAssets.secondaryPopUpBoard),
					0, PopUp.EntryAnimationType.SWING_FROM_BOTTOM, PopUp.ExitAnimationType.SWING_TOWARDS_BOTTOM, game, level);
		}
		startPopUp = new GameStartPopUp(stage, x, y, level, CloudSynchronizer.getInstance().getHighScore(level),
				PopUp.EntryAnimationType.SWING_FROM_TOP, PopUp.ExitAnimationType.SWING_TOWARDS_TOP,
				screen.getObjective(), secondaryPopUp);
		startPopUp.setStartText1(screen.getStartText1());
		startPopUp.setStartText2(screen.getStartText2());
		startPopUp.setStartText3(screen.getStartText3());
	}

	public GameStartPopUp getStartPopup() {
		return startPopUp;
	}

	/**
	 * Closes the start pop-up without starting the level.
	 */
	public void hideGameStartPopUp() {
		if (startPopUp != null)
			startPopUp.close(null);
		if (secondaryPopUp != null)
			secondaryPopUp.close(null);
		secondaryPopUp = null;
	}

	public void setSecondaryPopUp(PopUp p) {
		secondaryPopUp = p;
	}

	/**
	 * Nothing in the tree opens an ask-life pop-up, so there is never one to close.
	 */
	public boolean isAskLifePopUpShown() {
		return false;
	}

	public void closeAskLifePopUp() {
	}

	public void showAcceptRequestPopUp(SpiceGame game) {
		acceptRequestPopUp = new AcceptRequestPopUp(currentStage(),
				SpiceUIUtils.calculatePosXForPopUpBoard(SocialAssets.acceptBoardTexture),
				SpiceUIUtils.calculatePosYForPopUpBoard(SocialAssets.acceptBoardTexture),
				PopUp.EntryAnimationType.SWING_FROM_TOP, PopUp.ExitAnimationType.SWING_TOWARDS_TOP, game);
	}

	public boolean isAcceptRequestPopUpShown() {
		return acceptRequestPopUp != null && acceptRequestPopUp.isDisplayed();
	}

	public void closeAcceptRequestPopUp() {
		if (acceptRequestPopUp != null)
			acceptRequestPopUp.close(null);
		acceptRequestPopUp = null;
	}

	public void showProgressPopUp() {
		fbPopUps().ShowBlackBgandText();
	}

	/**
	 * Returns true only if a progress pop-up was showing.
	 */
	public boolean hideProgressPopUp() {
		FacebookPopupMangerNew popUps = fbPopUps();
		if (!popUps.isPopUpShown())
			return false;
		popUps.hideWaitText();
		popUps.hideBlackBg();
		return true;
	}

	// Each result pop-up removes the black background when it slides out, so it gets one of its own.

	public void showFailedFBLoginPopUp() {
		FacebookPopupMangerNew popUps = fbPopUps();
		popUps.ShowBlackBg();
		popUps.showLoginFailPopup();
	}

	/**
	 * A login from the start pop-up of a level (level above 0) closed that pop-up, so it is shown
	 * again as ScreenManager shows it, now without the connect pop-up.
	 */
	public void showSuccesfulFBLoginPopUp(SpiceGame game, int level) {
		FacebookPopupMangerNew popUps = fbPopUps();
		popUps.ShowBlackBg();
		popUps.showWelcomePopup();
		if (level > 0) {
			showGameStartPopUp(game, level);
			if (HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.ARCADE)
				startPopUp.setStar(CloudSynchronizer.getInstance().getStar(level));
		}
	}

	public void showFailedFBLogoutPopUp() {
		FacebookPopupMangerNew popUps = fbPopUps();
		popUps.ShowBlackBg();
		popUps.showLogoutFailPopup();
	}

	public void showSuccesfulFBLogoutPopUp() {
		FacebookPopupMangerNew popUps = fbPopUps();
		popUps.ShowBlackBg();
		popUps.showLogoutPopup();
	}

	/**
	 * No leaderboard pop-up exists, so there is nothing to refresh.
	 */
	public void refreshLeaderBoard(SpiceGame game) {
	}

	public void showShareHighestScorePopUp(SpiceGame game) {
		new MessagePopUp(currentStage(), PopUpStrings.getHighestScorePopUpAchievedHighestScoreText() + "\n"
				+ PopUpStrings.getHighestScorePopUpEncouragementText(), null);
	}

	/**
	 * OK sends the beaten friend the challenge notification.
	 */
	public void showBeatenUserPopUp(final String beatenFbId, final SpiceGame game, int level, int score,
			final String beatenUserName) {
		new MessagePopUp(currentStage(), "You beat " + beatenUserName + "\non level " + level + "\nwith " + score + "!",
				() -> FbHandler.sendFbNotification(game, beatenFbId, beatenUserName,
						PopUpStrings.getScoreBeatenPopUpFBNotificationString(), "challenge"));
	}

	/**
	 * Board with a text and an OK button. OK closes it and then runs onOk, if given.
	 */
	private static class MessagePopUp extends PopUp {

		private static final int LABEL_Y = 270;
		private static final int OK_BUTTON_X = 170;
		private static final int OK_BUTTON_Y = 55;

		MessagePopUp(Stage stage, String text, final Runnable onOk) {
			super(stage, SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture),
					SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture), true,
					EntryAnimationType.SWING_FROM_TOP, ExitAnimationType.SWING_TOWARDS_TOP);
			addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);
			addLabelToPopUpGroup(text, 0, LABEL_Y, CommonAssets.popUpBoardTexture.getRegionWidth(), CommonAssets.popUp48);
			addButtonToPopUpGroup(CommonAssets.okButtonTexture, OK_BUTTON_X, OK_BUTTON_Y).addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					close(null);
					if (onOk != null)
						onOk.run();
				}
			});
		}
	}
}
