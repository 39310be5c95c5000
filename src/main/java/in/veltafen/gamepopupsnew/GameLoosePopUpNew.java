/*
 * Game-over popup that adds two shake buttons to the base popup: replay reloads the given level
 * and leave opens the levels screen. Each button's action starts the base slide-out first, then
 * switches screen through ScreenManager.
 */
package in.veltafen.gamepopupsnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;

public class GameLoosePopUpNew extends BaseGameScreenPopup
{
	SmartModel replayButton;
	SmartModel levelsButton;
	
	GameLoosePopUpNew(TextureRegion popUpBg, Stage stage, final SpiceGame game, final int level)
	{
		super(popUpBg, stage, game);

		Action levelsAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				hidePopup();
				levelsButton.clearActions();
				ScreenManager.loadLevelsScreen();
				return false;
			}
		};
		
		Action replayAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				hidePopup();
				ScreenManager.loadNewGameScreen(level);
				replayButton.clearActions();
				return false;
			}
		};

		replayButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.playOnButtonTexture, replayAction);
		replayButton.setPosition(popupBg.getWidth() * 0.05f, popupBg.getHeight() * 0.1f);
		addActor(replayButton);
		
		
		levelsButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.leaveButtonTexture, levelsAction);
		// Replay sits 5% from the left and the levels button is right-aligned to 95% of the width.
		// Both sit 10% up the background.
		levelsButton.setPosition(popupBg.getWidth() * 0.95f - levelsButton.getWidth(), popupBg.getHeight() * 0.1f);
		addActor(levelsButton);

	}

	
	

}
