package in.veltafen.coupons.system.popup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.CouponAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Sends the coupon text already set through SetSendCouponString, by WhatsApp or any share target.
 * WhatsAppAskPopup is the same board asking friends for coupons instead.
 */
public class WhatsAppSendPopup extends Group {

	Stage stage;
	public Text txt1;
	SmartModel popupBg,BlackBG;
	SmartModel whatsAppButton,shareButton,closeBtn;
	WhatsAppSendPopup instMain;
	SpiceGame game;
	private final boolean ask;
	public WhatsAppSendPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game) {
		this(popUpBg, stage, game, false);
	}

	WhatsAppSendPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game, boolean ask) {
		this.ask = ask;
		this.stage = stage;
		this.game=game;
		instMain = this;

		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setSize(AppSettings.SCREEN_W * 1.05f, AppSettings.SCREEN_H * 1.05f);
		BlackBG.setPosition(-AppSettings.SCREEN_W * 0.02f, -AppSettings.SCREEN_H * 0.02f);
		BlackBG.setTouchable(Touchable.enabled);
		stage.addActor(BlackBG);

		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);

		SetupPopup();
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,stage.getHeight() * 1.1f);
	}

	private void SetupPopup() {
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, popupBg.getWidth() * 0.1f,popupBg.getHeight() * 0.85f, popupBg.getWidth() * 0.8f, popupBg.getHeight() * 0.3f);
		txt1.setText(ask ? "Ask Friends\nfor Coupons" : "Send Coupon\nto a Friend");
		addActor(txt1);

		final Action whatsAppAction = new Action() {
			@Override
			public boolean act(float delta) {
				if (ask)
					game.getSdkObject().getShareBackHelper().AskCouponThroughWhatsapp();
				else
					game.getSdkObject().getShareBackHelper().sendCouponThroghWhatsapp();
				whatsAppButton.clearActions();
				hidePopup();
				return false;
			}
		};

		final Action shareAction = new Action() {
			@Override
			public boolean act(float delta) {
				if (ask)
					game.getSdkObject().getShareBackHelper().AskCouponThroughAllMedium();
				else
					game.getSdkObject().getShareBackHelper().SendCouponThroughAllMedium();
				shareButton.clearActions();
				hidePopup();
				return false;
			}
		};

		whatsAppButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.whatsapp_share_coupon, whatsAppAction);
		whatsAppButton.setPosition(popupBg.getWidth() * 0.5f - whatsAppButton.getWidth() / 2, popupBg.getHeight() * 0.38f);
		addActor(whatsAppButton);

		shareButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.share_button, shareAction);
		shareButton.setPosition(popupBg.getWidth() * 0.5f - shareButton.getWidth() / 2, popupBg.getHeight() * 0.1f);
		addActor(shareButton);

		final Action closePopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				closeBtn.clearActions();
				hidePopup();
				return false;
			}
		};

		closeBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture,closePopupAction);
		closeBtn.setPosition(popupBg.getWidth() - closeBtn.getWidth(),popupBg.getHeight() - closeBtn.getHeight());
		addActor(closeBtn);
	}

	public void showPop() {
		stage.addActor(WhatsAppSendPopup.this);

		addAction(sequence(moveTo(getX(), stage.getHeight() * 0.1f, 0.5f,Interpolation.swingOut)));
	}

	/**
	 * The backdrop goes at once; the board slides out and is then removed.
	 */
	private void hidePopup() {
		BlackBG.remove();
		final Action hideAction = new Action() {

			@Override
			public boolean act(float delta) {
				instMain.clearActions();
				instMain.remove();
				return false;
			}
		};
		addAction(sequence(moveTo(getX(), stage.getHeight() * 1.3f, 0.5f,Interpolation.swingIn), hideAction));
	}
}
