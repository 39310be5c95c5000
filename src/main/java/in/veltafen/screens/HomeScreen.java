/*
 * Singleton home menu: the first getInstance call builds the title, the play and settings buttons
 * and, when the coupon system is on, two coupon buttons in the bottom corners. The Facebook login
 * button is added later, on the first frame in which the game reports its SDK initialized, and is
 * hidden if the SDK user is already connected. Each button responds through a scene2d action that
 * loads a screen or opens a popup and then clears the button's actions. The back key closes an
 * open accept-request popup first and otherwise calls ScreenManager.end.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.CouponAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.coupons.system.popup.AskCouponPopup;
import in.veltafen.coupons.system.popup.JustTextPopupSmallText;
import in.veltafen.coupons.system.popup.WhatsAppSendPopup;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;

public class HomeScreen extends BasicScreen{
	private SmartModel playButton;
	private SpiceButton messageButton;
	private SmartModel settingBtn;
	private SmartModel connectWithFbButton;
	private Label messageNumberLabel;
	private boolean acceptPopUpShown;
	private SmartModel HelpTheFriends;
	private SmartModel ReedemCoupon;
	/**
	 * Set to true by render once the login-button step has run, so that step is tried only once
	 * per instance.
	 */
	boolean hasAddedFB=false;
	SpiceGame game;

	/**
	 * The one shared instance, created lazily by getInstance and never reset in this class.
	 */
	private static HomeScreen homeScreenInstance;

	/**
	 * True only while the login button is on the stage and shown; a user who is already connected
	 * leaves it false.
	 */
	boolean connectWithFBButtonAdded;

	/**
	 * Constructor
	 * 
	 * @param game
	 * @param screenName
	 * @param texture
	 */
	private HomeScreen(SpiceGame game, String screenName, TextureRegion texture) {
		super(game, screenName,texture);
		this.game = game;
		System.out.println("Spice hasAddedFB="+hasAddedFB+ "game.isSdkInitialized() "+game.isSdkInitialized());
		// Both SDK levels are checked before the debug print dereferences the current game user.
		if(game.getSdkObject()!=null&&game.getSdkObject().getGamesSDK()!=null)
		System.out.println("Spice game.isSdkInitialized() "+game.isSdkInitialized() +" loggedin="+game.getSdkObject().getGamesSDK(). getCurrentGameUser().isUserFbConnected());
		connectWithFBButtonAdded = false;
		// Buttons are placed before the title, so the title actor is added to the stage after
		// them.
		setUpHomeScreenButtons();
		enableSound();
		
		
		// Centred horizontally: with SCREEN_W 720, a 400-pixel region and ratio 1, x = 360 - 200 =
		// 160. The scaled y values run title 594, play 465, settings 324, Facebook 185 or 37, from
		// top to bottom.
		float x = AppSettings.SCREEN_W / 2
				- CommonAssets.gameTitleTexture.getRegionWidth()*AppSettings.getWorldSizeRatio() / 2;
		float y = 594*AppSettings.getWorldSizeRatio();
		addIcon(CommonAssets.gameTitleTexture, x, y);
		
		setAcceptPopUpShown(false);
	}



	private void enableSound() {
		AudioManager.getInstance().playMusic();

	}

	/**
	 * This is how to get a instance of the HomeScreen class
	 * 
	 * @param game
	 * @param screenName
	 * @return
	 */
	public static HomeScreen getInstance(Game game, String screenName) {
		// Later calls return the existing screen and ignore both arguments; the Game has to be a
		// SpiceGame or the cast throws ClassCastException.
		if (homeScreenInstance == null)
			homeScreenInstance = new HomeScreen((SpiceGame)game, screenName,CommonAssets.backGroundTexture);
			return homeScreenInstance;
	}

	public void setUpHomeScreenButtons() {
		Action LevelScreenAction= new Action() {
			@Override
			public boolean act(float delta) {
				// Always loads game screen 1; the act method returns false and the button's
				// actions are cleared so the load runs once per tap.
				ScreenManager.loadGameScreen(1);
				playButton.clearActions();
				return false;
			}
		};
		Action SettingAction= new Action() {
			public boolean act(float delta) {
				ScreenManager.loadSettingsScreen();
				settingBtn.clearActions();
				return false;
			}
		};
		// The coupon and redeem actions run only if their buttons exist, and those are created
		// only when the coupon system is active.
		Action HelpFriendAction = new Action() {
			public boolean act(float delta) {
				// With a coupon, its id goes into the share text offered by the send popup. Without
				// one, a notice is shown and hidden after 3 seconds.
				if (CouponManger.getInstance().hasCoupons()) {
					String couponId = CouponManger.getInstance().getCoupon();
					String shareText = couponId + "  Use it to unlock levels.";
					game.getSdkObject().getShareBackHelper().SetSendCouponString(shareText);
					new WhatsAppSendPopup(CommonAssets.popUpBigBoardTexture, getStage(), game).showPop();
				} else {
					JustTextPopupSmallText popup = new JustTextPopupSmallText(
							CouponAssets.ask_button, getStage());
					popup.txt1.setText("Play More\n to Generate more\nCoupons.");
					popup.txt1.setBitMapFont(CouponAssets.popUp48.font, true);
					popup.txt1.getBitMapFont().setColor(Color.BLACK);
					popup.showPop();
					popup.hidePopupAfterSomeTime(3.0f);
					System.out.println("SpiceCoupon No coupons");
				}
				HelpTheFriends.clearActions();
				return false;
			}
		};
		Action RedeemFriendAction = new Action() {
			public boolean act(float delta) {
				new AskCouponPopup(CouponAssets.ask_button, getStage(),game).showPop();
				ReedemCoupon.clearActions();
				
				return false;
			}
		};
		
		// Both buttons use the same centring as the title: half the screen width minus half the
		// scaled region width.
		float playButtonX = AppSettings.SCREEN_W / 2
				- CommonAssets.playButtonTexture.getRegionWidth()*AppSettings.getWorldSizeRatio() / 2;
		float playButtonY = 465*AppSettings.getWorldSizeRatio();
		
		float settingsButtonX = AppSettings.SCREEN_W / 2
				- CommonAssets.settingsButtonTexture.getRegionWidth()*AppSettings.getWorldSizeRatio() / 2;
		float settingsButtonY = 324*AppSettings.getWorldSizeRatio();
		
		playButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.playButtonTexture,playButtonX, playButtonY,LevelScreenAction);
		getStage().addActor(playButton);
		
		settingBtn=SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.settingsButtonTexture, settingsButtonX, settingsButtonY,SettingAction);
		getStage().addActor(settingBtn);
		if(game.isCouponSystemActive()){
			HelpTheFriends = SpiceGraphicsUtils.getShakeButton(CouponAssets.home_coupon_region,HelpFriendAction);
			// Help button sits in the bottom-right corner with a 2.5% margin: on a 720 by 1280
			// stage with a 100-wide button, x = 702 - 100 = 602 and y = 32.
			float helpButtonX=getStage().getWidth()*.975f-HelpTheFriends.getWidth();
			float helpButtonY=getStage().getHeight()*.025f;
			HelpTheFriends.setPosition(helpButtonX, helpButtonY);
			getStage().addActor(HelpTheFriends);
			
			ReedemCoupon = SpiceGraphicsUtils.getShakeButton(CouponAssets.home_coupon_redeem_button,RedeemFriendAction);
			// Redeem button mirrors it in the bottom-left corner, with the same 2.5% margins.
			float redeemonX=getStage().getWidth()*.025f;
			float redeemonY=getStage().getHeight()*.025f;
			ReedemCoupon.setPosition(redeemonX, redeemonY);
			getStage().addActor(ReedemCoupon);
		}
		
	}

	private void AddFBButtonIfPossible() {
		// With social features off, nothing is created and connectWithFbButton stays null.
		if (game.isSocialEnabled()) {
			Action fbButtonListener = new Action() {
				@Override
				public boolean act(float delta) {
					FbHandler.loginWithfb(game,0);
					connectWithFbButton.clearActions();			
					return false;
				}
			};
			float fbButtonX = AppSettings.SCREEN_W / 2
					- SocialAssets.connectFBButtonTexture.getRegionWidth()*AppSettings.getWorldSizeRatio() / 2;
			float fbButtonY;
			// When coupon buttons take the bottom corners, the login button sits at 185 scaled
			// units rather than 37; with ratio 0.5 that is 92.5 against 18.5.
			if(game.isCouponSystemActive())
			{
				fbButtonY = 185*AppSettings.getWorldSizeRatio();
			}else{
				fbButtonY =  37*AppSettings.getWorldSizeRatio();
			}
			connectWithFbButton = SpiceGraphicsUtils.getSmartImageWithPostion(SocialAssets.connectFBButtonTexture, fbButtonX,
					fbButtonY,fbButtonListener);
			connectWithFBButtonAdded = true;
			getStage().addActor(connectWithFbButton);
			// The button is created and added first, then hidden if the SDK user already has
			// Facebook connected, so showLoginButton can bring it back later.
			if(game.getSdkObject()!=null&&game.getSdkObject().getGamesSDK()!=null){
				boolean fbConnected=game.getSdkObject().getGamesSDK().
						getCurrentGameUser().isUserFbConnected();
				if(fbConnected)
				{
					connectWithFbButton.setVisible(false);
					connectWithFBButtonAdded = false;
				}
			}	
		}

	}

	public void hideMessagesButton() {
		if (game.isFbNotificationEnabled() 
				&& hasAddedFB && messageButton != null) {
			messageNumberLabel.setVisible(false);
			messageButton.setVisible(false);
		}
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// Does nothing when the base handler flagged this press as a quick repeat.
		if(!ScreenManager.isIgnoreKeyBackEvent())
		{
			if (PopUpManager.getInstance().isAcceptRequestPopUpShown()) {
				PopUpManager.getInstance().closeAcceptRequestPopUp();
			} 
			else
			{
			ScreenManager.end();
			}
		}
	}
	/**
	 * Requires the login button to exist, which needs social features on and the SDK initialized;
	 * before that the field is null and this throws.
	 */
	public void showLoginButton(){
		connectWithFbButton.setVisible(true);
	}
	
	public void hideLoginButton(){
		connectWithFbButton.setVisible(false);
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		// Runs on every frame until the SDK reports itself initialized, then adds the login button
		// once.
		if (hasAddedFB==false && game !=null) {
			if (game.isSdkInitialized()) {
				AddFBButtonIfPossible();
				hasAddedFB=true;
			}
			
		}
		if (Gdx.input.isKeyPressed(64)) {
		}
	}

	public boolean isAcceptPopUpShown() {
		return acceptPopUpShown;
	}

	public void setAcceptPopUpShown(boolean acceptPopUpShown) {
		this.acceptPopUpShown = acceptPopUpShown;
	}

	
}
