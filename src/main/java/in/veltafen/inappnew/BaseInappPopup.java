/*
 * Defines a scene2d Group pop-up made of a background image and two text actors. It starts
 * horizontally centred just above the stage and slides into view. showPop removes the manager's
 * wait text, adds the group to the stage and animates it to the vertical centre. hidePopup slides
 * it up past the top and then removes both the group and the manager's black backdrop.
 * hidePopupAfterSomeTime puts a delay in front of hidePopup.
 */
package in.veltafen.inappnew;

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

public class BaseInappPopup extends Group{

	SmartModel popupBg;
	public Text txt1,txt2;
	Stage stage;
	SpiceGame game;

	/**
	 * Self-reference that justRemovePopup works through and then nulls; showPop sets it again.
	 */
	BaseInappPopup instMain;

	BaseInappPopup(TextureRegion popUpBg,Stage stage,SpiceGame game)
	{
		this.stage=stage;
		this.game=game;
		instMain=this;
		popupBg=SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);
		SetupPopup();
		// The y of 1.1 times the stage height puts the board above the visible area until showPop
		// slides it down; for example, a stage 1280 high gives y 1408.
		setPosition((stage.getWidth()-popupBg.getWidth())/2,stage.getHeight()*1.1f);
	}

	private void SetupPopup() {

		// Both texts are inset 5% and 90% of the board wide. txt1 starts at 70% of its height and
		// txt2 at 30%; subclasses may move them.
		txt1=SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth()*0.05f, popupBg.getHeight()*0.7f,popupBg.getWidth()*0.9f, popupBg.getHeight()*0.5f);
		addActor(txt1);

		txt2=SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth()*0.05f, popupBg.getHeight()*0.3f,popupBg.getWidth()*0.9f, popupBg.getHeight()*0.5f);
		addActor(txt2);

	}

	public void showPop()
	{
		// Restores the self-reference that justRemovePopup cleared, so a removed pop-up can be
		// shown again.
		instMain=this;
		InAppPopupMangerNew.getInstance(game, stage).hideWaitText();
		stage.addActor(this);

		// The target y centres the board vertically; swingOut overshoots a little before it
		// settles.
		this.addAction(Actions.sequence(Actions.moveTo(getX(), (stage.getHeight()-popupBg.getHeight())/2,0.5f,Interpolation.swingOut)));
	}


	public void hidePopup()
	{
		Action hideAction=new Action() {

			@Override
			public boolean act(float delta) {
				InAppPopupMangerNew.getInstance(game, stage).hideBlackBg();
				// Clearing all actions here also removes this action, so it does not run again
				// even though it returns false.
				justRemovePopup();
				return false;
			}
		};

		this.addAction(
				Actions.sequence(
						Actions.moveTo(getX(), stage.getHeight()*1.3f,0.5f,Interpolation.swingIn),
							hideAction));
	}


	public void hidePopupAfterSomeTime(float time)
	{
		Action hideAction=new Action() {
			@Override
			public boolean act(float delta) {
				hidePopup();
				// Returns true so this delayed step runs once; hidePopup then queues its own
				// slide-out sequence.
				return true;
			}
		};

		this.addAction(
						Actions.sequence(
							Actions.delay(time),
							hideAction));
	}
	
	public void justRemovePopup()
	{
		instMain.clearActions();
		instMain.setVisible(false);
		instMain.remove();
		instMain=null;
		
	}

}
