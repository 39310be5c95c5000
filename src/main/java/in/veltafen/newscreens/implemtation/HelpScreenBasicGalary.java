/*
 * Runs a ten-page help gallery that slides pages sideways using only two panel groups, which take
 * turns. setUpScreenElements fills the image table, builds both panels and then puts a left and
 * right button pair on each panel, so the buttons travel with their panel. An accepted tap hands a
 * slide action to EffectsClass.create_Shake_BTN, and when that action runs, moveSlider picks
 * moveLeft or moveRight. Those load the next page's image into the hidden panel, animate both
 * panels over 0.2 seconds and change currentPopupScreen only when the outgoing panel stops.
 * currentPopupScreen and prevPosition together decide which taps are taken.
 */
package in.veltafen.newscreens.implemtation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.IScreen;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.basicScreens.AbstractHelpScreen;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;

public class HelpScreenBasicGalary extends AbstractHelpScreen implements IScreen {

	/**
	 * Each panel owns one pair: the 1 buttons live on Popup1 and the 2 buttons on Popup2, so
	 * hiding a button only matters while its panel is on screen.
	 */
	SmartModel left_button1, right_button1, left_button2, right_button2;
	Group Popup1, Popup2;
	SmartModel popupBg1, popupBg2;
	SmartModel popupImage1, popupImage2;
	public String[] helpScreenHeader;
	public static String[] helpScreenText;
	public static TextureRegion[] helpScreenImages;
	/**
	 * 1-based number of the centred page, from 1 to TotalPopupScreens; page n shows image index
	 * n-1.
	 */
	int currentPopupScreen;
	/**
	 * Page number at the last accepted tap. While it equals currentPopupScreen, taps are dropped,
	 * so only one slide can start per page. It starts at 0 so the first tap passes.
	 */
	int prevPosition;
	static final int TotalPopupScreens = 10;

	public HelpScreenBasicGalary(SpiceGame game, String screenName) {

		super(game, screenName);
		setUpScreenElements();
		currentPopupScreen = 1;
		prevPosition = 0;

	}

	@Override
	public void setUpScreenElements() {
		this.setBackgroundTexture(CommonAssets.homescreenBG);
		// The images must exist before addSliderPopUp reads index 0, and the panels must exist
		// before buttons are added to them, so this order matters.
		addHelpImages();
		addSliderPopUp();
		addStaticElementsOnGroup(Popup1, 1);
		addStaticElementsOnGroup(Popup2, 2);
		setBackButtonActive(true);
		// Page 1 is shown first, so Popup1's back button starts hidden.
		left_button1.setVisible(false);
	}

