/*
 * Offers the player a way to skip a level. By default the message asks them to watch a video; when
 * the cloud-stored FB_POST flag is set, it asks them to share instead. The confirm button's
 * listener receives both the level and that same flag. The close button goes through the levels
 * listener.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.Storage;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

public class SkipPopUp extends PopUp {

    private static final int NOW_BUTTON_X = 505;
    private static final int NOW_BUTTON_Y = 600;
    private static final int LATER_BUTTON_X = 170;
    private static final int LATER_BUTTON_Y = 40;

    private static final int REVIEW_LABEL_X = 0;
    private static final int REVIEW_LABEL_Y = 300;

    String shareText = "1001 Block Puzzle\nWould you like to Share\n this game with your\n friends.";
    String skipText = "Watch the video \n and \n jump over to next level.";

    SpiceGame game;

    SpiceButton yesWatch;
    SpiceButton noThanks;
    int level;

    boolean facebook_post;

    public SkipPopUp(Stage stage, float popGroupPosX, float popUpGroupPosY, EntryAnimationType entryAnimationType,
                     ExitAnimationType exitAnimationType, SpiceGame game, int level) {
        super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);
        this.game = game;
        this.level = level;

        addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

        if(game.getSdkObject()!=null && game.getSdkObject().getShareBackHelper()!=null && game.getSdkObject().getShareBackHelper().getShareTextOnPopup() != null)
            shareText = game.getSdkObject().getShareBackHelper().getShareTextOnPopup();

        // Read once in the constructor; it decides both the message text and the value handed to
        // the confirm listener, so the two always agree for this instance.
        facebook_post = Storage.getInstance().getBoolean(CloudSyncConstats.FB_POST);

        // Only the message changes here; the share text fetched above is not what the label shows.
        if(facebook_post)
            skipText="Share 1001 Block Puzzle\n" +
            " with your friends \n to skip level";
        
        addLabelToPopUpGroup(skipText, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth, CommonAssets.popUp48);

        // Confirm sits low on the board at (170, 40), while close is placed higher up at (505,
        // 600), despite the swapped constant names.
        yesWatch = addButtonToPopUpGroup(CommonAssets.okButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);
        noThanks = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y);

        addButtonListeners();
    }

    private void addButtonListeners() {

        // The level passed in at construction is forwarded unchanged to the listener, along with
        // the flag read above.
        yesWatch.addListener(PopUpButtonListenersFactory.createVideoWatchButtonListener(this, level, facebook_post));

        noThanks.addListener(PopUpButtonListenersFactory.createLevelsButtonListener(this));

    }

}
