/*
 * Tells the player to come back the next day for a paint-brush reward. A single OK button uses the
 * factory's play-on listener to dismiss it.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

public class FillBlocksPopUp extends PopUp 
{
	
	private final static int    REVIEW_LABEL_X       = 0;
	private final static int    REVIEW_LABEL_Y       = 330;
	
    private final static int    LATER_BUTTON_X        = 180;
    private final static int    LATER_BUTTON_Y        = 55;
    
    private final static int    NOW_BUTTON_X       = 40; 
    private final static int    NOW_BUTTON_Y       = 90;
	
	String  messageText="Come tomorrow \n and earn paint brush \nas a reward";
	SpiceButton laterButton,ShareButton;
	
	SpiceGame game;
	
	/*Constructor */
	
	public FillBlocksPopUp(Stage stage,float popGroupPosX,float popUpGroupPosY,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) 
	{
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);
		
		this.game=game;
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture,0,0);
        
        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
        // The message is fixed text, wrapped across its own line breaks at the full board width.
        addLabelToPopUpGroup(messageText, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth,CommonAssets.popUp48);
        
        // The OK texture is placed at the LATER_BUTTON position.
        laterButton=addButtonToPopUpGroup(CommonAssets.okButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);
      
        addButtonListeners();
	}
	
	private void addButtonListeners() 
	{
		laterButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(FillBlocksPopUp.this));	
	}
}
