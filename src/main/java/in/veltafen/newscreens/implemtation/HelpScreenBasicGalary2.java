/*
 * Shows ten tutorial pictures, loaded from files, as a gallery that slides between two image
 * panels taking turns. setUpScreenElements loads the textures, builds both panels and adds two
 * overlapping left/right button pairs straight onto the stage, so the buttons stay put while the
 * panels move. A tap passes a slide action to EffectsClass.create_Shake_BTN; when that action
 * runs, moveSlider calls moveLeft or moveRight. These fill the hidden panel's image, animate both
 * panels over 0.2 seconds and update currentPopupScreen once the outgoing panel stops. The screen
 * owns the ten textures and frees them in dispose.
 */
package in.veltafen.newscreens.implemtation;

import com.badlogic.gdx.graphics.Texture;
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

public class HelpScreenBasicGalary2 extends AbstractHelpScreen implements IScreen {

	/**
	 * Both pairs sit at the same stage spots, so every visibility change is made on both pairs
	 * together.
	 */
	SmartModel left_button1, right_button1, left_button2, right_button2;
	Group Popup1, Popup2;

	SmartModel popupImage1, popupImage2;
	
	public String[] helpScreenHeader;
	public static String[] helpScreenText;
	public static TextureRegion[] helpScreenImages;
	/**
	 * Current 1-based page, 1 to TotalPopupScreens; page n shows image index n-1.
	 */
	int currentPopupScreen;
	/**
	 * Page number at the last accepted tap; while it equals currentPopupScreen a slide for this
	 * page has already been taken, so further taps are ignored. 0 lets the first tap through.
	 */
	int prevPosition;
	static final int TotalPopupScreens = 10;
	/**
	 * Loaded by addHelpImages and freed in dispose; the regions in helpScreenImages draw from
	 * these textures.
	 */
	Texture t1;
	Texture t2;
	Texture t3;
	Texture t4;
	Texture t5;
	Texture t6;
	Texture t7;
	Texture t8;
	Texture t9;
	Texture t10;

	public HelpScreenBasicGalary2(SpiceGame game, String screenName) {

		super(game, screenName);
		// Runs before the page counter is set; the listeners read the counter only on touch, so
		// this order works.
		setUpScreenElements();
		if (game.isBackButtonEnabled()) {
			addBackButtonforHomeScreen();
		}
		currentPopupScreen = 1;
		prevPosition = 0;

	}

	@Override
	public void setUpScreenElements() {
		this.setBackgroundTexture(CommonAssets.whiteTexture);
		addHelpImages();
		addSliderPopUp();
		addStaticElementsOnGroup(Popup1, 1);
		addStaticElementsOnGroup(Popup2, 2);
		setBackButtonActive(true);
		// Page 1 is shown first, so both left buttons start hidden.
		left_button1.setVisible(false);
		left_button2.setVisible(false);
	}

	/**
	 * Each call loads ten new textures from the tutorial files and replaces the shared static
	 * region array.
	 */
	public void addHelpImages() {
		t1 = new Texture("tutorials/chocobar-tutorial.jpg");
		t2 = new Texture("tutorials/paint-power-tutorial.png");
		t3 = new Texture("tutorials/bomb-power-tutorial.png");
		t4 = new Texture("tutorials/help_screen.png");
		t5 = new Texture("tutorials/fruit-tutorial.png");
		t6 = new Texture("tutorials/jelly-tutorial.png");
		t7 = new Texture("tutorials/bomb-tutorial.png");
		t8 = new Texture("tutorials/stone-tutorial.png");
		t9 = new Texture("tutorials/tutorial-ice.png");
		t10 = new Texture("tutorials/tutorial-frozen-fruits.png");
		
		helpScreenImages = new TextureRegion[TotalPopupScreens];

		helpScreenImages[0] = new TextureRegion(t1);
		helpScreenImages[1] = new TextureRegion(t2);
		helpScreenImages[2] = new TextureRegion(t3);
		helpScreenImages[3] = new TextureRegion(t4);
		helpScreenImages[4] = new TextureRegion(t5);
		helpScreenImages[5] = new TextureRegion(t6);
		helpScreenImages[6] = new TextureRegion(t7);
		helpScreenImages[7] = new TextureRegion(t8);
		helpScreenImages[8] = new TextureRegion(t9);
		helpScreenImages[9] = new TextureRegion(t10);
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
	 * Builds one button pair at fixed stage positions. With a 1280 by 720 stage and a 100-wide
	 * right button, the left one sits at (128, 14.4) and the right one at (1052, 14.4), putting
	 * its right edge at 90% of the width.
	 */
	private void addStaticElementsOnGroup(Group groupName, int grpNumber) {
		if (grpNumber == 1) {
			left_button1 = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonHelpTexture);
		} else {
			left_button2 = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonHelpTexture);
		}

		SmartModel Lbutton = grpNumber == 1 ? left_button1 : left_button2;
		Lbutton.setPosition(0 + (getStage().getWidth() * 0.1f), (getStage().getHeight() * 0.02f));
		getStage().addActor(Lbutton);
		final SmartModel model = Lbutton;

