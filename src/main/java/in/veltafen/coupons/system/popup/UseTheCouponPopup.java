package in.veltafen.coupons.system.popup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.coupons.system.CouponRemdemtionCallback;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Takes a friend's coupon code (tap the pin field to type it) and, once it is redeemed, unlocks the
 * next level.
 */
public class UseTheCouponPopup extends Group {

	Stage stage;
	public Text txt1,codeText;
	SmartModel popupBg,BlackBG;
	SmartModel pinField,goButton,closeBtn;
	UseTheCouponPopup instMain;
	SpiceGame game;
	String code = "";
	public UseTheCouponPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game) {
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
		txt1.setText("Enter Coupon\nto Skip Level");
		addActor(txt1);

		final Input.TextInputListener codeListener = new Input.TextInputListener() {
			@Override
			public void input(String text) {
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
				Gdx.input.getTextInput(codeListener, "Coupon", code, "");
				return false;
			}
		};

		pinField = SpiceGraphicsUtils.getShakeButton(CouponAssets.fill_pin, enterCodeAction);
		pinField.setPosition(popupBg.getWidth() * 0.5f - pinField.getWidth() / 2, popupBg.getHeight() * 0.4f);
		addActor(pinField);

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
							hidePopupAfterSomeTime(2f);
						} else {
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
		stage.addActor(UseTheCouponPopup.this);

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

	private void hidePopupAfterSomeTime(final float time) {
		final Action hideAction = new Action() {

			@Override
			public boolean act(float delta) {
				hidePopup();
				return true;
			}
		};
		addAction(sequence(delay(time), hideAction));
	}
}
