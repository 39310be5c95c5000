/*
 * Base pop-up: a screen-sized Group that can hold a dark backdrop and always holds an inner
 * popUpGroup, which carries the content and is the only part that slides in and out. The main
 * constructor stores the resting position and animation kinds, builds both layers and calls show,
 * so subclasses add their content after the pop-up is already on the stage. close or autoClose
 * later queue an exit move on popUpGroup and a delayed removal of the whole pop-up; close also
 * hands input back to the game screen and closes a linked secondary pop-up.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

public class PopUp extends Group {

	public enum EntryAnimationType {
		NONE, SWING_FROM_TOP, SWING_FROM_BOTTOM, SWING_FROM_LEFT, SWING_FROM_RIGHT
	}

	public enum ExitAnimationType {
		NONE, SWING_TOWARDS_TOP, SWING_TOWARDS_BOTTOM, SWING_TOWARDS_LEFT, SWING_TOWARDS_RIGHT
	}

	/**
	 * Set true by show and false by close; autoClose leaves it unchanged.
	 */
	boolean displayed;

	protected Group popUpGroup;

	/**
	 * Resting position of popUpGroup; the entry and exit moves derive their off-screen points from
	 * these two values.
	 */
	float popUpGroupPosX;

	float popUpGroupPosY;

	protected EntryAnimationType entryAnimation;

	protected ExitAnimationType exitAnimation;

	private PopUp secondaryPopUp;

	public void setSecondaryPopUp(PopUp secondaryPopUp) {
		this.secondaryPopUp = secondaryPopUp;
	}

	/**
	 * Builds nothing and adds nothing to a stage, so popUpGroup stays null and the add, show and
	 * close methods need it set first.
	 */
	public PopUp() {

	}

	public PopUp(Stage stage, float popUpGroupPosX, float popUpGroupPosY,
			boolean blackBackGroundNeeded,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType) {

		this.popUpGroupPosX = popUpGroupPosX;
		this.popUpGroupPosY = popUpGroupPosY;
		this.entryAnimation = entryAnimationType;
		this.exitAnimation = exitAnimationType;

		this.secondaryPopUp = null;

		// adding the black background
		TextureRegion popUpBgTexture = null;
		if (blackBackGroundNeeded) {
			popUpBgTexture = CommonAssets.popUpBlackBgTexture;
		}

		if (popUpBgTexture != null) {
			EmptyAbstractActorLight background = new EmptyAbstractActorLight(
					popUpBgTexture.getRegionWidth(),
					popUpBgTexture.getRegionHeight(), true);
			background.setTextureRegion(popUpBgTexture, true);
			// The backdrop is stretched to 105% of the screen and shifted by -2% on each axis so
			// it overhangs every edge; on a 480x800 screen it spans x from -9.6 to 494.4 and y
			// from -16 to 824.
			background.setSize(AppSettings.SCREEN_W * 1.05f,
					AppSettings.SCREEN_H * 1.05f);
			background.setPosition(-AppSettings.SCREEN_W * 0.02f,
					-AppSettings.SCREEN_H * 0.02f);
			addActor(background);
		}
		// The outer group stays at the origin; only popUpGroup is ever moved.
		setPosition(0, 0);

		// separate group for containing the pop-up entities, so that
		// animation is applied on the group instead of each pop-up entity.
		popUpGroup = new Group();
		addActor(popUpGroup);

		// showing the pop-up on the stage
		show(stage);

	}

	/**
	 * Positions are in target-layout units and are converted to device units before placing,
	 * whereas addLabelToPopUpGroup passes its coordinates straight to SpiceUIUtils.createLabel.
	 */
	public EmptyAbstractActorLight addIconToPopUpGroup(TextureRegion texture,
			float x, float y) {
		float posX = SpiceUIUtils.convertFromTargetToActualDevice(x);
		float posY = SpiceUIUtils.convertFromTargetToActualDevice(y);
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(
				texture.getRegionWidth(), texture.getRegionHeight(), true);
		icon.setTextureRegion(texture, true);
		icon.setPosition(posX, posY);
		popUpGroup.addActor(icon);
		return icon;
	}

	public SpiceButton addButtonToPopUpGroup(TextureRegion texture, float posX,
			float posY) {
		float actualX = SpiceUIUtils.convertFromTargetToActualDevice(posX);
		float actualY = SpiceUIUtils.convertFromTargetToActualDevice(posY);
		SpiceButton button = new SpiceButton(texture, actualX, actualY);
		popUpGroup.addActor(button);
		return button;
	}

	public SmartModel addButtonToPopUpGroup(SmartModel button, float posX,
			float posY) {
		popUpGroup.addActor(button);
		return button;
	}

	public Label addLabelToPopUpGroup(String text, float posX, float posY,
			float width, Label.LabelStyle style) {
		Label label = SpiceUIUtils.createLabel(text, posX, posY, width, style);
		popUpGroup.addActor(label);
		return label;
	}

	/**
	 * Marks the pop-up hidden and starts the exit, which removes it only after the animation
	 * delay. A saved game-screen input processor is restored to Gdx.input and then cleared, so a
	 * later close does not restore it again. The secondary pop-up is closed with no end action.
	 */
	public void close(Action endAction) {

		displayed = false;
		animatePopUpOnExit(endAction);

		if (ScreenManager.getGameScreenInputProcessor() != null) {
			Gdx.input.setInputProcessor(ScreenManager
					.getGameScreenInputProcessor());
			ScreenManager.setGameScreenInputProcessor(null);
		}

		if (secondaryPopUp != null) {
			secondaryPopUp.close(null);
		}
	}

	/**
	 * Adds this pop-up as the stage's last actor, so it draws above actors already there, then
	 * starts the entry move.
	 */
	public void show(Stage stage) {
		stage.addActor(this);
		animatePopUpOnEntry();
		setDisplayed(true);
	}

	@SuppressWarnings("incomplete-switch")
	private void animatePopUpOnEntry() {
		// Each swing places popUpGroup off its resting point and moves it there in 0.8 s with
		// swingOut, which overshoots and settles. From the top it starts at screen height, from
		// the bottom at y 0, from the left at the mirrored x (resting x 40 starts at -40), from
		// the right at screen width plus the resting x. NONE places it at rest at once.
		if (entryAnimation == PopUp.EntryAnimationType.SWING_FROM_TOP) {
			popUpGroup.setPosition(popUpGroupPosX, AppSettings.SCREEN_H);
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					popUpGroupPosY, .8f, Interpolation.swingOut));
		} else if (entryAnimation == PopUp.EntryAnimationType.SWING_FROM_BOTTOM) {
			popUpGroup.setPosition(popUpGroupPosX, 0 - (0));
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					popUpGroupPosY, 0.8f, Interpolation.swingOut));
		} else if (entryAnimation == PopUp.EntryAnimationType.SWING_FROM_LEFT) {
			popUpGroup.setPosition(-popUpGroupPosX, popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,
					popUpGroup.getY(), 0.8f, Interpolation.swingOut));
		} else if (entryAnimation == PopUp.EntryAnimationType.SWING_FROM_RIGHT) {
			popUpGroup.setPosition(AppSettings.SCREEN_W + popUpGroupPosX,
					popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,
					popUpGroup.getY(), 0.8f, Interpolation.swingOut));
		} else {
			popUpGroup.setPosition(popUpGroupPosX, popUpGroupPosY);
		}
	}

	@SuppressWarnings("incomplete-switch")
	private void animatePopUpOnExit(Action endAction) {

		// Inside this anonymous Action, remove() resolves to the enclosing PopUp and detaches the
		// whole pop-up; returning true ends the action after one call.
		Action removeAction = new Action() {

			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};

		float animTime = 0.8f;

		if (exitAnimation == PopUp.ExitAnimationType.SWING_TOWARDS_TOP) {
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					AppSettings.SCREEN_H, animTime, Interpolation.swingIn));
		} else if (exitAnimation == PopUp.ExitAnimationType.SWING_TOWARDS_BOTTOM) {
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					-popUpGroupPosY, animTime, Interpolation.swingIn));
		} else if (exitAnimation == PopUp.ExitAnimationType.SWING_TOWARDS_LEFT) {
			popUpGroup.addAction(Actions.moveTo(-popUpGroupPosX,
					popUpGroup.getY(), animTime, Interpolation.swingIn));
		} else if (exitAnimation == PopUp.ExitAnimationType.SWING_TOWARDS_RIGHT) {
			popUpGroup.addAction(Actions.moveTo(AppSettings.SCREEN_W,
					popUpGroup.getY(), animTime, Interpolation.swingIn));
		}

		// The removal sequence runs on the pop-up itself, not on popUpGroup, and waits the full
		// 0.8 s even for NONE; endAction runs just before removal.
		if (endAction != null) {
			addAction(Actions.sequence(Actions.delay(animTime), endAction,
					removeAction));
		} else {
			addAction(Actions.sequence(Actions.delay(animTime), removeAction));
		}
	}

	public boolean isDisplayed() {
		return displayed;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	public void setEntryAnimation(EntryAnimationType entryAnimation) {
		this.entryAnimation = entryAnimation;
	}

	/**
	 * popUpGroup waits delay seconds and then slides out in 0.4 s, while the pop-up runs
	 * closeAction and is removed at delay + 0.4 s; with delay 2 the slide starts at 2 s and
	 * removal happens at 2.4 s. Unlike close, it leaves displayed, the input processor and the
	 * secondary pop-up untouched.
	 */
	public void autoClose(Action closeAction, float delay) {

		Action removeAction = new Action() {

			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};

		float animTime = .4f;

		if (exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(popUpGroup.getX(), AppSettings.SCREEN_H,
							animTime, Interpolation.swingIn)));
		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(popUpGroup.getX(), -popUpGroupPosY,
							animTime, Interpolation.swingIn)));
		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(-popUpGroupPosX, popUpGroup.getY(),
							animTime, Interpolation.swingIn)));
		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(AppSettings.SCREEN_W, popUpGroup.getY(),
							animTime, Interpolation.swingIn)));
		}

		if (closeAction != null) {
			addAction(Actions.sequence(Actions.delay(delay + animTime),
					closeAction, removeAction));
		} else {
			addAction(Actions.sequence(Actions.delay(delay + animTime),
					removeAction));
		}
	}
}
