/*
 * Shows a share prompt on the common pop-up board, with a title, a message that a share helper can
 * replace, a share button and a later button. The constructor builds every actor first and then
 * wires the listeners. When the share button is pressed, the pop-up closes. If the SDK object and
 * its helpers exist, it then clears the stored SharedApp flag, credits 100 in-app coins, stores
 * today's date under ShareDate, logs an event and hands off to the share helper.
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

public class SharePopUp extends PopUp {

    private static final int LATER_BUTTON_X = 315;
    private static final int LATER_BUTTON_Y = 55;
    private static final int NOW_BUTTON_X = 50;
    private static final int NOW_BUTTON_Y = 55;

    private static final int LABEL_X = 0;
    private static final int LABEL_Y = 470;

    private static final int REVIEW_LABEL_X = 0;
    private static final int REVIEW_LABEL_Y = 270;

    /**
     * Default message, shown unless the SDK supplies its own pop-up text.
     */
    String shareText = "1001 World! Block Puzzle\nWould you like to Share\n this game with your\n friends.";
    String appname = "1001!";

    SpiceGame game;
    
    SpiceButton laterButton;
    SpiceButton ShareButton;

    public SharePopUp(Stage stage, float popGroupPosX, float popUpGroupPosY, EntryAnimationType entryAnimationType,
                      ExitAnimationType exitAnimationType, SpiceGame game) {
        super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);
        this.game = game;
        
        addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

        // The default message is kept unless the SDK object, its share helper and that helper's
        // pop-up text are all non-null; any null link leaves the built-in text in place.
        if(game.getSdkObject()!=null && game.getSdkObject().getShareBackHelper()!=null && game.getSdkObject().getShareBackHelper().getShareTextOnPopup() != null)
    		shareText = game.getSdkObject().getShareBackHelper().getShareTextOnPopup();
        
        addLabelToPopUpGroup(appname, LABEL_X, LABEL_Y, textWidth, CommonAssets.popUp72);
        addLabelToPopUpGroup(shareText, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth, CommonAssets.popUp48);

        laterButton = addButtonToPopUpGroup(CommonAssets.laterButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);
        // The share button takes the NOW coordinates, so it sits left of the later button (x 50
        // against 315) on the same row at y 55.
        ShareButton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y);

        addButtonListeners();
    }

    private void addButtonListeners() {

    	ShareButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Closing comes first, so the pop-up starts leaving even when the SDK checks below
                // fail and nothing else happens.
                close(null);

                // Two helpers gate this path: the feedback helper must exist before the SharedApp
                // flag is written, and the share helper must exist before the coins, date and
                // share call.
                if ((game.getSdkObject() != null) && (game.getSdkObject().getFeedBackHelper() != null)) {
                	PersistenceData.getInstance().setBoolean("SharedApp", false);
                	if ((game.getSdkObject() != null) && (game.getSdkObject().getShareBackHelper() != null)) {
                		// Coins and the share date are stored before the share call runs, so they
                		// are recorded whatever that call then does.
                		CloudSynchronizer.getInstance().addInappCoins(100);
                		PersistenceData.getInstance().setString("ShareDate",SpiceTimeUtils.getDateYYYYMMDD());
                		SpiceLoggerAgent.logCustomEvent("Share_App_Initiated", "Share_App_Initiated");
                		game.getSdkObject().getShareBackHelper().ShareAppThroughAllMeduim();
                    }
                 }
            }
        });

        // Later reuses the play-on listener that the other pop-ups in this package also use to
        // dismiss and carry on.
        laterButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(this));

    }
   

}
