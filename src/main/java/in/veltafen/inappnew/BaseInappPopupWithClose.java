/*
 * Adds a close button to the base pop-up at the board's top-right corner. The button comes from
 * getShakeButton with an action that starts hidePopup and then clears the button's own actions.
 * Returning false leaves it to that clearing to end the action.
 */
package in.veltafen.inappnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class BaseInappPopupWithClose extends BaseInappPopup{
	
	SmartModel CloseBtn;
	
	BaseInappPopupWithClose(TextureRegion popUpBg,Stage stage,SpiceGame game)
	{
		super(popUpBg,stage,game);
		Action CloseAction=new Action() {
			@Override
			public boolean act(float delta) {
				hidePopup();
				System.out.println("CloseBtn");
				CloseBtn.clearActions();
				return false;
			}
		};
		CloseBtn=SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture, CloseAction);
		// Lines up the button's right and top edges with those of the board.
		CloseBtn.setPosition(popupBg.getWidth()-CloseBtn.getWidth(),popupBg.getHeight()-CloseBtn.getHeight());
		addActor(CloseBtn);
	}

}
