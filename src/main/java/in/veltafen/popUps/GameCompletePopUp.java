/*
 * Displays a congratulations message saying new levels are coming, with replay and levels buttons
 * on the board texture. The level number given to the constructor is handed only to the replay
 * listener, so replay is tied to that level. The levels button uses the factory's levels listener.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;

public class GameCompletePopUp extends PopUp
{

	private final static int CONGRATS_LABEL_X = 0;
	private final static int CONGRATS_LABEL_Y = 420;
	
	private final static int  WIN_LABEL_X     = 0;
	private final static int  WIN_LABEL_Y     = 250;
	
	private final static int  LEVELS_BUTTON_X = 315;
	private final static int  LEVELS_BUTTON_Y = 55;
	
	private final static int  REPLAY_BUTTON_X = 55;
	private final static int  REPLAY_BUTTON_Y = 55;
	

	SpiceButton replayButton, levelsButton;
	
	public GameCompletePopUp(Stage stage,float popGroupPosX, float popUpGroupPosY,int level,EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType) 
	{
		super(stage, popGroupPosX, popUpGroupPosY, true,entryAnimationType,exitAnimationType);
		
        addIconToPopUpGroup(CommonAssets.popUpBoardTexture,0,0);
        
        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
        // Both labels use the largest pop-up font and the full board width.
        addLabelToPopUpGroup("Congrats!!", CONGRATS_LABEL_X, CONGRATS_LABEL_Y, textWidth,CommonAssets.popUp72);
        addLabelToPopUpGroup("New levels \ncoming soon...!!", WIN_LABEL_X, WIN_LABEL_Y, textWidth,CommonAssets.popUp72);
        
        replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y);
        // This button uses the leave texture but is wired to the levels listener.
        levelsButton = addButtonToPopUpGroup(CommonAssets.leaveButtonTexture, LEVELS_BUTTON_X, LEVELS_BUTTON_Y);
        
        addButtonListeners(level);
		
	}
	private void addButtonListeners(int level)
	{
		// The factory receives this pop-up and the constructor's level, so the replay listener can
		// act on both.
		replayButton.addListener(PopUpButtonListenersFactory.createReplayButtonListener(this,level));
		levelsButton.addListener(PopUpButtonListenersFactory.createLevelsButtonListener(this));
	}
}
