/*
 * Popup that adds nothing to BaseFacebookPopup; its constructor passes the background, stage and
 * game straight through.
 */
package in.veltafen.gamepopupsnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.facebooknew.BaseFacebookPopup;
import in.veltafen.game.SpiceGame;

public class GameStartPopUpNew extends BaseFacebookPopup
{

	protected GameStartPopUpNew(TextureRegion popUpBg, Stage stage, SpiceGame game)
	{
		super(popUpBg, stage, game);
	}
}
