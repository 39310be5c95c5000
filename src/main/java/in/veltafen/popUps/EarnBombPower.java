/*
 * Shows a message that the player earned bomb power, with a caller-supplied texture as a bomb icon
 * and one continue button. The constructor lays everything out on the board texture, and the
 * continue button uses the factory's play-on listener.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

public class EarnBombPower extends PopUp 
{
	
	private final static int    REVIEW_LABEL_X       = 0;
	private final static int    REVIEW_LABEL_Y       = 350;
	
    private final static int    LATER_BUTTON_X        = 180;
    private final static int    LATER_BUTTON_Y        = 55;
    
    private final static int    NOW_BUTTON_X       = 40; 
    private final static int    NOW_BUTTON_Y       = 90;
    
    //Position of bomb icon
  	private final static int Bomb_Icon_X   = -50;
  	private final static int Bomb_Icon_Y   = 110;
	
	/**
	 * This message is fixed text; the count in it is not tied to any value held by this class.
	 */
	String  messageText="Congrats \n\n You earned 2 Bomb Power";
	SpiceButton laterButton, BombIcon;
	
	SpiceGame game;
	
	/*Constructor */
	
	public EarnBombPower(Stage stage,float popGroupPosX,float popUpGroupPosY,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game,TextureRegion region) 
	{
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);
		
		this.game=game;
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture,0,0);
        
        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
        addLabelToPopUpGroup(messageText, REVIEW_LABEL_X, REVIEW_LABEL_Y, textWidth,CommonAssets.popUp55);
        
        laterButton=addButtonToPopUpGroup(CommonAssets.continueButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);
        // The icon is added as a button but gets no listener here, so it is only displayed. Its
        // negative X puts it 50 units left of the board origin.
        BombIcon=addButtonToPopUpGroup(region, Bomb_Icon_X, Bomb_Icon_Y);
      
        addButtonListeners();
	}
	
	private void addButtonListeners() 
	{
		laterButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(EarnBombPower.this));	
	}

}
