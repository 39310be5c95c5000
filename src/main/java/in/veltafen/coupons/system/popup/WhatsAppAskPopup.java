package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.game.SpiceGame;

/**
 * Asks friends for coupons, by WhatsApp or any share target: the send board with the ask texts and
 * share calls.
 */
public class WhatsAppAskPopup extends WhatsAppSendPopup {

	public WhatsAppAskPopup(TextureRegion popUpBg, final Stage stage,SpiceGame game) {
		super(popUpBg, stage, game, true);
	}
}
