package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.CouponAssets;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Sends the coupon text already set through SetSendCouponString, by WhatsApp or any share target.
 * WhatsAppAskPopup is the same board asking friends for coupons instead. The board with its text,
 * backdrop and slides is JustTextPopup's.
 */
public class WhatsAppSendPopup extends JustTextPopup {

	SmartModel whatsAppButton,shareButton;
	SpiceGame game;
	private final boolean ask;
	public WhatsAppSendPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game) {
		this(popUpBg, stage, game, false);
	}

	WhatsAppSendPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game, boolean ask) {
		super(popUpBg, stage);
		this.ask = ask;
		this.game=game;
		SetupPopup();
	}

	private void SetupPopup() {
		txt1.setText(ask ? "Ask Friends\nfor Coupons" : "Send Coupon\nto a Friend");

		whatsAppButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.whatsapp_share_coupon, shareAction(true));
		whatsAppButton.setPosition(popupBg.getWidth() * 0.5f - whatsAppButton.getWidth() / 2, popupBg.getHeight() * 0.38f);
		addActor(whatsAppButton);

		shareButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.share_button, shareAction(false));
		shareButton.setPosition(popupBg.getWidth() * 0.5f - shareButton.getWidth() / 2, popupBg.getHeight() * 0.1f);
		addActor(shareButton);

		addCloseButton(this);
	}

	/**
	 * The button at the top right corner of a coupon board that hides it.
	 */
	static void addCloseButton(final JustTextPopup popup) {
		final Action closePopupAction = new Action() {
			@Override
			public boolean act(float delta) {
				getActor().clearActions();
				popup.hidePopup();
				return false;
			}
		};

		SmartModel closeBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture,closePopupAction);
		closeBtn.setPosition(popup.popupBg.getWidth() - closeBtn.getWidth(),popup.popupBg.getHeight() - closeBtn.getHeight());
		popup.addActor(closeBtn);
	}

	/**
	 * Shares by WhatsApp or by any target, then hides the board.
	 */
	private Action shareAction(final boolean whatsApp) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				ShareAppHelper share = game.getSdkObject().getShareBackHelper();
				if (ask && whatsApp)
					share.AskCouponThroughWhatsapp();
				else if (ask)
					share.AskCouponThroughAllMedium();
				else if (whatsApp)
					share.sendCouponThroghWhatsapp();
				else
					share.SendCouponThroughAllMedium();
				getActor().clearActions();
				hidePopup();
				return false;
			}
		};
	}
}
