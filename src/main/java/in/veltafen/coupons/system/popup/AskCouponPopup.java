/*
 * Builds a coupon prompt board that slides in from above the stage over a dimming backdrop and
 * offers three exits: ask for coupons, use a coupon, or close. The constructor puts the backdrop
 * on the stage at once but leaves the board parked above the top edge until showPop adds it and
 * slides it down. Each of the two main buttons runs a libGDX sequence. Its first step queues the
 * slide-out, and its second opens WhatsAppAskPopup or UseTheCouponPopup and then takes this board
 * and the backdrop off the stage. instMain lets the anonymous actions reach this group.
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
import in.veltafen.Assets.CouponAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class AskCouponPopup extends Group {
	
	private static AskCouponPopup instance;
	private static AskCouponPopup getInstance(Stage stage,SpiceGame game){
		if(instance==null){
			instance=new AskCouponPopup(CommonAssets.popUpBigBoardTexture,stage,game);
		}
		return instance;
	}
	
	Stage stage;
	public Text txt1,txt2,txt3;
	SmartModel popupBg,BlackBG;
	SmartModel AskButton,UseCouponButton;
	SmartModel closeBtn,SendCouponBg;
	AskCouponPopup instMain;
	SpiceGame game;
	public AskCouponPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game) {
		this.stage = stage;
		this.game=game;
		instMain = this;
		
		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setVisible(true);
		BlackBG.setSize(stage.getWidth(), stage.getHeight());
		// The second size is the one kept. The backdrop is 105% of the screen and shifted 2% left
		// and down, so it overhangs every edge; on a 1080×1920 screen it spans x -21.6 to 1112.4
		// and y -38.4 to 1977.6.
		BlackBG.setSize(AppSettings.SCREEN_W * 1.05f, AppSettings.SCREEN_H * 1.05f);
		BlackBG.setPosition(-AppSettings.SCREEN_W * 0.02f, -AppSettings.SCREEN_H * 0.02f);
		// Touchable, so it can take taps that would otherwise reach actors added to the stage
		// before it.
		BlackBG.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		stage.addActor(BlackBG);
		
		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);

		SetupPopup();
		// Centred horizontally and parked at 110% of the stage height, above the visible area,
		// until showPop slides it in; with a 1920-high stage it waits at y 2112.
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,stage.getHeight() * 1.1f);
	}

	private void SetupPopup() {
		// Text boxes are placed as fractions of the board's size, so they follow whatever texture
		// is passed in.
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, popupBg.getWidth() * 0.1f,popupBg.getHeight() * 0.85f, popupBg.getWidth() * 0.85f, popupBg.getHeight() * 0.3f);
		txt1.setText("Ask For Coupons\n& Unlock");
		addActor(txt1);
		
		txt3 = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, popupBg.getWidth() * 0.25f,popupBg.getHeight() * 0.52f, popupBg.getWidth() * 0.5f, popupBg.getHeight() * 0.15f);
		txt3.setText("Skip Level");
		addActor(txt3);
		
		final Action  showWhatsAppPopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				WhatsAppAskPopup askPopup = new WhatsAppAskPopup(CommonAssets.popUpBigBoardTexture,getStage(),game);				
				askPopup.showPop();				
				// This step returns false, so the button's sequence never finishes by itself;
				// clearing the button's actions stops this step from running again on later frames
				// and opening another popup.
				AskButton.clearActions();
				instMain.clearActions();
				System.out.println("AskCouponPopup::hidePopup");
				instMain.remove();
				BlackBG.setVisible(false);
				BlackBG.remove();
				return false;
			}
		};
		
		final Action  ShowUseCouponPopup = new Action() {
			@Override
			public boolean act(float delta) {
				// Uses the stage captured by the constructor, while the ask branch uses
				// getStage(); the two are the same while this group sits on that stage.
				UseTheCouponPopup useCouponPopup = new UseTheCouponPopup(CommonAssets.popUpBigBoardTexture,stage,game);				
				useCouponPopup.showPop();				
				UseCouponButton.clearActions();
				instMain.clearActions();
				System.out.println("AskCouponPopup::ShowUseCouponPopup");
				instMain.remove();
				BlackBG.setVisible(false);
				BlackBG.remove();
				return false;
			}
		};
		
		final Action  HidePopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				// Queues the 0.5 s slide to 130% of the stage height and returns true at once, so
				// the sequence moves to its next step on the following frame rather than after the
				// slide.
				instMain.addAction(sequence(moveTo(instMain.getX(), stage.getHeight() * 1.3f, 0.5f, Interpolation.swingIn)));
				return true;
			}
		};
		

		AskButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.ask_button, sequence(HidePopupAction,showWhatsAppPopupAction));
		AskButton.setPosition(popupBg.getWidth() * 0.5f - AskButton.getWidth() / 2, popupBg.getHeight() * 0.1f);
		addActor(AskButton);
	
		UseCouponButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.use_coupon_button,sequence(HidePopupAction,ShowUseCouponPopup));
		UseCouponButton.setPosition(popupBg.getWidth() * 0.5f - UseCouponButton.getWidth() / 2, popupBg.getHeight() * 0.38f);
		addActor(UseCouponButton);		
		
		
		final Action  closePopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				// hidePopup only queues the slide, and the board is removed when that slide ends;
				// the backdrop goes right away in the lines below.
				hidePopup();	
				closeBtn.clearActions();
				BlackBG.setVisible(false);
				BlackBG.remove();
				return false;
			}
		};
		
		
		closeBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture,closePopupAction);
		closeBtn.setPosition(popupBg.getWidth() - closeBtn.getWidth(),popupBg.getHeight() - closeBtn.getHeight());
		addActor(closeBtn);

	}

	public void showPop() {
		stage.addActor(AskCouponPopup.this);

		// Slides from the parked height down to 10% of the stage height in 0.5 s; with a 1920-high
		// stage that is y 2112 to 192.
		addAction(sequence(moveTo(getX(), stage.getHeight() * 0.1f, 0.5f,Interpolation.swingOut)));

	}

	/**
	 * Does the same as hidePopup: a slide to 130% of the stage height, then removal of this group;
	 * neither method touches the backdrop.
	 */
	public void hidePopupNew() {
		final Action hideAction = new Action() {

			@Override
			public boolean act(float delta) {
				instMain.clearActions();
				System.out.println("SpicePopupMain::hidePopup");
				instMain.remove();

				return false;
			}
		};
		addAction(sequence(moveTo(getX(), stage.getHeight() * 1.3f, 0.5f,Interpolation.swingIn), hideAction));
	}
	
	public void hidePopup() {
		final Action hideAction = new Action() {

			@Override
			public boolean act(float delta) {
				instMain.clearActions();
				System.out.println("SpicePopupMain::hidePopup");
				instMain.remove();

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
				return true;
			}
		};
		// After time seconds it calls hidePopup, which queues its own slide; with time 2 the board
		// starts leaving at 2 s and is removed at 2.5 s.
		addAction(sequence(delay(time), hideAction));
	}

}
