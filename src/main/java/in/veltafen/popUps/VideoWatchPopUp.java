/*
 * Offers a video in exchange for a bomb. The watch button gets the show-video listener, and the
 * close button gets the play-on listener to dismiss. Both listeners come from
 * PopUpButtonListenersFactory and are wired once, after all actors are added.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

public class VideoWatchPopUp extends PopUp {

    private static final int LATER_BUTTON_X = 315;
    private static final int LATER_BUTTON_Y = 55;
    private static final int NOW_BUTTON_X = 180;
    private static final int NOW_BUTTON_Y = 55;
  
    private static final int CLOSE_BUTTON_X = 510;
    private static final int CLOSE_BUTTON_Y = 610;


    private static final int REVIEW_LABEL_X = 0;
    private static final int REVIEW_LABEL_Y = 350;

    /**
     * Fixed message; unlike the share pop-ups, no SDK text can replace it.
     */
    String messageText = "Watch Video \n" +
            "to earn bomb";

    SpiceGame game;
    
    SpiceButton yes;
    SpiceButton CloseButton;

    public VideoWatchPopUp(Stage stage, float popGroupPosX, float popUpGroupPosY, EntryAnimationType entryAnimationType,
                           ExitAnimationType exitAnimationType, SpiceGame game) {
        super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);
        this.game = game;
        
        addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

        addLabelToPopUpGroup(messageText, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth, CommonAssets.popUp55);

        // Close is placed high at (510, 610), and the watch-video button sits on the bottom row at
        // (180, 55).
        CloseButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y);
        yes = addButtonToPopUpGroup(CommonAssets.watchVideoButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y);

        addButtonListeners();
    }

    private void addButtonListeners() {
    	
        // The listener receives only this pop-up; no game or level is passed.
        yes.addListener(PopUpButtonListenersFactory.createShowVideoListener(this));
        
        CloseButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(this));

    }
   

}
