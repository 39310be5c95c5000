/*
 * Shows the level, score and objective before a level begins, plus three star slots outside
 * CLASSIC mode, and starts the game when Play is tapped. After construction, callers can replace
 * the three labels and light stars through the setters. The Play listener closes this pop-up with
 * an action that calls onStart on the current game screen. It also closes any secondary pop-up
 * passed in and clears the secondary pop-up held by PopUpManager.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.logging.SystemLogger;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceButton;

public class GameStartPopUp extends PopUp 
{
    //position of level
    private final static int  LEVEL_LABEL_X = 15;
    private final static int  LEVEL_LABEL_Y = 380;
	
    //position of score
    private final static int  SCORE_LABEL_X = 15;
    private final static int  SCORE_LABEL_Y = 285;
	
    private final static int  OBJECTIVE_LABEL_X = 15;
    private final static int  OBJECTIVE_LABEL_Y = 200;
	
    //Play button
    private final static int  PLAY_BUTTON_X      = 175; 
    private final static int  PLAY_BUTTON_Y      = 55;
    
    //Position of star for position 1
  	private final static int star_1_X   = 50;
  	private final static int star_1_Y   = 450;
  	
  	//Position of star for position 2
  	private final static int star_2_X   = 205;
  	private final static int star_2_Y   = 450;
  	
  	//Position of star for position 3
  	private final static int star_3_X   = 360;
  	private final static int star_3_Y   = 450;
  	
	SpiceButton playButton, star1, star2, star3;
	int level;
	int score;
	
	Label text1, text2, text3;
	
	//Secondary popup
	PopUp secondaryPopUp, primaryPopUp;
	
	public GameStartPopUp(Stage stage,float popGroupPosX, float popUpGroupPosY, int level, int score, EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, String objective, PopUp secondaryPopUp) 
	{
		// The boolean passed to PopUp is true only when no secondary pop-up comes with this one.
		super(stage, popGroupPosX, popUpGroupPosY,(secondaryPopUp==null), entryAnimationType,exitAnimationType);
		
		this.level = level;
		this.score = score;
		
		
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture,0,0);
        
		String levelText = "Level " + level;
		String scoreText = "Score " + score;
		
		float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth()-30;
        // The level label is lowered by 2% of the screen height below its fixed Y, so its gap from
        // the score label changes with screen size.
        text1 = addLabelToPopUpGroup(levelText, LEVEL_LABEL_X, LEVEL_LABEL_Y - AppSettings.SCREEN_H*0.02f, textWidth,CommonAssets.popUp48);
        text2 = addLabelToPopUpGroup(scoreText, SCORE_LABEL_X, SCORE_LABEL_Y, textWidth,CommonAssets.popUp48);
        
        // A negative score blanks the score text, but the label still exists, so setStartText2 can
        // fill it later.
        if(score < 0)
        	text2.setText("");
        
        text3 = addLabelToPopUpGroup( objective, OBJECTIVE_LABEL_X, OBJECTIVE_LABEL_Y,textWidth,CommonAssets.popUp55);
        
        // Kept so the Play listener can close it together with this pop-up.
        this.secondaryPopUp = secondaryPopUp;
        playButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAY_BUTTON_X, PLAY_BUTTON_Y);
        
        // Stars start black and are created only outside CLASSIC mode; in CLASSIC they stay null.
        if(HomeScreenTetraBlockTheme.getGameMode()!=HomeScreenTetraBlockTheme.GameMode.CLASSIC){
    	star1 = addButtonToPopUpGroup(CommonAssets.blackStar,star_1_X,star_1_Y);
        star2 = addButtonToPopUpGroup(CommonAssets.blackStar,star_2_X,star_2_Y);
        star3 = addButtonToPopUpGroup(CommonAssets.blackStar,star_3_X,star_3_Y);
        }
        
        addPlayButtonListener();
		
	}
	
	private void addPlayButtonListener()
	{
		ActorGestureListener listener = new ActorGestureListener()
        {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                super.touchUp(event, x, y, pointer, button);
                
                // The start step is wrapped in an Action and passed to close, so onStart is
                // triggered through the pop-up's closing rather than directly in the tap handler.
                Action startAction = new Action()
                {
					@Override
					public boolean act(float delta) 
					{
						playButton.clearActions();
						 SystemLogger.P1("Veltafen StartPopup 2");
						// Without a current game screen, the pop-up just closes and nothing
						// starts.
						if(ScreenManager.getCurrentGameScreen() != null)
						{
							ScreenManager.getCurrentGameScreen().onStart();
						}
							
						// Returning true finishes the action after its first run, so onStart is
						// called once.
						return true;
					}
				};
                
                close(startAction);
                
                if(secondaryPopUp != null)
                	secondaryPopUp.close(null);
                
                // The manager's secondary reference is cleared on every Play tap, whether or not a
                // secondary pop-up was given.
                PopUpManager.getInstance().setSecondaryPopUp(null);
            }
        };
        playButton.addListener(listener);
	}

	
	/**
	 * Each setter ignores null and leaves the label's current text in place; an empty string still
	 * clears it.
	 */
	public void setStartText1(String Text){
		if(Text!=null)
		text1.setText(Text);
	}
	
	public void setStartText2(String Text){
		if(Text!=null)
		text2.setText(Text);
	}
	
	public void setStartText3(String Text){		
		if(Text!=null)
			text3.setText(Text);
	}
	
	/**
	 * Lights stars cumulatively: for example, 2 turns star1 and star2 yellow and leaves star3
	 * black. Values of 0 or less change nothing, values above 3 act as 3, and no star is turned
	 * back to black. The stars must exist, which means a non-CLASSIC mode, because they are null
	 * otherwise.
	 */
	public void setStar(int stars){
		
		if(stars>=1)
			star1.setTextureRegion(CommonAssets.YellowStar,true);
		if(stars>=2)
			star2.setTextureRegion(CommonAssets.YellowStar,true);
		if(stars>=3)
			star3.setTextureRegion(CommonAssets.YellowStar,true);
		
		
	}
}
