/*
 * Builds the plain home screen and wires each button to what it opens. The constructor adds a
 * background actor, creates the button Action objects and then places the title, play and settings
 * buttons, plus two coupon buttons when the coupon system is active. The Facebook connect button
 * is not created in the constructor; render adds it once, on the first frame after the SDK reports
 * itself initialized. Each Action opens a screen or popup when it runs and then clears the actions
 * of its own button.
 */
package in.veltafen.newscreens.implemtation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.CouponAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.basicScreens.AbstractHomeScreen;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.coupons.system.popup.AskCouponPopup;
import in.veltafen.coupons.system.popup.JustTextPopupSmallText;
import in.veltafen.coupons.system.popup.WhatsAppSendPopup;
import in.veltafen.facebooknew.FacebookPopupMangerNew;
import in.veltafen.facebooknew.FbHandlerNew;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.logging.SystemLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.BackgroundDrawer;
import in.veltafen.ui.SpiceGraphicsUtils;

public class HomeScreenBasic extends AbstractHomeScreen {

    private Action fbButtonListener;
    private Action LevelScreenAction;
    boolean hasAddedFB = false;
    
    private SmartModel connectWithFbButton;
    private SmartModel playButton;
    private SmartModel settingBtn;
    private Action SettingAction;
    
	private SmartModel HelpTheFriends;
	private SmartModel ReedemCoupon;
	private Action HelpFriendAction;
	private Action RedeemFriendAction;
	private SpiceGame game;

    public HomeScreenBasic(final SpiceGame game,String screenName) {
        super(game,screenName);
        // Added before any button, so scene2d draws it first and every button sits on top of it.
        BackgroundDrawer bg=new BackgroundDrawer(getStage());
        getStage().addActor(bg);
        this.game=game;
        
        SystemLogger.P1("VeltafenHomeScreen");
        // Both getSdkObject() and getGamesSDK() are checked before the chain is followed, because
        // either can be null at this point.
        if(game.getSdkObject() != null && game.getSdkObject().getGamesSDK()!=null){
        	System.out.println(
        			"Spice game.isSdkInitialized() "+game.isSdkInitialized()+" loggedin="+game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected());
        }
        
        // Must run before setUpHomeScreenButtons, which passes these Action fields to
        // getShakeButton; built in the other order, the buttons would receive null actions.
        addActionsForButtons();
        setUpHomeScreenButtons();
        enableSound();
    }

    private void setUpHomeScreenButtons() {
    	float playButtonX;
        float playButtonY;
        float settingsButtonX;
        float settingsButtonY;
    	
    	addGameName();
        
    	// Centres the button horizontally using its scaled width; with SCREEN_W 480, a 200 px
    	// region and ratio 1, x = 240 - 100 = 140.
    	playButtonX = AppSettings.SCREEN_W/2 - (CommonAssets.playButtonTexture.getRegionWidth() *AppSettings.getWorldSizeRatio())/2f;
    	// Fixed heights are design values multiplied by the world size ratio, so the layout scales
    	// with the screen.
    	playButtonY = 465*AppSettings.getWorldSizeRatio();
    	settingsButtonX = AppSettings.SCREEN_W/2 - (CommonAssets.settingsButtonTexture.getRegionWidth() *AppSettings.getWorldSizeRatio())/2f;
    	settingsButtonY = 324*AppSettings.getWorldSizeRatio();
    	
    	playButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.playButtonTexture, LevelScreenAction);
    	playButton.setPosition(playButtonX, playButtonY);
    	getStage().addActor(playButton);
    	
