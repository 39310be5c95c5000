/*
 * Shows an update notice whose message comes from the caller, with continue, info and close
 * buttons. It always swings in from the top and out towards the bottom. Continue and close get the
 * same play-on listener, so both dismiss the pop-up the same way; info gets the settings listener.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

public class UpdatePopUp extends PopUp {

    private static final int LATER_BUTTON_X = 315;
    private static final int LATER_BUTTON_Y = 55;
    private static final int NOW_BUTTON_X = 50;
    private static final int NOW_BUTTON_Y = 55;
    private static final int CLOSE_BUTTON_X = 510;
    private static final int CLOSE_BUTTON_Y = 610;


    private static final int REVIEW_LABEL_X = 0;
    private static final int REVIEW_LABEL_Y = 320;

    String updateText = "Checkout Great \n" +
            "New BRUSH power!!";

    SpiceGame game;
    
    SpiceButton laterButton;
    SpiceButton infoButton;
    SpiceButton CloseButton;

    public UpdatePopUp(Stage stage, float popGroupPosX, float popUpGroupPosY,
                       SpiceGame game,String text) {
        // The animations are fixed here rather than taken as parameters, unlike the sibling
        // pop-ups.
        super(stage, popGroupPosX, popUpGroupPosY, true, EntryAnimationType.SWING_FROM_TOP,
                ExitAnimationType.SWING_TOWARDS_BOTTOM);
        this.game = game;
        
        addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

        // The label shows the caller's text argument.
        addLabelToPopUpGroup(text, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth, CommonAssets.popUp48);

        laterButton = addButtonToPopUpGroup(CommonAssets.continueButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);
        infoButton = addButtonToPopUpGroup(CommonAssets.infoButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y);
        // Close is placed high at (510, 610), above the continue and info buttons that share the y
        // 55 row.
        CloseButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y);

        addButtonListeners();
    }

    private void addButtonListeners() {

    	laterButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(this));

        infoButton.addListener(PopUpButtonListenersFactory.createSettingButtonListener(this));

        // Same listener as continue, so closing is equivalent to pressing continue.
        CloseButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(this));

    }
   

}
