/*
 * Asks the player to confirm leaving, with a question label and play-on and leave buttons on the
 * board texture. The constructor builds the layout and then attaches listeners from
 * PopUpButtonListenersFactory. Play-on gets the exit-specific listener for staying, and leave gets
 * the leave listener for quitting.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;

public class ExitPopUp extends PopUp 
{
	
	private final static float LEAVE_LABEL_X       =     0;
    private final static float LEAVE_LABEL_Y       =     270;
	
    /**
     * Both buttons sit on the same row at Y 55, with play-on on the left and leave on the right.
     */
    private final static float PLAYON_BUTTON_X     =     40; 
    private final static float PLAYON_BUTTON_Y     =     55;
    
    private final static float LEAVE_BUTTON_X      =     305; 
    private final static float LEAVE_BUTTON_Y      =     55;
	
	String  exitText="Really want to leave ?";
	
	SpiceButton leaveButton,playOnButton;
	
	/*Constructor */
	
	public ExitPopUp(Stage stage, float popGroupPosX,float popUpGroupPosY ,
			EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType) 
	{
		super(stage, popGroupPosX, popUpGroupPosY, true,entryAnimationType,exitAnimationType);
		
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture,0,0);
        
        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
        addLabelToPopUpGroup(exitText, LEAVE_LABEL_X, LEAVE_LABEL_Y, textWidth,CommonAssets.popUp48);
        
        leaveButton=addButtonToPopUpGroup(CommonAssets.leaveButtonTexture, LEAVE_BUTTON_X, LEAVE_BUTTON_Y);
        playOnButton=addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAYON_BUTTON_X, PLAYON_BUTTON_Y);
        
        addButtonListeners();
	}
	
	private void addButtonListeners() 
	{
		// Uses the exit-specific play-on listener rather than the general one the other pop-ups
		// attach.
		playOnButton.addListener(PopUpButtonListenersFactory.createExitPlayOnButtonListener(ExitPopUp.this));
		leaveButton.addListener(PopUpButtonListenersFactory.createLeaveButtonListener(ExitPopUp.this));
	}
}
