/*
 * Tells the player that no video is available, with a single OK button that uses the play-on
 * listener to dismiss the pop-up and carry on.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

public class VideoNotAvailable extends PopUp {

    private static final int LATER_BUTTON_X = 180;
    private static final int LATER_BUTTON_Y = 55;
    private static final int NOW_BUTTON_X = 40;
    private static final int NOW_BUTTON_Y = 90;

    private static final int REVIEW_LABEL_X = 0;
    private static final int REVIEW_LABEL_Y = 350;

    String messageText = "Video Not Available\n Try it Later";

    SpiceGame game;
    
    SpiceButton laterButton;
    SpiceButton ShareButton;

    public VideoNotAvailable(Stage stage, float popGroupPosX, float popUpGroupPosY, EntryAnimationType entryAnimationType,
                         ExitAnimationType exitAnimationType, SpiceGame game) {
        super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);
        this.game = game;
        
        addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

        // The message uses the popUp55 font at y 350, across the full board width.
        addLabelToPopUpGroup(messageText, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth, CommonAssets.popUp55);

        // OK takes the LATER position (180, 55) and is the only button created and given a
        // listener.
        laterButton = addButtonToPopUpGroup(CommonAssets.okButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);

        addButtonListeners();
    }

    private void addButtonListeners() {

    	// Same play-on factory listener that other pop-ups use for continuing after a dismissal.
    	laterButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(this));

    }
   

}
