/*
 * Shows a popup with one horizontally centred button from getCoinsTexture. The button's action
 * calls hideBlackBg, asks the manager for the purchase popup, then clears actions on the button
 * and on the inherited instMain. It then hides instMain, detaches it and sets it to null.
 */
package in.veltafen.inappnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.InAppAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class NotEnoughCoinPopupInappPopup extends BaseInappPopupWithClose {

	SmartModel BuyBtn;

	NotEnoughCoinPopupInappPopup(TextureRegion popUpBg, Stage stage,
			final SpiceGame game) {
		super(popUpBg, stage, game);
		Action hideAction = new Action() {

			@Override
			public boolean act(float delta) {
				InAppPopupMangerNew.getInstance(game, stage).hideBlackBg();
				InAppPopupMangerNew.getInstance(game, stage)
						.showPurchasePopup();

				BuyBtn.clearActions();
				instMain.clearActions();

				instMain.setVisible(false);
				instMain.remove();
				instMain = null;

				return false;
			}
		};
		BuyBtn = SpiceGraphicsUtils.getShakeButton(
				InAppAssets.getCoinsTexture, hideAction);

		// The button's bottom edge sits at 20% of the popup height.
		BuyBtn.setPosition(popupBg.getWidth() / 2 - BuyBtn.getWidth() / 2,
				popupBg.getHeight() * 0.2f);
		addActor(BuyBtn);

	}
}
