/*
 * Shows a congratulation pop-up for a brush reward: a title, a caller-supplied message and a line
 * with the stored brush count before and after the reward. Everything is laid out in the
 * constructor on the large board texture using fixed offsets. The continue and close buttons both
 * use the factory's play-on listener, and the info button uses the factory's setting listener.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.Storage;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

public class CongratsUpdatePopUp extends PopUp 
{
	
	private final static int    REVIEW_LABEL_X       = 0;
	private final static int    REVIEW_LABEL_Y       = 275;
	
    private final static int    CONGRATS_LABEL_X     = 0;
    private final static int    CONGRATS_LABEL_Y     = 535;
    
    //close button
    private final static int    CLOSE_BUTTON_X         = 510;
    private final static int    CLOSE_BUTTON_Y         = 610;
    
    private final static int    NEW_LABEL_Y     = 175;
    private final static int    LATER_BUTTON_X        = 315;
    private final static int    LATER_BUTTON_Y        = 55;
    
    //paint button
    private final static int    PAINT_BUTTON_X       = 435; 
    private final static int    PAINT_BUTTON_Y       = 165;
    
    
    private final static int    NEW_LABEL_X     = -55;
    
    //Info button
    private final static int    NOW_BUTTON_X       = 50; 
    private final static int    NOW_BUTTON_Y       = 55;
    
	
	String  updateText="Checkout Great \nNew BRUSH power!!";
	
	
	
	SpiceButton laterButton,infoButton,CloseButton,PaintButton;
	
	SpiceGame game;
	
	/*Constructor */
	
	public CongratsUpdatePopUp(Stage stage,float popGroupPosX,float popUpGroupPosY,SpiceGame game,String text) 
	{
		super(stage, popGroupPosX, popUpGroupPosY, true, EntryAnimationType.SWING_FROM_TOP,
				ExitAnimationType.SWING_TOWARDS_BOTTOM);
		
		this.game=game;
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture,0,0);
        
        // Labels here span the full board width, unlike the narrowed labels in BombInfoPopUp.
        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
        addLabelToPopUpGroup("Congrats!!", CONGRATS_LABEL_X, CONGRATS_LABEL_Y, textWidth,CommonAssets.popUp72);
        addLabelToPopUpGroup(text, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth,CommonAssets.popUp48);
        
        int brushValue;
        //Shows the brush value before the reward, the +1 reward and the new total
        brushValue=Storage.getInstance().getInteger(CloudSyncConstats.BRUSH_VALUE, 1);
        String brushText = ""+(brushValue-1)+" + 1 (Reward) : "+brushValue;
        
        addLabelToPopUpGroup(brushText, NEW_LABEL_X, NEW_LABEL_Y, textWidth,CommonAssets.popUp48);
        
        
        
        // Continue, info and close buttons are added with fixed positions relative to the board's
        // origin.
        laterButton=addButtonToPopUpGroup(CommonAssets.continueButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);
        infoButton=addButtonToPopUpGroup(CommonAssets.infoButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y);
        CloseButton=addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y);
        PaintButton=addButtonToPopUpGroup(CommonAssets.paintBrush, PAINT_BUTTON_X, PAINT_BUTTON_Y);
        
        addButtonListeners();
	}
	
	private void addButtonListeners() 
	{
		// Continue and close each get their own instance of the same play-on listener, so tapping
		// either one behaves the same.
		laterButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(CongratsUpdatePopUp.this));	
		infoButton.addListener(PopUpButtonListenersFactory.createSettingButtonListener(CongratsUpdatePopUp.this));	
		CloseButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(CongratsUpdatePopUp.this));	
	}
}