	/**
	 * Static and shared by every instance; all ten slots get the same title texture.
	 */
	public static void addHelpImages() {
		helpScreenImages = new TextureRegion[TotalPopupScreens];

		helpScreenImages[0] = CommonAssets.gameTitleTexture;
		helpScreenImages[1] = CommonAssets.gameTitleTexture;
		helpScreenImages[2] = CommonAssets.gameTitleTexture;
		helpScreenImages[3] = CommonAssets.gameTitleTexture;
		helpScreenImages[4] = CommonAssets.gameTitleTexture;
		helpScreenImages[5] = CommonAssets.gameTitleTexture;
		helpScreenImages[6] = CommonAssets.gameTitleTexture;
		helpScreenImages[7] = CommonAssets.gameTitleTexture;
		helpScreenImages[8] = CommonAssets.gameTitleTexture;
		helpScreenImages[9] = CommonAssets.gameTitleTexture;
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			ScreenManager.loadHomeScreen();
		}
	}

	@Override
	public void setUpInfoPanel() {

	}

	@Override
	public void setUpMenu() {

	}

	/**
	 * Builds one panel's button pair in that panel's own coordinates, whose origin is the panel
	 * centre.
	 */
	private void addStaticElementsOnGroup(Group groupName, int grpNumber) {
		if (grpNumber == 1) {
			left_button1 = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonTexture);
		} else {
			left_button2 = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonTexture);
		}

		SmartModel Lbutton = grpNumber == 1 ? left_button1 : left_button2;
		// popupBg1's size is used for both panels, which share the board texture. With an 800 by
		// 600 board the left button sits at (-360, -276) and the right one at (212, -276).
		Lbutton.setPosition(0 - (popupBg1.getWidth() * 0.45f), -(popupBg1.getHeight() * 0.46f));
		groupName.addActor(Lbutton);
		final SmartModel model = Lbutton;

		Lbutton.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				// The slide is wrapped in an Action handed to the shake effect, so the page moves
				// only when that effect runs it; returning true ends it after one call.
				Action newaction = new Action() {

					@Override
					public boolean act(float delta) {
						moveSlider(true);
						return true;
					}
				};
				// Left is taken only past page 1 and if no tap was taken at this page. Example: at
				// page 3 with prevPosition 2, the tap sets prevPosition to 3, and a second quick
				// tap is dropped until the page becomes 2.
				if (currentPopupScreen > 1 && prevPosition != currentPopupScreen) {
					prevPosition = currentPopupScreen;
					model.clearActions();
					EffectsClass.create_Shake_BTN(model, 1.3f, 1.3f, 5, 0, 0.05f, newaction);
				}
				
			}
		});

		if (grpNumber == 1) {
			right_button1 = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonTexture);
		} else {
			right_button2 = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonTexture);
		}
		SmartModel Rbutton;
		Rbutton = grpNumber == 1 ? right_button1 : right_button2;

		Rbutton.setPosition(0 + (popupBg1.getWidth() * 0.265f), -(popupBg1.getHeight() * 0.46f));
		groupName.addActor(Rbutton);

		final SmartModel model1 = Rbutton;
		Rbutton.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				Action newaction = new Action() {

					@Override
					public boolean act(float delta) {
						moveSlider(false);
						return true;
					}
				};
				// Right is taken only before page 10, with the same repeat-tap gate as the left
				// button.
				if (currentPopupScreen < TotalPopupScreens && prevPosition != currentPopupScreen) {
					prevPosition = currentPopupScreen;
					model1.clearActions();
					EffectsClass.create_Shake_BTN(model1, 1.3f, 1.3f, 5, 0, 0.05f, newaction);
				}

			}

		});

	}

	/**
	 * Each board is centred on its group's origin; Popup1 starts at the stage centre and Popup2
	 * one stage width to the right, off screen.
	 */
	private void addSliderPopUp() {
		Popup1 = new Group();
		popupBg1 = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBigBoardTexture);
		popupBg1.setPosition(-popupBg1.getWidth() / 2, -popupBg1.getHeight() / 2);
		popupImage1 = SpiceGraphicsUtils.getSmartImage(helpScreenImages[0]);
		// The picture is centred across and its bottom edge sits at the panel centre.
		popupImage1.setPosition(-popupImage1.getWidth() / 2, 0);
		Popup1.addActor(popupBg1);
		Popup1.addActor(popupImage1);
		Popup1.setPosition(getStage().getWidth() / 2, getStage().getHeight() / 2);

		Popup2 = new Group();
		popupBg2 = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBigBoardTexture);
		popupBg2.setPosition(-popupBg2.getWidth() / 2, -popupBg2.getHeight() / 2);

		Popup2.setPosition(getStage().getWidth() * 3 / 2, getStage().getHeight() / 2);
		popupImage2 = SpiceGraphicsUtils.getSmartImage(helpScreenImages[0]);
		popupImage2.setPosition(-popupImage2.getWidth() / 2, 0);
		Popup2.addActor(popupBg2);
		Popup2.addActor(popupImage2);

		getStage().addActor(Popup1);
		getStage().addActor(Popup2);
	}

	private void moveSlider(Boolean isleft) {
		System.out.println("isleft=" + isleft + " currentPopupPosition=" + currentPopupScreen);
		if (isleft) {
			moveLeft();
		} else {
			moveRight();
		}

	}

	private void moveLeft() {
		float duration = 0.2f;
		// The target page is currentPopupScreen - 1; arriving at page 1 hides Popup1's left
		// button, otherwise every button is shown again.
		if ((currentPopupScreen - 1) <= 1) {
			left_button1.setVisible(false);

		} else {
			left_button1.setVisible(true);
			left_button2.setVisible(true);
			right_button1.setVisible(true);
			right_button2.setVisible(true);
		}
		// odd screens are shown on Popup1, even screens on Popup2
		Group popupref1;
		Group popupref2;
		// Leaving page n loads image n-2, which is page n-1, into the other panel. Example: at
		// page 3 Popup1 is shown, so popupImage2 gets index 1.
		if (currentPopupScreen % 2 == 1) {
			popupref1 = Popup1;
			popupref2 = Popup2;
			popupImage2.setTextureRegion(helpScreenImages[currentPopupScreen - 2], true);
			System.out.println("moveLeft popupImage2 " + (currentPopupScreen - 2));
		} else {
			popupref1 = Popup2;
			popupref2 = Popup1;
			popupImage1.setTextureRegion(helpScreenImages[currentPopupScreen - 2], true);
			System.out.println("moveLeft popupImage1 " + (currentPopupScreen - 2));
		}

		final Group group = popupref1;
		// Runs after the outgoing panel's move. It returns false, but clearing the group's actions
		// removes the running sequence, so the count drops once.
		Action newAct = new Action() {

			@Override
			public boolean act(float delta) {
				group.clearActions();
				currentPopupScreen--;

				return false;
			}
		};
		// Stops any slide still running on either panel before the new moves are queued.
		popupref1.clearActions();
		popupref2.clearActions();
		// The incoming panel jumps half a stage width left of the stage, then both move right: the
		// outgoing one to 1.5 widths, off the right edge, and the incoming one to the centre.
		popupref2.setPosition(-(getStage().getWidth() / 2), popupref2.getY());
		popupref1.addAction(Actions.sequence(Actions.moveTo(getStage().getWidth() * 3 / 2, popupref1.getY(), duration),
				newAct));
		popupref2.addAction(Actions.sequence(Actions.moveTo(getStage().getWidth() / 2, popupref2.getY(), duration)));
	}

	private void moveRight() {
		float duration = 0.2f;
		// Arriving at page 10 hides Popup2's right button, since page 10 is even and is shown on
		// Popup2.
		if ((currentPopupScreen + 1) >= TotalPopupScreens) {
			right_button2.setVisible(false);

		} else {
			left_button1.setVisible(true);
			left_button2.setVisible(true);
			right_button1.setVisible(true);
			right_button2.setVisible(true);
		}
		Group popupref1;
		Group popupref2;
		// Leaving page n loads image n, which is page n+1, into the panel not on screen.
		if (currentPopupScreen % 2 == 1) {
			popupref1 = Popup1;
			popupref2 = Popup2;
			popupImage2.setTextureRegion(helpScreenImages[currentPopupScreen], true);
			System.out.println("moveRight  popupImage2 " + (currentPopupScreen));
		} else {
			popupref1 = Popup2;
			popupref2 = Popup1;
			popupImage1.setTextureRegion(helpScreenImages[currentPopupScreen], true);
			System.out.println("moveRight popupImage1 " + (currentPopupScreen));
		}

		final Group group = popupref1;
		Action newAct = new Action() {

			@Override
			public boolean act(float delta) {
				group.clearActions();
				currentPopupScreen++;
				return false;
			}
		};
		popupref1.clearActions();
		popupref2.clearActions();
		// Mirror of moveLeft: the incoming panel starts off the right edge at 1.5 widths and the
		// outgoing one leaves to -0.5 widths.
		popupref2.setPosition(getStage().getWidth() * 3 / 2, popupref2.getY());
		popupref1.addAction(Actions.sequence(Actions
				.moveTo(-(getStage().getWidth() / 2), popupref1.getY(), duration), newAct));
		popupref2.addAction(Actions.sequence(Actions.moveTo(getStage().getWidth() / 2, popupref2.getY(), duration)));
	}

	@Override
	public void dispose() {
		super.dispose();
	}

}
