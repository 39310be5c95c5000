/*
 * Shows a board with a single text, empty until a caller sets txt1, over a backdrop that the
 * constructor adds to the stage straight away. showPop slides the board down from above the stage.
 * hidePopup slides it back up and, once the slide ends, removes both the board and the backdrop.
 * hidePopupAfterSomeTime waits the given seconds and then calls hidePopup, which gives a timed
 * message.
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

public class JustTextPopup extends Group {

	Stage stage;
	public Text txt1;
	SmartModel popupBg,BlackBG;
	JustTextPopup instMain;

	public JustTextPopup(TextureRegion popUpBg, final Stage stage) {
		this.stage = stage;
		instMain = this;
	

		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setVisible(true);
		
		BlackBG.setSize(stage.getWidth(), stage.getHeight());
		// The final backdrop is 105% of the screen, offset 2% left and down, so it overhangs every
		// edge; on a 720-wide screen it covers x -14.4 to 741.6.
		BlackBG.setSize(AppSettings.SCREEN_W * 1.05f, AppSettings.SCREEN_H * 1.05f);
		BlackBG.setPosition(-AppSettings.SCREEN_W * 0.02f, -AppSettings.SCREEN_H * 0.02f);

		
		BlackBG.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		stage.addActor(BlackBG);
		
		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);

		SetupPopup();
		// Parked at 110% of the stage height until showPop moves it to 10%; on a 1280-high stage
		// that is y 1408 to 128.
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,stage.getHeight() * 1.1f);
	}

	private void SetupPopup() {
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp72.font, popupBg.getWidth() * 0.05f,popupBg.getHeight() * 0.7f, popupBg.getWidth() * 0.9f, popupBg.getHeight() * 0.5f);
		txt1.setText("");
		addActor(txt1);

	}

	public void showPop() {
		stage.addActor(JustTextPopup.this);
		addAction(sequence(moveTo(getX(), stage.getHeight() * 0.1f, 0.5f,Interpolation.swingOut)));
	}

	public void hidePopup() {
		final Action hideAction = new Action() {

			@Override
			public boolean act(float delta) {
				instMain.clearActions();
				System.out.println("SpicePopupMain::hidePopup");
				instMain.remove();
				// The backdrop is removed only after the slide ends, so it dims the screen for the
				// whole 0.5 s exit.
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
				// Returns true after this single call, so hidePopup is queued only once; with time
				// 1.5 the board starts leaving at 1.5 s and is gone at 2 s.
				hidePopup();
				System.out.println("SpicePopupMain::hidePopupAfterSomeTime");
				return true;
			}
		};
		addAction(sequence(delay(time), hideAction));
	}

}
