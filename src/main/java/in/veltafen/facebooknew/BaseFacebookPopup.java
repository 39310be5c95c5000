/*
 * A scene2d group that shows a background board with two text lines, slides in from above the
 * stage, then slides back out and removes itself. The constructor builds the children and parks
 * the group horizontally centred at 1.1 times the stage height, so it starts off screen. showPop
 * adds it to the stage and drops it to 0.3 of the stage height over half a second. hidePopup
 * raises it to 1.3 times the height, then removes the manager's dark backdrop and detaches the
 * group; hidePopupAfterSomeTime queues that hide behind a delay.
 */
package in.veltafen.facebooknew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class BaseFacebookPopup extends Group {
	Stage stage;
	SpiceGame game;
	BaseFacebookPopup instMain;

	public Text txt1,txt2;
	SmartModel popupBg;
	protected BaseFacebookPopup(TextureRegion textureRegion, Stage ParentStage,
			SpiceGame Parentgame) {
		super();
		stage =ParentStage;
		game =Parentgame;
		instMain =this;

		
		
		// The background is created before SetupPopup because the text bounds there are fractions
		// of its width and height.
		popupBg = SpiceGraphicsUtils.getSmartImage (textureRegion);
		this.addActor(popupBg);
		
		SetupPopup();
		
		
		
		
		// Centres horizontally using the background's width, e.g. a stage 800 wide and a board 600
		// wide give x = 100.
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,
				stage.getHeight() * 1.1f);

	} 

	private void SetupPopup() {

		// Both labels start at 5% of the board width and span 90% of it; since scene2d y grows
		// upward, txt1 at 70% of the height sits above txt2 at 30%.
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth()*.05f, popupBg.getHeight()*.7f, popupBg.getWidth()*.9f,
				popupBg.getHeight()*.5f);
		this.addActor(txt1);
		
		txt2 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth()*.05f, popupBg.getHeight()*.3f, popupBg.getWidth()*.9f,
				popupBg.getHeight()*.5f);
		this.addActor(txt2);

	}
	
	
	
	public void showPop() {
		instMain=this;
		// Removes any "Please Wait!!" text the manager put up, so it does not show alongside the
		// popup.
		FacebookPopupMangerNew.getInstance(game, stage).hideWaitText();
		stage.addActor(this);
		this.addAction(Actions.sequence(Actions.moveTo(this.getX(),
				stage.getHeight() * .3f, .5f, Interpolation.swingOut)));
	}

	public void hidePopup() {
		Action hideAction = (new Action() {
			@Override
			public boolean act(float delta) {
				
				// Runs only after the slide-out move finishes and clears the backdrop that the
				// manager's ShowBlackBg placed.
				FacebookPopupMangerNew.getInstance(game, stage).hideBlackBg();
				instMain.clearActions();
				instMain.setVisible(false);
				instMain.remove();
				instMain=null;
				return false;
			}
		});
		this.addAction(Actions.sequence(
				Actions.moveTo(getX(),stage.getHeight() * 1.3f, 0.5f, Interpolation.swingIn), hideAction));
	}
	
	
	/**
	 * timer is in seconds, as Actions.delay takes it.
	 */
	public void hidePopupAfterSomeTime(float timer) {
		Action hideAction = (new Action() {
			@Override
			public boolean act(float delta) {
				hidePopup();
				// Returning true ends this action once the hide sequence has been queued.
				return true;
			}
		});
		this.addAction(Actions.sequence(
				Actions.delay(timer), hideAction));
	}

}