		Lbutton.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				// The slide starts only when the shake effect runs this action.
				Action newaction = new Action() {

					@Override
					public boolean act(float delta) {
						moveSlider(true);
						model.clearActions();
						System.out.println("MovingSlider Left");
						return false;
					}
				};
				// Left is taken only past page 1 and if no tap has yet been taken at this page.
				if (currentPopupScreen > 1 && prevPosition != currentPopupScreen) {
					prevPosition = currentPopupScreen;
					model.clearActions();
					EffectsClass.create_Shake_BTN(model, 1.3f, 1.3f, 5, 0, 0.05f, newaction);
				}
			
			}
		});

		if (grpNumber == 1) {
			right_button1 = SpiceGraphicsUtils.getSmartImage(CommonAssets.fordwardButtonHelpTexture);
		} else {
			right_button2 = SpiceGraphicsUtils.getSmartImage(CommonAssets.fordwardButtonHelpTexture);
		}
		SmartModel Rbutton;
		Rbutton = grpNumber == 1 ? right_button1 : right_button2;

		Rbutton.setPosition(0 + (getStage().getWidth() * 0.90f) - Rbutton.getWidth(), (getStage().getHeight() * 0.02f));
		getStage().addActor(Rbutton);

		final SmartModel model1 = Rbutton;
		Rbutton.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				Action newaction = new Action() {

					@Override
					public boolean act(float delta) {
						model1.clearActions();
						System.out.println("MovingSlider Right");
						moveSlider(false);
						return false;
					}
				};
				// Right is taken only before page 10 with the same repeat-tap gate; unlike the
				// left button, its actions are not cleared before the shake starts.
				if (currentPopupScreen < TotalPopupScreens && prevPosition != currentPopupScreen) {
					prevPosition = currentPopupScreen;
					EffectsClass.create_Shake_BTN(model1, 1.3f, 1.3f, 5, 0, 0.05f, newaction);
				}
			}

		});

	}

	/**
	 * The panels hold only the picture, with no board; Popup1 starts at the stage centre and
	 * Popup2 one stage width to the right, off screen.
	 */
	private void addSliderPopUp() {
		Popup1 = new Group();
		
		popupImage1 = SpiceGraphicsUtils.getSmartImage(helpScreenImages[0]);
		// Each image is centred horizontally, with its bottom edge 0.55 of its height below the
		// group centre. A 600-high image has its bottom at -330.
		popupImage1.setPosition(-popupImage1.getWidth() / 2, -popupImage1.getHeight() * 0.55f);
		
		Popup1.addActor(popupImage1);
		Popup1.setPosition(getStage().getWidth() / 2, getStage().getHeight() / 2);

		Popup2 = new Group();
	
		Popup2.setPosition(getStage().getWidth() * 3 / 2, getStage().getHeight() / 2);
		popupImage2 = SpiceGraphicsUtils.getSmartImage(helpScreenImages[0]);
		popupImage2.setPosition(-popupImage2.getWidth() / 2, -popupImage2.getHeight() * 0.55f);
		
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
		// Arriving at page 1 hides both left buttons; otherwise all four buttons are shown.
		if ((currentPopupScreen - 1) <= 1) {
			left_button1.setVisible(false);
			left_button2.setVisible(false);

		} else {
			left_button1.setVisible(true);
			left_button2.setVisible(true);
			right_button1.setVisible(true);
			right_button2.setVisible(true);
		}
		// odd screens are shown on Popup1, even screens on Popup2
		Group popupref1;
		Group popupref2;
		// Leaving page n puts image n-2, which is page n-1, into the panel not on screen. At page
		// 4 Popup2 is shown, so popupImage1 gets index 2.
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
		// Runs when the outgoing panel's move ends. Clearing that group's actions removes the
		// sequence holding this action, so the count drops once even though act returns false.
		Action newAct = new Action() {

			@Override
			public boolean act(float delta) {
				group.clearActions();
				currentPopupScreen--;

				return false;
			}
		};
		popupref1.clearActions();
		popupref2.clearActions();
		// The incoming panel jumps half a stage width left of the stage, then both slide right:
		// outgoing to 1.5 widths, incoming to the centre. On a 1280-wide stage that is 640 to 1920
		// and -640 to 640.
		popupref2.setPosition(-(getStage().getWidth() / 2), popupref2.getY());
		popupref1.addAction(Actions.sequence(Actions.moveTo(getStage().getWidth() * 3 / 2, popupref1.getY(), duration),
				newAct));
		popupref2.addAction(Actions.sequence(Actions.moveTo(getStage().getWidth() / 2, popupref2.getY(), duration)));
	}

	private void moveRight() {
		float duration = 0.2f;
		// Arriving at page 10 hides both right buttons.
		if ((currentPopupScreen + 1) >= TotalPopupScreens) {
			right_button2.setVisible(false);
			right_button1.setVisible(false);
		} else {
			left_button1.setVisible(true);
			left_button2.setVisible(true);
			right_button1.setVisible(true);
			right_button2.setVisible(true);
		}
		Group popupref1;
		Group popupref2;
		// Leaving page n puts image n, which is page n+1, into the panel not on screen.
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
		// Mirror of moveLeft: the incoming panel starts at 1.5 widths and the outgoing one leaves
		// to -0.5 widths.
		popupref2.setPosition(getStage().getWidth() * 3 / 2, popupref2.getY());
		popupref1.addAction(Actions.sequence(Actions
				.moveTo(-(getStage().getWidth() / 2), popupref1.getY(), duration), newAct));
		popupref2.addAction(Actions.sequence(Actions.moveTo(getStage().getWidth() / 2, popupref2.getY(), duration)));
	}

	@Override
	public void dispose() {
		// Frees the ten textures made by addHelpImages before the base class cleanup runs.
		t1.dispose();
		t2.dispose();
		t3.dispose();
		t4.dispose();
		t5.dispose();
		t6.dispose();
		t7.dispose();
		t8.dispose();
		t9.dispose();
		t10.dispose();

		super.dispose();
	}

}
