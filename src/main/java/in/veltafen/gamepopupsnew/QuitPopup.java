/*
 * Builds the quit-confirmation popup shown during a game, with a play-on button on the left and a
 * leave button on the right. Play-on removes the popup and the dark backdrop so play resumes.
 * Leave hides it, logs the quit with the current game's stats, and goes to the home screen in
 * classic mode or to the levels screen otherwise. Both paths clear the manager's quit-popup-shown
 * flag.
 */
package in.veltafen.gamepopupsnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.logging.MISLogger;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.utils.SpiceStringUtils;

public class QuitPopup extends BaseGameScreenPopup {

    SmartModel playonButton,LeaveButton ;

    QuitPopup(TextureRegion popUpBg, Stage stage, final SpiceGame game) {
        super(popUpBg, stage, game);

        Action leaveAction = new Action(){
            @Override
            public boolean act(float delta) {
                hidePopup();
                // The returned manager is not used; the static setQuitPopupShown call right after
                // resets the flag.
                GameScreenPopupMangerNew.getInstance(game,getStage());
                GameScreenPopupMangerNew.setQuitPopupShown(false);
                LeaveButton.clearActions();
                // Stats are read from the current game screen before the screen change below,
                // while it is still the one being quit.
                int currentLevel = ScreenManager.getCurrentGameScreen().getLevel();
                int moves= ScreenManager.getCurrentGameScreen().getMoves();
                int duration=(int) ScreenManager.getCurrentGameScreen().getSecondsTime();
                int score=ScreenManager.getCurrentGameScreen().getScore();
                String puzzleIdentifier=ScreenManager.getCurrentGameScreen().getPuzzleIdentifier();

                String levelString = SpiceStringUtils.getNStringForInt(currentLevel,4);
                // Only the level string, duration in whole seconds, score, puzzle identifier and
                // moves are filled in; the other fields are passed as null.
                MISLogger.logGameQuit(null, null, null, null, levelString, null, duration, score, null, null, null, puzzleIdentifier,moves);
                game.getGoogleAnalyitcs().logQuitEvent(""+currentLevel);

                if(HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.CLASSIC) {
                    // Ads are hidden only when both the SDK object and its ads handler exist.
                    if(game.getSdkObject() !=null){
                        if (game.getSdkObject().getAdsHandler() != null)
                            game.getSdkObject().getAdsHandler().hideAdds();
                    }
                    ScreenManager.loadNewHomeScreen();
                }
                else {
                    ScreenManager.loadLevelsScreen();
                }

                return false;
            }
        };

        Action playAction = new Action(){
            @Override
            public boolean act(float delta) {
                GameScreenPopupMangerNew.getInstance(game,stage).hideBlackBg();
                // Uses justRemovePopup rather than hidePopup, with the black backdrop hidden
                // separately just before.
                justRemovePopup();
                GameScreenPopupMangerNew.getInstance(game,getStage());
                GameScreenPopupMangerNew.setQuitPopupShown(false);
                playonButton.clearActions();
                return false;
            }
        };

        playonButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.playOnButtonTexture, playAction);
        playonButton.setPosition(popupBg.getWidth()*0.05f,popupBg.getHeight()*0.09f);
        addActor(playonButton);

        LeaveButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.leaveButtonTexture, leaveAction);
        LeaveButton.setPosition(popupBg.getWidth()*0.95f-LeaveButton.getWidth(),popupBg.getHeight()*0.09f);
        addActor(LeaveButton);
    }

}
