/*
 * Shows a board with a short prompt to connect to Facebook and a centred connect button. Releasing
 * the button starts a Facebook login through FbHandler, passing the level given to the
 * constructor.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.PopUp;
import in.veltafen.ui.SpiceButton;

public class ConnectToFBPopUp extends PopUp {

    ScrollPane leadersScrollPane;
    SpiceGame game;
    private static final int CONNECT_BUTTON_Y = 40;
    /**
     * Centres the button on the board using integer halves of both region widths; for example, a
     * 600-wide board and a 200-wide button give x = 200. The textures must be loaded before this
     * class is first used.
     */
    private static final int CONNECT_BUTTON_X
    = (SocialAssets.secondaryPopUpBoard.getRegionWidth() / 2) - (SocialAssets.connectFBButtonTexture.getRegionWidth() / 2);
    int level;
    SpiceButton connectButton;
    private static final int HIGHSCORE_LABEL_Y = 90;
    private static final int HIGHSCORE_LABEL_X = 15;

    public ConnectToFBPopUp(Stage stage, float popGroupPosX,
            float popUpGroupPosY,
            EntryAnimationType entryAnimationType,
            ExitAnimationType exitAnimationType, SpiceGame game, int level) {
        super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);
        this.game = game;
        this.level = level;
        addIconToPopUpGroup(SocialAssets.secondaryPopUpBoard, 0, 0);
        String highScoreText = "See how your friends\n are doing!\nConnect with Facebook ";

        // The label spans the board width less 30, and with x at 15 it leaves 15 units on each
        // side.
        float width = SocialAssets.secondaryPopUpBoard.getRegionWidth() - 30;
        addLabelToPopUpGroup(highScoreText, HIGHSCORE_LABEL_X, HIGHSCORE_LABEL_Y, width, CommonAssets.popUp48);
        connectButton = addButtonToPopUpGroup(SocialAssets.connectFBButtonTexture, CONNECT_BUTTON_X, CONNECT_BUTTON_Y);
        addConnectButtonListener();
    }

    private void addConnectButtonListener() {

        connectButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A level of 0 or more makes loginWithfb show progress and result pop-ups; its
                // boolean result is ignored here.
                FbHandler.loginWithfb(game, level);

            }
        });
    }
}
