/*
 * Builds and runs the settings screen, with labels and on/off buttons for sound and notifications,
 * a back control, and a Facebook logout button that is added later. The constructor lays out the
 * labels and buttons, reading each starting state from CloudSynchronizer, and then attaches the
 * touch listeners. Each toggle flips the stored flag and swaps the button texture. The sound
 * toggle also stops or starts music through AudioManager. The logout button is created in render
 * the first time the game reports its SDK as initialized. It is hidden if the current game user is
 * not Facebook-connected.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;

public class SettingsScreen extends BasicScreen {
	/**
	 * Lazily created shared screen. Once it exists, getInstance returns it and ignores the
	 * arguments passed later.
	 */
	private static SettingsScreen instance;
	SmartModel backButton;
	SpiceGame game;
	SpiceButton fbLogoutButton;
	/**
	 * Set after the first render in which the SDK is initialized, even when social features are
	 * off, so the logout setup runs at most once.
	 */
	boolean hasAddedFB = false;
	SpiceButton soundOnOffButton, notificationOnOffButton;
	private boolean logOutButtonShown;

	public SettingsScreen(SpiceGame game, String screenName) {
		super(game, screenName);
		this.game = game;
		
		setBackgroundTexture(CommonAssets.backGroundTexture);
		// Must run before the back button is added, since it creates the on/off buttons that
		// addButtonListeners attaches to.
		setUpScreenElements();
		
		if (game.isBackButtonEnabled()) {
			addBackButton();
		}
	}

	public static SettingsScreen getInstance(SpiceGame game, String screenName) {
		if(instance==null)
			instance =  new SettingsScreen(game, screenName);
		return instance;
		
	}


	/**
	 * The action returns false, which in scene2d means it is not finished and would run again on
	 * later frames. Clearing the back button's actions after loading the home screen stops it from
	 * repeating.
	 */
	void addBackButton() {
		Action HomeAction = new Action() {
			@Override
			public boolean act(float delta) {
				ScreenManager.loadHomeScreen();
				backButton.clearActions();
				return false;
			}
		};

		backButton = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonTexture, HomeAction);
		// Pins the button to the top-left corner, because stage y grows upward.
		backButton.setPosition(0, getStage().getHeight() - backButton.getHeight());
		
		getStage().addActor(backButton);
	}

	/**
	 * Rows sit at quarter heights of the screen. With SCREEN_H = 800, sound is at y 200,
	 * notification at 400 and the title at 600. Labels start at one sixth of the width and buttons
	 * at three fifths.
	 */
	private void setUpScreenElements() {
		float soundLabelX = AppSettings.SCREEN_W / 6.0f;
		float soundLabelY = AppSettings.SCREEN_H / 4.0f;

		float settingLabelY = (3.0f * AppSettings.SCREEN_H / 4.0f);

		float notificationLabelX = AppSettings.SCREEN_W / 6.0f;
		float notificationLabelY = 2.0f * AppSettings.SCREEN_H / 4.0f;

		float soundOnOffButtonX = (3.0f * AppSettings.SCREEN_W / 5.0f);
		float soundOnOffButtonY = AppSettings.SCREEN_H / 4.0f;

		float notificationOnOffButtonX = (3.0f * AppSettings.SCREEN_W / 5.0f);
		float notificationOnOffButtonY = 2.0f * AppSettings.SCREEN_H / 4.0f;

		Label settingLabel = addLabel("Settings", soundLabelX, settingLabelY,
				CommonAssets.popUp48);
		settingLabel.setColor(0.26666668f, 0.56078434f, 0.76862746f, 1.0f);
		
		Label soundLabel = addLabel("Sound", soundLabelX, soundLabelY,
				CommonAssets.popUp48);
		soundLabel.setColor(0.26666668f, 0.56078434f, 0.76862746f, 1.0f);

		drawOnOffButton(soundOnOffButtonX, soundOnOffButtonY, "sound");
		
		Label notificationLabel = addLabel("Notification", notificationLabelX,
				notificationLabelY, CommonAssets.popUp48);
		notificationLabel.setColor(0.26666668f, 0.56078434f, 0.76862746f, 1.0f);

		drawOnOffButton(notificationOnOffButtonX, notificationOnOffButtonY,
				"notification");

		// Called last, because the listeners are attached to soundOnOffButton and
		// notificationOnOffButton, which drawOnOffButton has just assigned.
		addButtonListeners();
	}

	private void addButtonListeners() {
		EventListener soundOnOffButtonListener = new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				toggleSound();
			}
		};

		soundOnOffButton.addListener(soundOnOffButtonListener);
		
		EventListener notificationOnOffButtonListener = new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				toggleNotification();
			}
		};

		notificationOnOffButton.addListener(notificationOnOffButtonListener);
	}

	private void addFBLogoutButtonListener() {
		if(game.isSocialEnabled()){
			ActorGestureListener listener = new ActorGestureListener() {
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					super.touchUp(event, x, y, pointer, button);
					PopUpManager.getInstance().showProgressPopUp();
					FbHandler.doFBLogout(game);
				}
			};
			fbLogoutButton.addListener(listener);
		}
	}
	
	public void hideLogoutButton(){
		if(fbLogoutButton!=null)
			fbLogoutButton.setVisible(false);
	}

	/**
	 * Picks the on or off texture from the saved setting. It then stores the created button in the
	 * field that matches buttonType. An unrecognised type gets the off texture and is stored
	 * nowhere.
	 */
	private void drawOnOffButton(float onOffButtonX, float onOffButtonY,
			String buttonType) {
		boolean buttonState=false;
		
		if (buttonType=="notification"){
			buttonState = CloudSynchronizer.getInstance()
						.isNotificationEnabled();
		}
		else if (buttonType=="sound"){
			 buttonState = CloudSynchronizer.getInstance().isSoundEnabled();
		}
			
		
		TextureRegion buttonTexture;
		if (buttonState) {
			buttonTexture = CommonAssets.onButtonTexture;
		} else {
			buttonTexture = CommonAssets.offButtonTexture;
		}

		if(buttonType=="notification"){
			notificationOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);
		}else if(buttonType=="sound"){
			soundOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);
		}
	}

	/**
	 * Inverts the saved notification flag and shows the texture for the new value.
	 */
	protected void toggleNotification() {
		boolean isNotifEnabled;
		if (!CloudSynchronizer.getInstance().isNotificationEnabled())
			isNotifEnabled = true;
		else
			isNotifEnabled = false;

		CloudSynchronizer.getInstance()
				.setNotificationEnabled(isNotifEnabled);

		notificationOnOffButton.
				setTextureRegion((isNotifEnabled ? CommonAssets.onButtonTexture : CommonAssets.offButtonTexture), true);

	}

	/**
	 * Besides flipping the saved flag, this stops music when turning sound off and starts it when
	 * turning sound on, so audio matches the button.
	 */
	protected void toggleSound() {
		boolean isSoundEnabled = CloudSynchronizer.getInstance().isSoundEnabled();

		if (isSoundEnabled) {

			CloudSynchronizer.getInstance().setSoundEnabled(false);
			
			AudioManager.getInstance().stopMusic();

			soundOnOffButton.setTextureRegion(
					CommonAssets.offButtonTexture, true);

		} else {

			CloudSynchronizer.getInstance().setSoundEnabled(true);
			AudioManager.getInstance().playMusic();

			soundOnOffButton.setTextureRegion(
					CommonAssets.onButtonTexture, true);
		}
	}

	@Override
	public void keyBackPressed() {
		// Returns to the home screen unless ScreenManager currently says to ignore back-key
		// events.
		super.keyBackPressed();
		if(!ScreenManager.isIgnoreKeyBackEvent())
			ScreenManager.loadHomeScreen();
	}

	public void showLogoutButton() {
		if(fbLogoutButton!=null)
			fbLogoutButton.setVisible(true);
	}
	
	private void makeLogoutButtonInvisibleIfNeeded() {
		// The check runs only when both the SDK object and its games SDK exist. Otherwise the
		// button keeps its current visibility.
		if(!(game.getSdkObject()==null || game.getSdkObject().getGamesSDK()==null)){
			boolean fbConnected=game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
			if(!fbConnected && fbLogoutButton!=null){
				fbLogoutButton.setVisible(false);
				logOutButtonShown=false;
			}
		}
	}
	

	@Override
	public void render(float delta) {
		super.render(delta);
		
		// The logout button can only be added once the SDK is ready
		if(!hasAddedFB && game!=null && game.isSdkInitialized()){
			AddFBButtonIfPossible();
			
			hasAddedFB=true;
		}
	}
	
	private void AddFBButtonIfPossible() {
		if(game.isSocialEnabled()){
			TextureRegion fbLogoutButtonTexture = SocialAssets.logoutFBButtonTexture;
			// Centres the button horizontally. getRegionWidth()/2 is integer division, so a width
			// of 401 gives 200. If that converts to 200 device units on a 1280-wide screen, x is
			// 640 - 200 = 440.
			float fbButtonX = AppSettings.SCREEN_W/2.0f 
				- SpiceUIUtils.convertFromTargetToActualDevice(fbLogoutButtonTexture.getRegionWidth()/2);
			float fbButtonY = 3.0f * AppSettings.SCREEN_H / 4.0f;

			fbLogoutButton = addButton(fbLogoutButtonTexture, fbButtonX,
					fbButtonY);
			// Visibility is settled before the listener is attached. When the logout button is
			// tapped, a progress popup is shown and the logout is started.
			makeLogoutButtonInvisibleIfNeeded();
			addFBLogoutButtonListener();
		}
	}

}
