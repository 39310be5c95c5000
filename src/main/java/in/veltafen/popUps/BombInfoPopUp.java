/*
 * Shows a pop-up about unlocking the bomb power, built entirely in the constructor from the stored
 * level-win count. Depending on how many wins remain, it shows a progress message or an unlock
 * message. Once the player is past the threshold, it instead shows a randomly chosen share or
 * watch-video offer with its own button. Each button listener closes the pop-up first and then
 * asks for more bombs through the game's SDK, video interface and ScreenManager.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.cloudsync.Storage;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.game.SpiceGame;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.screens.ScreenManager;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceButton;
import in.veltafen.utils.SpiceTimeUtils;

import java.util.Random;

public class BombInfoPopUp extends PopUp
{
	
	private final static int  HIGHSCORE_LABEL_X = 15;
	private final static int  HIGHSCORE_LABEL_Y = 160;
    
    //Shared button
    private final static int  SHARE_BUTTON_X      = 210; 
    private final static int  SHARE_BUTTON_Y      = 40;
	
	ScrollPane leadersScrollPane;
	SpiceGame game;
	
	int level;
	//true == share
	//false == show video
	boolean offerShare;
	
	/**
	 * Only one of these two buttons is ever created, and only when winsNeeded is negative; the
	 * other stays null.
	 */
	SpiceButton shareButton;
	SpiceButton videoWatchButton;
	
	
	/*Constructor */
	
	public BombInfoPopUp(Stage stage,float popGroupPosX,float popUpGroupPosY,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game, int level) 
	{
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);
		this.game=game;
		this.level=level;
		
		addIconToPopUpGroup(CommonAssets.secondaryPopUpBoardTexture,0,0);
		//offerShare : true = share, false = watch video
		offerShare = new Random().nextBoolean();
		// Positive means wins are still missing, zero means the unlock was just reached, and
		// negative means the player is past it. For example, a threshold of 10 with 7 stored wins
		// gives 3 and the first message. A missing win count is read as 0.
		int winsNeeded=CloudSyncConstats.BOMB_POWER_SHOW_UNLOCKEDLEVEL-Storage.getInstance().getInteger(CloudSyncConstats.LEVEL_WIN, 0);

		String highScoreText;
		if(winsNeeded>0)
		{
			highScoreText ="You are "+winsNeeded+" wins behind to unlock BOMB";
		}
		else if(winsNeeded==0)
		{
			highScoreText ="Congrats you have unlock BOMB";
		}
		else
		{

			// The random draw only matters in this past-threshold case, where it picks which
			// button and listener are created.
			if(offerShare)
			{
				highScoreText ="Share to earn more bomb";
				shareButton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture,SHARE_BUTTON_X,SHARE_BUTTON_Y);
				addShareButtonListener();
			}
			else
			{
				highScoreText ="Watch Video to earn more bomb";
				videoWatchButton = addButtonToPopUpGroup(CommonAssets.watchVideoButtonTexture,SHARE_BUTTON_X,SHARE_BUTTON_Y);
				addVideoButtonListener();
			}
		}

		// The label is 30 units narrower than the board and offset 15 from its left edge, so the
		// text wraps inside the board.
		float textWidth = CommonAssets.secondaryPopUpBoardTexture.getRegionWidth()-30;
		addLabelToPopUpGroup(highScoreText, HIGHSCORE_LABEL_X, HIGHSCORE_LABEL_Y, textWidth,CommonAssets.popUp48);
	}
	
	private void addVideoButtonListener()
	{
		videoWatchButton.addListener(new ActorGestureListener() 
        {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
            {
                super.touchUp(event, x, y, pointer, button);
                // Closes with no follow-up action before the video check, so the pop-up goes away
                // whether or not a video can be shown.
                close(null);
                if(game.getVideoInterface().isVideoAvailable())
        		{
                	ScreenManager.showPowerBombNumber(true);
        		}
        		else
        		{
        			// When no video is available, the player only gets a toast instead of the
        			// bomb-number screen.
        			ScreenManager.showToast();
        		}
            }
		});	
	}
	
	private void addShareButtonListener()
	{
		shareButton.addListener(new ActorGestureListener() 
        {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
            {
                super.touchUp(event, x, y, pointer, button);
                close(null);
                // Rewards are given only when the SDK object and both its feedback and share
                // helpers exist; otherwise the tap just closes the pop-up.
                if(game.getSdkObject()!=null && game.getSdkObject().getFeedBackHelper()!=null){
                	PersistenceData.getInstance().setBoolean("SharedApp",false);
        			if(game.getSdkObject()!=null && game.getSdkObject().getShareBackHelper()!=null){
        				// Grants 100 in-app coins, records today's date under ShareDate and logs
        				// the event before the share call is made; bombs are increased after it.
        				CloudSynchronizer.getInstance().addInappCoins(100);
        				PersistenceData.getInstance().setString("ShareDate", SpiceTimeUtils.getDateYYYYMMDD());
        				SpiceLoggerAgent.logCustomEvent("Share_App_Initiated", "Share_App_Initiated");
        				game.getSdkObject().getShareBackHelper().ShareAppThroughAllMeduim();
        				ScreenManager.increaseBombs();
        		}
                }
            }
		});	
	}
}
