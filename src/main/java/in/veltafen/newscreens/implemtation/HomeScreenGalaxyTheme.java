/*
 * Builds a galaxy-themed home screen: a background texture with 50 drifting, pulsing stars, the
 * title, a centred play button, and settings and help buttons on one row. As in the basic screen,
 * the button Actions are created before the buttons that receive them, and each Action clears its
 * own button's actions after opening a screen. On the first rendered frame after the SDK is
 * initialized, render adds the Facebook connect button if social features are enabled and calls
 * showSharePopup, both once.
 */
package in.veltafen.newscreens.implemtation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.basicScreens.AbstractHomeScreen;
import in.veltafen.facebooknew.FacebookPopupMangerNew;
import in.veltafen.facebooknew.FbHandlerNew;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.logging.SystemLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;

import java.util.ArrayList;
import java.util.Random;

public class HomeScreenGalaxyTheme extends AbstractHomeScreen {

    private Action fbButtonListener;
    private Action LevelScreenAction;
    boolean hasAddedFB = false;
    
    private SmartModel connectWithFbButton;
    private SmartModel playButton;
    private SmartModel settingBtn;
    private Action SettingAction;
	private Action HelpAction;
	private SmartModel HelpBtn;
	private SpiceGame game;

    public HomeScreenGalaxyTheme(SpiceGame game,String screenName) {
        super(game,screenName);
        setBackgroundTexture(CommonAssets.homescreenBG);
        this.game=game;
        
        // The stars are added before the buttons, so they are drawn behind them.
        setUpBackgroundStars();
        // Has to come before setUpHomeScreenButtons, because the buttons are built from the
        // LevelScreenAction, SettingAction and HelpAction fields.
        addActionsForButtons();
        setUpHomeScreenButtons();
        enableSound();
        NoAdsButtonAdd(game);
    }



	private void setUpHomeScreenButtons() {
    	float playButtonX;
        float playButtonY;
        float settingsButtonX;
        float settingsButtonY;
    	
    	addGameName();
        
    	playButtonX = AppSettings.SCREEN_W/2 - (CommonAssets.playButtonTexture.getRegionWidth() *AppSettings.getWorldSizeRatio())/2f;
    	playButtonY = 480*AppSettings.getWorldSizeRatio();
    	// Settings sits at 20% and help at 70% of the screen width, both at the same scaled
    	// height, so they form one row under the play button.
    	settingsButtonX = AppSettings.SCREEN_W*.20f ;
    	settingsButtonY = 290*AppSettings.getWorldSizeRatio();
    	
    	playButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.playButtonTexture, LevelScreenAction);
    	playButton.setPosition(playButtonX, playButtonY);
    	getStage().addActor(playButton);
    	
