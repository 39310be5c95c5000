/*
 * Tapping the pin field opens the platform text dialog, and its trimmed answer is kept in code and
 * shown over the field in codeText. Tapping go sends code to CouponManger, whose callback either
 * raises the level reached and closes the board after two seconds, or shows "Invalid Coupon". Each
 * button action clears its button's actions before it works.
 */
package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.CouponAssets;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.coupons.system.CouponRemdemtionCallback;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Takes a friend's coupon code (tap the pin field to type it) and, once it is redeemed, unlocks the
 * next level. The board with its text, backdrop and slides is JustTextPopup's.
 */
public class UseTheCouponPopup extends JustTextPopup {

	Text codeText;
	SmartModel pinField,goButton;
	SpiceGame game;
	/**
	 * Starts empty, so the first dialog opens blank and tapping go before typing submits "".
	 */
	String code = "";
	public UseTheCouponPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game) {
		super(popUpBg, stage);
		this.game=game;
		SetupPopup();
	}

	private void SetupPopup() {
		txt1.setText("Enter Coupon\nto Skip Level");

		final Input.TextInputListener codeListener = new Input.TextInputListener() {
			@Override
			public void input(String text) {
				// Spaces typed around the code are dropped before it is shown and redeemed.
				code = text.trim();
				codeText.setText(code);
			}

			@Override
			public void canceled() {
			}
		};

		final Action enterCodeAction = new Action() {
			@Override
			public boolean act(float delta) {
				pinField.clearActions();
				// The current code is the dialog's default text, so reopening it lets the player
				// edit what was typed.
				Gdx.input.getTextInput(codeListener, "Coupon", code, "");
				return false;
			}
		};

		pinField = SpiceGraphicsUtils.getShakeButton(CouponAssets.fill_pin, enterCodeAction);
		// Centred across the board, at 40% of its height, above the go button at 10%.
		pinField.setPosition(popupBg.getWidth() * 0.5f - pinField.getWidth() / 2, popupBg.getHeight() * 0.4f);
		addActor(pinField);

		// Given the pin field's bounds so the typed code is centred on the field.
		codeText = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, pinField.getX(), pinField.getY(), pinField.getWidth(), pinField.getHeight());
		codeText.setTouchable(Touchable.disabled);
		addActor(codeText);

		final Action goAction = new Action() {
			@Override
			public boolean act(float delta) {
				goButton.clearActions();
				CouponManger.getInstance().RedemCoupon(code, new CouponRemdemtionCallback() {
					@Override
					public void result(boolean redeemed) {
						if (redeemed) {
							game.setMaxLevelReached(true, game.getMaxLevelReached());
							txt1.setText("Level Unlocked!");
							// Two seconds keep "Level Unlocked!" readable before the board slides
							// out.
							hidePopupAfterSomeTime(2f);
						} else {
							// The board stays open, so another code can be tried.
							txt1.setText("Invalid Coupon");
						}
					}
				});
				return false;
			}
		};

		goButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.go_coupon_button, goAction);
		goButton.setPosition(popupBg.getWidth() * 0.5f - goButton.getWidth() / 2, popupBg.getHeight() * 0.1f);
		addActor(goButton);

		WhatsAppSendPopup.addCloseButton(this);
	}
}
