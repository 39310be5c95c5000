/*
 * Builds the game-over pop-up: a board with level, score and "Game Over!!" labels, a replay
 * button, a leave button, and a skip button only in some cases. Everything is added to the
 * inherited popUpGroup after the PopUp constructor has already put the pop-up on the stage and
 * started its entry animation, so the items move along with that animation. Button behaviour comes
 * from PopUpButtonListenersFactory and is wired once all buttons exist; the three setters let
 * callers rewrite the labels afterwards.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.Storage;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.game.SpiceGame;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.ui.SpiceButton;

public class LoosePopUp extends PopUp {

	/**
	 * text1 is the level label, text2 the score label and text3 the game-over label; setLoseText1,
	 * 2 and 3 write to them in that order.
	 */
	Label text1, text2, text3;
	SpiceButton replayButton, levelsButton, skipButton;

	private static final int GAME_LOOSE_LABEL_Y = 370, LEVEL_LABEL_Y = 490,
			SCORE_LABEL_Y = 280, GAME_LOOSE_LABEL_X = 0, SCORE_LABEL_X = 0,
			LEVEL_LABEL_X = 0;

	private static final int REPLAY_BUTTON_X = 40, REPLAY_BUTTON_Y = 55,
			LEVELS_BUTTON_X = 300, LEVELS_BUTTON_Y = 55, SKIP_BUTTON_X = 170,
			SKIP_BUTTON_Y = 160;

	public LoosePopUp(final SpiceGame game, Stage stage, float popGroupPosX,
			float popUpGroupPosY, int level, int score,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType) {
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);

		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		// Each label gets x = 0 and the board region's width, so every label spans the full board
		// width.
		float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

		// level label
		text1 = addLabelToPopUpGroup("Level " + level, LEVEL_LABEL_X,
				LEVEL_LABEL_Y, textWidth, CommonAssets.popUp48);

		// score label
		text2 = addLabelToPopUpGroup("Score " + score, SCORE_LABEL_X,
				SCORE_LABEL_Y, textWidth, CommonAssets.popUp48);

		// game over option
		text3 = addLabelToPopUpGroup("Game Over!!", GAME_LOOSE_LABEL_X,
				GAME_LOOSE_LABEL_Y, textWidth, CommonAssets.popUp72);

		// ui components adding
		// first button is of replay
		replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture,
				REPLAY_BUTTON_X, REPLAY_BUTTON_Y);

		// second button is of leaving to levels or home
		levelsButton = addButtonToPopUpGroup(CommonAssets.leaveButtonTexture,
				LEVELS_BUTTON_X, LEVELS_BUTTON_Y);

		System.out.println("Video in Skip Pop Up : "
				+ game.getVideoInterface().isVideoAvailable());
		// The skip button is added when a video is available or the stored FB_POST flag is true,
		// and in both cases only in arcade mode, on the highest level reached, below the last
		// level and with the network up. Example: level 5 with max reached 5 of 100 levels
		// qualifies; level 4 with max reached 5 does not. Otherwise skipButton stays null.
		if (game.getVideoInterface().isVideoAvailable() == true
				&& HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.ARCADE
				&& level == game.getMaxLevelReached()
				&& level < game.getTotalLevels() && game.isNetworkAvailable()) {
			skipButton = addButtonToPopUpGroup(CommonAssets.skipButtonTexture,
					SKIP_BUTTON_X, SKIP_BUTTON_Y);
		} else if (Storage.getInstance().getBoolean(CloudSyncConstats.FB_POST)
				&& HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.ARCADE
				&& level == game.getMaxLevelReached()
				&& level < game.getTotalLevels() && game.isNetworkAvailable()) {
			skipButton = addButtonToPopUpGroup(CommonAssets.skipButtonTexture,
					SKIP_BUTTON_X, SKIP_BUTTON_Y);
		}

		// adding clickListeners for all the buttons
		addButtonListeners(level);

	}

	/**
	 * Runs after every button is created; skipButton is checked for null because it is optional,
	 * and the leave button goes home in classic mode and to the level list in any other mode.
	 */
	private void addButtonListeners(final int level) {

		// adding a click listener to the replay button
		replayButton.addListener(PopUpButtonListenersFactory
				.createReplayButtonListener(this, level));

		// adding a click listener to the skip button
		if (skipButton != null) {
			skipButton.addListener(PopUpButtonListenersFactory
					.createSkipButtonListener(this, level));
		}

		// home button
		if (HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.CLASSIC) {
			levelsButton.addListener(PopUpButtonListenersFactory
					.createHomeButtonListener(this));
		} else {
			levelsButton.addListener(PopUpButtonListenersFactory
					.createLevelsButtonListener(this));
		}
	}

	public void setLoseText1(String Text) {
		text1.setText(Text);

	}

	public void setLoseText2(String Text) {
		text2.setText(Text);
	}

	public void setLoseText3(String Text) {
		text3.setText(Text);
	}

}
