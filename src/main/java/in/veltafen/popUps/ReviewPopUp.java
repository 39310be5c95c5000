/*
 * Shows a review request on the standard board: a text label, a feedback button on the left and a
 * later button on the right. The text comes from the SDK's feedback helper when it supplies one.
 * Pressing feedback closes the pop-up and, if the SDK object and its feedback helper exist,
 * records the review, credits coins and sends the player to the app store.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceButton;

public class ReviewPopUp extends PopUp {

	SpiceButton laterButton, feedbackButton;
	/**
	 * Default text. It is replaced by the feedback helper's popup text when the SDK object, its
	 * feedback helper and that helper's popup text are all non-null.
	 */
	String hearText = "Enjoying the game?\n\nLeave us a nice review!";
	SpiceGame game;
	private static final int HEAR_LABEL_X = 0, HEAR_LABEL_Y = 300;

	private static final int NOW_BUTTON_X = 50, NOW_BUTTON_Y = 55,
			LATER_BUTTON_X = 315, LATER_BUTTON_Y = 55;

	public ReviewPopUp(Stage stage, float popGroupPosX, float popUpGroupPosY,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) {
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);
		this.game = game;
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);
		if (game.getSdkObject() != null
				&& game.getSdkObject().getFeedBackHelper() != null
				&& game.getSdkObject().getFeedBackHelper().getPopupText() != null) {
			hearText = game.getSdkObject().getFeedBackHelper()
					.getPopupText();
		}
		float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

		// hear text
		addLabelToPopUpGroup(hearText, HEAR_LABEL_X, HEAR_LABEL_Y, textWidth,
				CommonAssets.popUp48);

		laterButton = addButtonToPopUpGroup(CommonAssets.laterButtonTexture,
				LATER_BUTTON_X, LATER_BUTTON_Y);
		feedbackButton = addButtonToPopUpGroup(
				CommonAssets.feedbackButtonTexture, NOW_BUTTON_X,
				NOW_BUTTON_Y);

		addButtonListeners();

	}

	/**
	 * The feedback button gets an inline listener; the later button gets the factory's play-on
	 * listener, the same one ShareNewPopUp uses.
	 */
	private void addButtonListeners() {
		feedbackButton.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// close runs first, so the exit animation and input hand-back start even when no
				// SDK object or helper is present and nothing else follows.
				close(null);
				if (game.getSdkObject()!= null && game.getSdkObject().getFeedBackHelper() != null) {
					// The ReviewApp flag, the 200-coin credit and the logged event are all done
					// before redirectToAppStore is called.
					PersistenceData.getInstance().setBoolean(
							"ReviewApp", true);
					if (game.getSdkObject().getFeedBackHelper() != null) {
						CloudSynchronizer.getInstance().addInappCoins(200);
						SpiceLoggerAgent.logCustomEvent(
								"Review_App_Initiated",
								"Review_App_Initiated");
						game.getSdkObject().getFeedBackHelper()
								.redirectToAppStore();
					}

				}
			}
		});

		// adding a click listener to the later button
		laterButton.addListener(PopUpButtonListenersFactory
				.createPlayOnButtonListener(this));
	}
}
