/*
 * Level map screen: builds a ChallengeMap at the player's highest reached level, scales it to the
 * device and wraps it in a ScrollPane that covers the stage and extends past it. On the first
 * rendered frame the pane jumps to the player's marker. After that, when social features and
 * Facebook notifications are both on, each frame refreshes the lives counter and the timer, and
 * hides the message button once no stored requests remain. The back key dismisses the ask-life
 * popup, then the accept-request popup, and only then returns to the home screen.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.basicScreens.AbstractLevelScreen;
import in.veltafen.facebook.FBAppRequestManager;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.leaderboard.map.ChallengeMap;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

public class LeaderBoardMapScreen extends AbstractLevelScreen{
	SmartModel backButton;
	SmartModel lifeIcon;
	protected ChallengeMap map;
	LivesIconGroup timerGroup;
	/**
	 * Layout values in target-device units, converted to the real device by SpiceUIUtils.
	 */
	private final int LIVES_ICON_Y=1100; 
	private final int MESSAGES_ICON_Y=980;
	/**
	 * Cleared after the first render, so the jump to the player's position happens once.
	 */
	boolean firsttimeScroll=true;
	ScrollPane pane;
	LivesIconGroup livesGroup;
	SpiceButton messageButton;
	private Label messageNumberLabel;



	public LeaderBoardMapScreen(SpiceGame game, String screenName) {
		super(game, screenName);
		setBackgroundTexture(new TextureRegion(new Texture("newmap/map_bg_middle.png")));
		initMap();
		map.setScaleX(AppSettings.getWorldPositionXRatio());
		map.setScaleY(AppSettings.getWorldPositionYRatio());
		// Map size is its scaled size minus 5% of stage width and 10% of stage height: a 1000 by
		// 3000 map at scale 1 on a 720 by 1280 stage becomes 964 by 2872.
		map.setSize(map.getScaleX()*map.getWidth()- getStage().getWidth()*.05f,map.getScaleY()*map.getHeight() - getStage().getHeight()*.1f);
		pane = new ScrollPane(map);
		// The pane is 5% wider and 10% taller than the stage, 756 by 1408 in that example,
		// anchored at the bottom-left.
		pane.setBounds(0,0,
				getStage().getWidth()+getStage().getWidth()*.05f,getStage().getHeight()+getStage().getHeight()*.1f);
		pane.setOverscroll(false, false);
		getStage().addActor(pane);
		if( game.isBackButtonEnabled()){
		addBackButtonforHomeScreen();}
		if(game.isInAppEnabled()){
			addCoinBoard();
		}
		
		// The lives group, the message button and its label exist only when both flags are on;
		// render and keyBackPressed test the same pair before using them.
		if(game.isSocialEnabled() && game.isFbNotificationEnabled()){

			livesGroup = new LivesIconGroup(SocialAssets.lifeIconTexture,
					CommonAssets.popUp40);
			livesGroup.setPosition(0,
					SpiceUIUtils.convertFromTargetToActualDevice(LIVES_ICON_Y));
			getStage().addActor(livesGroup);
			float messageButtonX=SpiceUIUtils.convertFromTargetToActualDevice(5);
			float messageButtonY=SpiceUIUtils.convertFromTargetToActualDevice(MESSAGES_ICON_Y);
			messageButton = addButton(SocialAssets.messageButtonTexture,
					messageButtonX,
					messageButtonY);
			addMessageButtonListener();
			// Hidden until the stored request count is known; it is shown only if that count is
			// above zero.
			messageButton.setVisible(false);
			messageNumberLabel = new Label("", CommonAssets.popUp72);
			messageNumberLabel.setColor(Color.DARK_GRAY);
			messageNumberLabel.setPosition(
					SpiceUIUtils.convertFromTargetToActualDevice(80),SpiceUIUtils.convertFromTargetToActualDevice(80));
			messageNumberLabel.setVisible(false);
			getStage().addActor(messageNumberLabel);
			int noOfMessages = FBAppRequestManager.getInstance().getStoredRequests().size();
			System.out.println("Leader board map No of new messages:"+noOfMessages);
			if (noOfMessages > 0) {
				messageButton.setVisible(true);
				messageNumberLabel.setVisible(true);
			}
		}
	}
	private void initMap(){
		((SpiceGame) game).getMaxLevelReached();
		((SpiceGame) game).getTotalLevels();
		// The map starts at the highest level reached, and the step-by-step move of the player
		// marker is started before the pane is built.
		map = new ChallengeMap(((SpiceGame) game).getMaxLevelReached(),((SpiceGame)game));
		map.animateUserFromPreviousLevelToNextLevel();
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		if(pane!=null && firsttimeScroll)
		{
			// Scrolls to the marker's position multiplied by the map scale, centred in both
			// directions; updateVisualScroll applies the scroll at once instead of animating to
			// it.
			pane.scrollTo(map.getUserPositionX()*map.getScaleX(), map.getUserPositionY()*map.getScaleY(), 
					getStage().getWidth()*.5f, getStage().getHeight()*.1f,true, true);
			pane.updateVisualScroll();
			firsttimeScroll=false;
		}
		if(((SpiceGame) game).isSocialEnabled() && ((SpiceGame) game).isFbNotificationEnabled())
		{
		updateTheTimer();
		displayLives();
		// Only hides: once the stored requests drop to zero the button and label stay hidden for
		// this screen, because only the constructor shows them.
		if (FBAppRequestManager.getInstance().getStoredRequests().size() == 0) {
			messageButton.setVisible(false);
			messageNumberLabel.setVisible(false);
		}
		}

	}
	private void updateTheTimer(){
		livesGroup.updateTimer( ((SpiceGame) game).livesUtils.getCurrentFormatedTime());
	}

	private void displayLives(){
		String lives = Integer.toString(  ((SpiceGame) game).livesUtils.getLives());
		livesGroup.updateLives(lives);
	}
	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// Order matters: an open ask-life popup is closed first, then an accept-request popup, and
		// only with neither open does the key go back to the home screen.
		if(!ScreenManager.isIgnoreKeyBackEvent()){
			if(((SpiceGame) game).isSocialEnabled() && ((SpiceGame) game).isFbNotificationEnabled())
			{
				if(PopUpManager.getInstance().isAskLifePopUpShown()){
					System.out.println("Ask life pop up shown");
					PopUpManager.getInstance().closeAskLifePopUp();
				}else if(PopUpManager.getInstance().isAcceptRequestPopUpShown()){
					System.out.println("Accept request pop up shown");
					PopUpManager.getInstance().closeAcceptRequestPopUp();

				}else{
					ScreenManager.loadNewHomeScreen();
				}

			}else{
				ScreenManager.loadNewHomeScreen();
			}
		}
	}
	private void addMessageButtonListener() {
		messageButton.addListener(new ActorGestureListener(){
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y,pointer, button);
				// Lifting a touch on the message button opens the accept-request popup.
				PopUpManager.getInstance().showAcceptRequestPopUp((SpiceGame)game);
			};
		});
	}
	
}