    	settingBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.settingsButtonTexture, SettingAction);
    	settingBtn.setPosition(settingsButtonX, settingsButtonY);
    	getStage().addActor(settingBtn);
    	
    	if(game.isCouponSystemActive()){
        	AddCouponAssets();
        }
    }
    
    private void AddCouponAssets() {
    	float helpButtonX;
        float helpButtonY;
        float redeemonX;
        float redeemonY;
    	
    	// Right-aligns the help button so its right edge sits at 97.5% of the stage width, with a
    	// 2.5% bottom margin; the redeem button mirrors it in the bottom-left corner.
    	helpButtonX = getStage().getWidth()*0.975f - (CouponAssets.home_coupon_region.getRegionWidth() *AppSettings.getWorldSizeRatio());
    	helpButtonY = getStage().getHeight()*.025f;
    	redeemonX = getStage().getWidth()*.025f;
    	redeemonY = getStage().getHeight()*.025f;
    	
    	HelpTheFriends = SpiceGraphicsUtils.getShakeButton(CouponAssets.home_coupon_region, HelpFriendAction);
    	HelpTheFriends.setPosition(helpButtonX, helpButtonY);
    	getStage().addActor(HelpTheFriends);
    	
    	ReedemCoupon = SpiceGraphicsUtils.getShakeButton(CouponAssets.home_coupon_redeem_button, RedeemFriendAction);
    	ReedemCoupon.setPosition(redeemonX, redeemonY);
    	getStage().addActor(ReedemCoupon);
	
	}

	private void addGameName() {
        float x;
        float y;
        x = AppSettings.SCREEN_W/2 - (CommonAssets.gameTitleTexture.getRegionWidth() *AppSettings.getWorldSizeRatio())/2f;
        y = 594*AppSettings.getWorldSizeRatio();

        addIcon(CommonAssets.gameTitleTexture, x, y);
    }

    private void addActionsForButtons() {

    	 // Actions here return false, which libGDX treats as "not finished", so each one clears
    	 // its button's actions to stop itself from running again on the next frame.
    	 fbButtonListener =new Action() {
	    	  @Override
	    	  public boolean act(float delta) {
	    	  FacebookPopupMangerNew.getInstance(game, getStage()).ShowBlackBgandText();
	    		  // Login completes through the callback; done hides the connect button after the
	    		  // welcome popup, and cancelled shows the failure popup instead.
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
		    	 
		 HelpFriendAction = new Action() {
			  
			  @Override
			  public boolean act(float delta) {
				 // Only when a coupon is available does getCoupon take it; the share text is set
				 // on the share helper before the WhatsApp popup opens.
				 if(CouponManger.getInstance().hasCoupons()){
					 String couponId = CouponManger.getInstance().getCoupon();
					 String SendCouponString = couponId+"  Use it to unlock levels.";
					 game.getSdkObject().getShareBackHelper().SetSendCouponString(SendCouponString);
					 WhatsAppSendPopup whatsappPopup = new WhatsAppSendPopup(CommonAssets.popUpBigBoardTexture,
							 getStage(), game);
					whatsappPopup.showPop();
				 }else{
						// With no coupons, a short message popup is shown and closed again by
						// hidePopupAfterSomeTime(3f).
						JustTextPopupSmallText popup=new JustTextPopupSmallText(CommonAssets.popUpBigBoardTexture, getStage());
						popup.txt1.setText("Play More\n to Generate more\nCoupons.");
						popup.txt1.setBitMapFont(CouponAssets.popUp48.font, true);
						popup.txt1.getBitMapFont().setColor(Color.BLACK);
						popup.showPop();
						popup.hidePopupAfterSomeTime(3f);
					 System.out.println("SpiceCoupon No coupons");
				 }
				   HelpTheFriends.clearActions();
			   return false;
			  }
			 };
			  	
			 
			RedeemFriendAction = new Action() {
			  
			  @Override
			  public boolean act(float delta) {
				  // A new popup is built on each press, so nothing from an earlier redeem attempt
				  // is reused.
				  AskCouponPopup askCouponPop = new AskCouponPopup(CommonAssets.popUpBigBoardTexture, getStage(), game);
				  askCouponPop.showPop();
				  ReedemCoupon.clearActions();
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
        // hasAddedFB makes this run once at most, even when social features are off and no button
        // is added, so the button is never retried later.
        if(!hasAddedFB && game!=null && game.isSdkInitialized()){
        	AddFBButtonIfPossible();
        	hasAddedFB = true;
        }
    }
    
    private void AddFBButtonIfPossible(){
    	
    	if(game.isSocialEnabled()){
    		if(game.isFbNotificationEnabled()){
    			
    		}
    		// The button is centred from its texture width; its height rises to 185 scaled units
    		// when coupons are active, which keeps it clear of the coupon buttons in the bottom
    		// corners, and otherwise uses 37.
    		float fbButtonX = AppSettings.SCREEN_W/2 - (SocialAssets.connectFBButtonTexture.getRegionWidth() *AppSettings.getWorldSizeRatio())/2f;
        	float fbButtonY ;
        	if(game.isCouponSystemActive()){
            	fbButtonY = 185*AppSettings.getWorldSizeRatio();
            }else{
            	fbButtonY = 37*AppSettings.getWorldSizeRatio();
            }

        	connectWithFbButton = SpiceGraphicsUtils.getSmartImageWithPostion(SocialAssets.connectFBButtonTexture, fbButtonX, fbButtonY, fbButtonListener);
        	
        	getStage().addActor(connectWithFbButton);
        	hideFbButton();
    	}
    	
    }
    
    private void hideFbButton() {
    	// The button is added first and then hidden if the current user is already
    	// Facebook-connected, so connectWithFbButton is never null here.
    	if(game.getSdkObject()!=null && game.getSdkObject().getGamesSDK()!=null && game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected()) {
    		connectWithFbButton.setVisible(false);
        }
	}

	@Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // After the base handling, leaves through ScreenManager.end only when back events are not
        // being ignored and no Facebook popup is open.
        if(!ScreenManager.isIgnoreKeyBackEvent() && !FacebookPopupMangerNew.getInstance(game, getStage()).isPopUpShown()) {
            ScreenManager.end();
        }
    }
}
