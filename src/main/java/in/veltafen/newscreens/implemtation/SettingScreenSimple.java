/*
 * Builds the settings screen with persisted sound and notification toggles and a Facebook logout
 * button. The constructor adds the background, creates the logout action, then lays out the labels
 * and on/off buttons, whose textures come from CloudSynchronizer's current values. Touching a
 * toggle flips the stored value and swaps its texture to match. render adds the logout button
 * once, after the SDK reports initialized, and hides it for users who are not connected to
 * Facebook.
 */
package in.veltafen.newscreens.implemtation;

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
import in.veltafen.basicScreens.AbstractSettingScreen;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebooknew.FacebookPopupMangerNew;
import in.veltafen.facebooknew.FbHandlerNew;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.GameUserLogoutCallback;
import in.veltafen.logging.SystemLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.BackgroundDrawer;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;

public class SettingScreenSimple extends AbstractSettingScreen {

	private Action fbButtonListener;

	private SmartModel fbLogoutButton;

	private SpiceGame game;

	private SpiceButton soundOnOffButton;

	private SpiceButton notificationOnOffButton;

	/**
	 * Makes render add the logout button at most once; it is set even when social features are
	 * off, so creation is never retried.
	 */
	private boolean hasAddedFB = false;

	public SettingScreenSimple(SpiceGame game, String screenName) {
		super(game, screenName);
		BackgroundDrawer bg = new BackgroundDrawer(getStage());
		getStage().addActor(bg);
		this.game = game;
		// Must come before render can add the button; render also checks that fbButtonListener is
		// non-null before using it.
		addButtonActions(); // Fb logout action

		setUpScreenElements();

		if (this.game.isBackButtonEnabled())
			addBackButtonforHomeScreen();
	}

	/**
	 * Action for fb logout
	 */
	private void addButtonActions() {
		// Shows a dimmed overlay, then starts logout. A true status hides the button and confirms;
		// false shows a failure popup and leaves the button usable.
		fbButtonListener = new Action() {

			@Override
			public boolean act(float delta) {

					FacebookPopupMangerNew.getInstance(game, getStage()).ShowBlackBgandText();
					FbHandlerNew.initiateLogout(game, new GameUserLogoutCallback() {

						@Override
						public void done(boolean status) {
							if (status) {
								FacebookPopupMangerNew.getInstance(game, getStage()).showLogoutPopup();
								fbLogoutButton.setVisible(false);
								SystemLogger.P1("Logout success");
							} else {
								FacebookPopupMangerNew.getInstance(game, getStage()).showLogoutFailPopup();
								SystemLogger.P1("Logout failed");
							}
						}
					});
					// act returns false, meaning unfinished in scene2d, so clearing the button's
					// actions is what stops the logout from starting again on later frames.
					fbLogoutButton.clearActions();
					return false;
			}
		};
	}

	private void setUpScreenElements() {

		// The rows are fractions of the screen: sound at 35% of the height, notification at 50%
		// and the title at 65%. For example, a height of 1280 gives 448, 640 and 832.
		float soundLabelX = AppSettings.SCREEN_W / 6;
		float soundLabelY = AppSettings.SCREEN_H * 0.35f;
		float notificationLabelX = AppSettings.SCREEN_W / 6;
		float notificationLabelY = AppSettings.SCREEN_H * 2 / 4;
		float soundOnOffButtonX = 3* AppSettings.SCREEN_W / 5;
		float soundOnOffButtonY = AppSettings.SCREEN_H * 0.35f;
		float notificationOnOffButtonX = 3 * AppSettings.SCREEN_W / 5;
		float notificationOnOffButtonY = AppSettings.SCREEN_H * 2 / 4;
		float settingLabelX = AppSettings.SCREEN_W * 0.35f;
		float settingLabelY = AppSettings.SCREEN_H * 0.65f;


		Label settingLabel = addLabel("Settings", settingLabelX, settingLabelY, CommonAssets.popUp72);
		// The same teal, RGB 90/170/165 scaled into the 0–1 range, is used for all three labels.
		settingLabel.setColor(90f / 255f, 170f / 255f, 165f / 255f, 1f);
		Label soundLabel = addLabel("Sound", soundLabelX, soundLabelY, CommonAssets.popUp48);
		soundLabel.setColor(90f / 255f, 170f / 255f, 165f / 255f, 1f);
		drawOnOffButton(soundOnOffButtonX, soundOnOffButtonY, "sound");



		Label notificationLabel =  addLabel("Notification", notificationLabelX, notificationLabelY, CommonAssets.popUp48);
		notificationLabel.setColor(90f / 255f, 170f / 255f, 165f / 255f, 1f);
		drawOnOffButton(notificationOnOffButtonX, notificationOnOffButtonY, "notification");


		// Must follow both drawOnOffButton calls, because they assign the button fields these
		// listeners attach to.
		addButtonListeners();
	}

