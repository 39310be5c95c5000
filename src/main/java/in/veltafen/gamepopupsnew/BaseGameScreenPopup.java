/*
 * Base for slide-in popups: a Group with a background image and two text lines, built off-screen
 * above the stage. showPop adds it to the stage and slides it to the vertical centre. hidePopup
 * slides it further up, then uses the shared popup manager to hide the dark backdrop and detach
 * the popup. Callers set txt1 and txt2 after showing.
 */
package in.veltafen.gamepopupsnew;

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

public class BaseGameScreenPopup extends Group
{
	public Text txt1;
	public Text txt2;
	Stage stage;
	SpiceGame game;
	/**
	 * justRemovePopup uses this and nulls it. showPop restores it, so a popup that is shown again
	 * can be removed again.
	 */
	BaseGameScreenPopup instMain;
	SmartModel popupBg;

	BaseGameScreenPopup(TextureRegion popUpBg, Stage stage, final SpiceGame game)
	{
		this.stage = stage;
		this.game = game;
		this.instMain = this;
		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);
		SetupPopup();
		// Starts at 1.1 times the stage height, so showPop slides it down into view.
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2, stage.getHeight() * 1.1f);
	}

	private void SetupPopup()
	{
		// Both lines span 90% of the width from a 5% margin. txt1 sits at 70% of the height and
		// txt2 at 30%.
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth() * 0.05f, popupBg.getHeight()* 0.7f,
				popupBg.getWidth() * 0.9f, popupBg.getHeight() * 0.5f);
		addActor(txt1);
		txt2 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth() * 0.05f, popupBg.getHeight()* 0.3f,
				popupBg.getWidth() * 0.9f, popupBg.getHeight() * 0.5f);
		addActor(txt2);

	}

	public void showPop()
	{
		instMain = this;
		setVisible(true);
		GameScreenPopupMangerNew.getInstance(game, stage).hideWaitText();
		stage.addActor(this);
		this.addAction(Actions.sequence(Actions.moveTo(getX(), (stage.getHeight() - popupBg.getHeight()) / 2, 0.5f,
				Interpolation.swingOut)));
	}

	public void hidePopup()
	{
		Action hideAction = new Action()
		{
			@Override
			public boolean act(float delta)
			{
				GameScreenPopupMangerNew.getInstance(game, stage).hideBlackBg();
				justRemovePopup();
				// justRemovePopup has already cleared this actor's actions, so the sequence is
				// dropped even though this returns false.
				return false;
			}
		};
		
		addAction(Actions.sequence(Actions.moveTo(getX(), stage.getHeight() * 1.3f, 0.5f, Interpolation.swingIn), hideAction));
	}

	public void hidePopupAfterSomeTime(float dura)
	{

		Action hideAction = new Action()
		{

			@Override
			public boolean act(float delta)
			{
				hidePopup();
				return true;
			}
		};
		
		addAction(Actions.sequence(Actions.delay(dura),
				hideAction));
	}
	
	public void justRemovePopup()
	{
		instMain.clearActions();
		instMain.setVisible(false);
		instMain.remove();
		instMain = null;
	}

}
