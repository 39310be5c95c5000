/*
 * Shows an initially empty text on a board that slides down from above the stage, over a backdrop
 * the constructor adds at once. Callers set txt1 and call showPop, then hide the board directly or
 * after a delay. Both paths end in hidePopup's slide and removal.
 */
package in.veltafen.coupons.system.popup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Text-only popup like JustTextPopup, using the 48 font and a narrower text box.
 */
public class JustTextPopupSmallText extends Group {

	Stage stage;
	public Text txt1;
	SmartModel popupBg,BlackBG;
	JustTextPopupSmallText instMain;

	public JustTextPopupSmallText(TextureRegion popUpBg, final Stage stage) {
		this.stage = stage;
		instMain = this;
		
		
		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setSize(AppSettings.SCREEN_W * 1.05f, AppSettings.SCREEN_H * 1.05f);
		// Shifted by 2% of the screen size left and down; the size that stays is the stage size
		// set two lines later.
		BlackBG.setPosition(-AppSettings.SCREEN_W * 0.02f, -AppSettings.SCREEN_H * 0.02f);
		BlackBG.setVisible(true);
		BlackBG.setSize(stage.getWidth(), stage.getHeight());
		
		// Touchable, so it can take taps meant for actors added to the stage before it.
		BlackBG.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		stage.addActor(BlackBG);
		
		
		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);

		SetupPopup();
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,stage.getHeight() * 1.1f);
	}

	private void SetupPopup() {
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth() * 0.1f,popupBg.getHeight() * 0.7f, popupBg.getWidth() * 0.8f, popupBg.getHeight() * 0.5f);
		txt1.setText("");
		addActor(txt1);

	}

	public void showPop() {
		stage.addActor(JustTextPopupSmallText.this);

		// From the parked 110% height down to 10% in 0.5 s; a 1280-high stage goes from y 1408 to
		// 128.
		addAction(sequence(moveTo(getX(), stage.getHeight() * 0.1f, 0.5f,Interpolation.swingOut)));

	}

	/**
	 * Removes the board and its backdrop after the 0.5 s slide.
	 */
	public void hidePopup() {
		final Action hideAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				// Clearing actions drops this step, which returns false and would otherwise stay
				// in the sequence.
				instMain.clearActions();
				System.out.println("SpicePopupMain::hidePopup");
				instMain.remove();
				BlackBG.setVisible(false);
				BlackBG.remove();
				return false;
			}
		};
		addAction(sequence(moveTo(getX(), stage.getHeight() * 1.3f, 0.5f,Interpolation.swingIn), hideAction));
	}

	public void hidePopupAfterSomeTime(final float time) {

		final Action hideAction = new Action() {

			@Override
			public boolean act(float delta) {
				hidePopup();
				System.out.println("SpicePopupMain::hidePopupAfterSomeTime");
				// The backdrop comes off here, as the slide starts, and hidePopup's own step
				// removes it again once the slide ends; the board itself still animates out over
				// 0.5 s.
				BlackBG.setVisible(false);
				BlackBG.remove();
				return true;
			}
		};
		// With time 2 the backdrop vanishes at 2 s and the board is removed at 2.5 s.
		addAction(sequence(delay(time), hideAction));
	}

}