    	settingBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.settingsButtonTexture, SettingAction);
    	settingBtn.setPosition(settingsButtonX, settingsButtonY);
    	getStage().addActor(settingBtn);
    	
    	{
    		float HelpButtonX;
    		HelpButtonX = AppSettings.SCREEN_W*.70f ;
    		HelpBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.helpButtonTexture, HelpAction);
        	HelpBtn.setPosition(HelpButtonX, settingsButtonY);
        	getStage().addActor(HelpBtn);
    	}
    }
    
    private void addGameName() {
        float x;
        float y;
        x = AppSettings.SCREEN_W/2 - (CommonAssets.gameTitleTexture.getRegionWidth() *AppSettings.getWorldSizeRatio())/2f;
        y = 740*AppSettings.getWorldSizeRatio();

        addIcon(CommonAssets.gameTitleTexture, x, y);
    }

    private void addActionsForButtons() {

    	 // These Actions return false, which libGDX treats as "not finished", so each one clears
    	 // its button's actions to run once per press.
    	 fbButtonListener =new Action() {
	    	  @Override
	    	  public boolean act(float delta) {
	    	  FacebookPopupMangerNew.getInstance(game, getStage()).ShowBlackBgandText();
	    		  FbHandlerNew.initiateLogin(game,new GameUserLoginCallBack() {
	  				
	  				@Override
	  				public void done(GameUser user) {
	  					FacebookPopupMangerNew.getInstance(game, getStage()).showWelcomePopup();
	  					connectWithFbButton.setVisible(false);
	  				}
	  				
	  				@Override
	  				public void cancelled() {
	  				 FacebookPopupMangerNew.getInstance(game, getStage()).showLoginFailPopup();
	  					SystemLogger.P1("login Cancelled");
	  				}
	  			});
	    	    connectWithFbButton.clearActions();
	    	   return false;
	    	  }
	    	 };
	    	 
	    	 
	    	 LevelScreenAction=new Action() {
		    	  @Override
		    	  public boolean act(float delta) {
		    		  ScreenManager.loadLevelsScreen();
		    		   playButton.clearActions();
		    	   return false;
		    	  }
		    	 };
		 
		 SettingAction=new Action() {
		    	  @Override
		    	  public boolean act(float delta) {
		    		  ScreenManager.loadNewSettingScreen();
		    		   settingBtn.clearActions();
		    	   return false;
		    	  }
		    	 };
		HelpAction = new Action() {
		    	  @Override
		    	  public boolean act(float delta) {
		    		  // Opens the help screen; the screen change happens before the button's
		    		  // actions are cleared.
		    		  ScreenManager.loadNewHelpScreen();
		    		  HelpBtn.clearActions();
		    	   return false;
		    	  }
		    	 };
		    	 
    	
    }

    
    private void enableSound() {
    	AudioManager.getInstance().playMusic();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // hasAddedFB keeps the button and the share popup to one attempt; the flag is set even if
        // social features are disabled.
        if(!hasAddedFB && game!=null && game.isSdkInitialized()){
        	AddFBButtonIfPossible();
        	showSharePopup(game, getStage());
        	hasAddedFB = true;
        }
    }
    
    private void AddFBButtonIfPossible(){
    	
    	if(game.isSocialEnabled()){
    		if(game.isFbNotificationEnabled()){
    			
    		}
    		float fbButtonX;
        	float fbButtonY ;
    		// The button is first created with its left edge at mid-screen, and setX below moves
    		// it left by half its real width so it ends up centred.
    		fbButtonX = AppSettings.SCREEN_W*0.5f ;
        	// With coupons active the button is placed higher, at 185 instead of 155 scaled units.
        	if(game.isCouponSystemActive()){
            	fbButtonY = 185*AppSettings.getWorldSizeRatio();
            }else{
            	fbButtonY = 155*AppSettings.getWorldSizeRatio();
            }

        	connectWithFbButton = SpiceGraphicsUtils.getSmartImageWithPostion(SocialAssets.connectFBButtonTexture, fbButtonX, fbButtonY, fbButtonListener);
        	connectWithFbButton.setX(AppSettings.SCREEN_W*0.5f - connectWithFbButton.getWidth()/2f);
        	getStage().addActor(connectWithFbButton);
        	hideFbButton();
    	}
    	
    }
    
    private void hideFbButton() {
    	// The user is looked up only after null checks on the SDK object and the games SDK; an
    	// already-connected user never sees the button.
    	if(game.getSdkObject()!=null && game.getSdkObject().getGamesSDK()!=null && game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected()) {
    		connectWithFbButton.setVisible(false);
        }
	}

	@Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // Ending is skipped while back events are ignored or a Facebook popup is on screen, so
        // back closes the popup path rather than leaving.
        if(!ScreenManager.isIgnoreKeyBackEvent() && !FacebookPopupMangerNew.getInstance(game, getStage()).isPopUpShown()) {
            ScreenManager.end();
        }
    }

    public void setUpBackgroundStars() {
        TextureRegion[] backTexture = { 
        		CommonAssets.float_star_verySmall,
        		CommonAssets.float_star_small,
        		CommonAssets.float_star_big,
        };
        ArrayList<SmartModel> backgroundStars = new ArrayList<SmartModel>();
        Random rnd = new Random();
        // Each star picks one of the three star regions at random and gets its own move and scale
        // actions, so the stars move independently.
        for(int i=0;i<50;i++){
        	int index = rnd.nextInt(3);
        	// The int cast binds to the width alone, giving x in [0.1W, W); with width 480,
        	// nextInt(432) yields 0 to 431, plus 48 gives 48 to 479. The stage must be at least 2
        	// units wide and high, or nextInt receives a zero bound and throws.
        	float randomPositionX = rnd.nextInt((int)(getStage().getWidth()*0.9f)) + (int)getStage().getWidth()*0.1f;
        	float randomPositionY = rnd.nextInt((int)(getStage().getHeight()*0.9f)) + (int)getStage().getHeight()*0.1f;
        	SmartModel currentStar = SpiceGraphicsUtils.getSmartImage(backTexture[index]);
        	currentStar.setPosition(randomPositionX, randomPositionY);
        	currentStar.setTextureRegion(backTexture[index], true);
        	// Centring the origin makes the scale action grow and shrink each star around its
        	// middle rather than its corner.
        	currentStar.setOrigin(currentStar.getWidth()/2, currentStar.getHeight()/2);
        	currentStar.startActionMoveFreely(15, (int)getStage().getWidth(), (int)getStage().getHeight(), 50);
        	currentStar.startActionScale(10, 2, 2, 100, true);
        	backgroundStars.add(currentStar);
        	getStage().addActor(currentStar);
        }
    }
}
