/*
 * Shows a congratulations board that slides in from above the stage, tells the player about earned
 * coupons, and hands off to WhatsAppSendPopup when its Send button is pressed. The constructor
 * builds the texts, buttons and actions and parks the board above the stage. showPop adds the
 * board and slides it down, and hidePopup or hidePopupAfterSomeTime slide it back up and remove
 * it. Before the send popup opens, a share message built from CouponManger's coupon is stored on
 * the SDK's share helper.
 */
package in.veltafen.coupons.system.popup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.CouponAssets;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class CongratsCouponPopup extends Group {

	
	Stage stage;
	public Text txt1,txt2,txt3;
	SmartModel popupBg;
	SmartModel SendCouponBtn,SendCouponBg;
	SmartModel closeBtn;
	CongratsCouponPopup instMain;
	SpiceGame game;
	public CongratsCouponPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game) {
		this.stage = stage;
		this.game=game;
		instMain = this;
		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);

		SetupPopup();
		
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,stage.getHeight() * 1.1f);
	}

	private void SetupPopup() {
		txt1 = SpiceGraphicsUtils.getText(CouponAssets.popUp72Black.font, popupBg.getWidth() * 0.05f,popupBg.getHeight() * 0.85f, popupBg.getWidth() * 0.9f, popupBg.getHeight() * 0.2f);
		txt1.setText("Congratulations!");
		txt1.getBitMapFont().setColor(Color.BLACK);
		addActor(txt1);
		
		txt2 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth() * 0.1f,popupBg.getHeight() * 0.6f, popupBg.getWidth() * 0.8f, popupBg.getHeight() * 0.18f);
		txt2.setText("You've just earned 5 coupons.\nHelp out your friends.");
		addActor(txt2);
		
		
		
		final Action  shopNewPopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				
				String msg=CouponManger.getInstance().getCoupon();
				// Two spaces and the unlock hint follow the coupon string; this message replaces
				// the one HidePopupAction set a frame earlier.
				msg=msg+"  Use it to unlock levels.";
		        
				game.getSdkObject().getShareBackHelper().SetSendCouponString(msg);
				WhatsAppSendPopup sendPopup = new WhatsAppSendPopup(CommonAssets.popUpBigBoardTexture,getStage(),game);				
				sendPopup.showPop();				
				// This step returns false, so clearing the button's actions is what ends the
				// sequence and stops a second send popup from opening on the next frame.
				SendCouponBtn.clearActions();
				instMain.clearActions();
				System.out.println("AskCouponPopup::hidePopup");
				instMain.remove();
			
				return false;
			}
		};
		
		
		final Action  HidePopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				// A share message is set only when coupons remain; otherwise the share string is
				// left as it was, and the next step sets it anyway.
				if( CouponManger.getInstance().hasCoupons()){
					
					String msg=CouponManger.getInstance().getCoupon();
					String dummyShareMessage = "SpiceCoupon coupon from your friend is " + msg;
					game.getSdkObject().getShareBackHelper().SetSendCouponString(dummyShareMessage);
					
				}	
				// Queues the slide to 130% height and returns true, so the send-popup step runs on
				// the following frame rather than after the 0.5 s slide.
				instMain.addAction(sequence(moveTo(instMain.getX(), stage.getHeight() * 1.3f, 0.5f,Interpolation.swingIn)));
				return true;
			}
		};
		

		final Action  BuyCouponAction = new Action() {
			@Override
			public boolean act(float delta) {
				
				return true;
			}
		};
		
		SendCouponBtn = SpiceGraphicsUtils.getShakeButton(CouponAssets.send_coupon_button, sequence(HidePopupAction,shopNewPopupAction));
		SendCouponBtn.setPosition(popupBg.getWidth() * 0.5f - SendCouponBtn.getWidth() / 2, popupBg.getHeight() * 0.2f);
		addActor(SendCouponBtn);
		
		
		final Action  closePopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				// Returns true, so the close sequence ends after this one frame; hidePopup's own
				// sequence on the board does the slide and the removal.
				hidePopup();	
				closeBtn.clearActions();
				return true;
			}
		};
		
		closeBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture,closePopupAction);
		closeBtn.setPosition(popupBg.getWidth() - closeBtn.getWidth(),popupBg.getHeight() - closeBtn.getHeight());
		addActor(closeBtn);

	}

	public void showPop() {
		stage.addActor(CongratsCouponPopup.this);

		// Slides down to 10% of the stage height in 0.5 s, with the overshoot of swingOut.
		addAction(sequence(moveTo(getX(), stage.getHeight() * 0.1f, 0.5f,Interpolation.swingOut)));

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
		// The removal step runs only after the 0.5 s slide up, and it clears the board's actions
		// first so its own unfinished step is dropped.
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
		// With time 3 the slide begins at 3 s and the board is gone at 3.5 s.
		addAction(sequence(delay(time), hideAction));
	}

}
