/*
 * Shows a share offer on the standard board: a title label, a share message, a share button on the
 * left and a later button on the right. Pressing share closes the pop-up; with a feedback helper
 * present it stores SharedApp as false, and with a share helper as well it credits coins, stores
 * today's date as ShareDate, logs the event and opens the share flow.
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
import in.veltafen.utils.SpiceTimeUtils;

public class ShareNewPopUp extends PopUp {

	SpiceButton laterButton, ShareButton;
	String shareText = "Share game with your friends and get 2 bomb";
	String appname = "1001!\n Block Puzzle";
	SpiceGame game;

	private static final int LABEL_X = 0, LABEL_Y = 400;
	private static final int REVIEW_LABEL_X = 0, REVIEW_LABEL_Y = 270;

	private static final int NOW_BUTTON_X = 50, NOW_BUTTON_Y = 55,
			LATER_BUTTON_X = 315, LATER_BUTTON_Y = 55;

	public ShareNewPopUp(Stage stage, float popGroupPosX, float popUpGroupPosY,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) {
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);
		this.game = game;

		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
		// app name text
		addLabelToPopUpGroup(appname, LABEL_X, LABEL_Y, textWidth,
				CommonAssets.popUp72);

		// share text
		addLabelToPopUpGroup(shareText, REVIEW_LABEL_X, REVIEW_LABEL_Y,
				textWidth, CommonAssets.popUp48);

		laterButton = addButtonToPopUpGroup(CommonAssets.laterButtonTexture,
				LATER_BUTTON_X, LATER_BUTTON_Y);
		ShareButton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture,
				NOW_BUTTON_X, NOW_BUTTON_Y);

		addButtonListeners();

	}

	/**
	 * The share button gets an inline listener; the later button gets the factory's play-on
	 * listener, the same one ReviewPopUp uses.
	 */
	private void addButtonListeners() {
		ShareButton.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				close(null);
				// The outer check is on the feedback helper, so with a feedback helper but no
				// share helper, SharedApp is still written as false and nothing else happens.
				if (game.getSdkObject() != null
						&& game.getSdkObject().getFeedBackHelper() != null) {
					PersistenceData.getInstance().setBoolean(
							"SharedApp", false);

					if (game.getSdkObject() != null
							&& game.getSdkObject().getShareBackHelper() != null) {

						// The 100-coin credit, the ShareDate string from
						// SpiceTimeUtils.getDateYYYYMMDD and the log event are all recorded before
						// ShareAppThroughAllMeduim is called.
						CloudSynchronizer.getInstance().addInappCoins(100);
						PersistenceData.getInstance().setString(
								"ShareDate",
								SpiceTimeUtils.getDateYYYYMMDD());
						SpiceLoggerAgent.logCustomEvent(
								"Share_App_Initiated", "Share_App_Initiated");
						game.getSdkObject().getShareBackHelper()
								.ShareAppThroughAllMeduim();
					}
				}

			}
		});

		// adding a click listener to the later button
		laterButton.addListener(PopUpButtonListenersFactory
				.createPlayOnButtonListener(this));
	}
}