	private void addButtonListeners() {
		// Toggles on every touch release over the button.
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

	/**
	 * The texture is chosen from the newly written value, so the image matches the stored setting.
	 */
	private void toggleNotification() {
		boolean isNotifEnabled;
		if (!CloudSynchronizer.getInstance().isNotificationEnabled()) {
			isNotifEnabled = true;
		} else {
			isNotifEnabled = false;
		}
		CloudSynchronizer.getInstance().setNotificationEnabled(isNotifEnabled);
		notificationOnOffButton.setTextureRegion(isNotifEnabled ? CommonAssets.onButtonTexture : CommonAssets.offButtonTexture, true);
	}

	/**
	 * Besides saving the flag, this stops or starts the music at once, so the change is audible
	 * without leaving the screen.
	 */
	private void toggleSound() {
		boolean isSoundEnabled = CloudSynchronizer.getInstance().isSoundEnabled();
		if (isSoundEnabled) {
			CloudSynchronizer.getInstance().setSoundEnabled(false);
			AudioManager.getInstance().stopMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.offButtonTexture, true);
		} else {
			CloudSynchronizer.getInstance().setSoundEnabled(true);
			AudioManager.getInstance().playMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.onButtonTexture, true);
		}
	}

	/**
	 * This is the reverse of the home screen: the logout button is hidden when the user is not
	 * connected. It stays visible when the SDK object or games SDK is missing.
	 */
	private void hideFbButton() {
		if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null) {
			boolean fbConnected = game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
			if (!fbConnected) {
				fbLogoutButton.setVisible(false);
			}
		}
	}

	/**
	 * buttonType selects both which stored setting is read and which field gets the new button.
	 * Any other string assigns no field and creates no button, and a later addButtonListeners
	 * would then meet a null field.
	 */
	private void drawOnOffButton(float onOffButtonX, float onOffButtonY, String buttonType) {

		boolean buttonState = false;
		if (buttonType.equals("notification")) {
			buttonState = CloudSynchronizer.getInstance().isNotificationEnabled();
		} else if (buttonType.equals("sound")) {
			buttonState = CloudSynchronizer.getInstance().isSoundEnabled();
		}

		TextureRegion buttonTexture;
		if (buttonState) {
			buttonTexture = CommonAssets.onButtonTexture;
		} else {
			buttonTexture = CommonAssets.offButtonTexture;
		}

		if (buttonType.equals("notification")) {
			notificationOnOffButton = addButton(buttonTexture, onOffButtonX, onOffButtonY);
		} else if (buttonType.equals("sound")) {
			soundOnOffButton = addButton(buttonTexture, onOffButtonX, onOffButtonY);
		}
	}

	/**
	 * Handle back button click
	 */
	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			// Returns to the home screen unless back events are currently ignored.
			ScreenManager.loadHomeScreen();
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		if (!hasAddedFB && game != null && game.isSdkInitialized() && fbButtonListener != null) {
			AddFBButtonIfPossible();
			hasAddedFB = true;
		}
	}

	private void AddFBButtonIfPossible() {
		if (game.isSocialEnabled()) {
			// Centered using the scaled texture width. The y position is 185 scaled when coupons
			// are active, otherwise 80% of the stage height.
			float fbButtonX = AppSettings.SCREEN_W /2 - SocialAssets.connectFBButtonTexture.getRegionWidth()* AppSettings.getWorldSizeRatio()/2;
			float fbButtonY = 0;
			if (game.isCouponSystemActive())
				fbButtonY = 185 * AppSettings.getWorldSizeRatio();
			else {
				fbButtonY = getStage().getHeight()*0.8f;
			}
			fbLogoutButton = SpiceGraphicsUtils.getShakeButton(SocialAssets.logoutFBButtonTexture, fbButtonListener);
			fbLogoutButton.setPosition(fbButtonX,fbButtonY);
			getStage().addActor(fbLogoutButton);

			// Runs after the button is added, so a user who is not connected never sees it.
			hideFbButton();
		}
	}
}
