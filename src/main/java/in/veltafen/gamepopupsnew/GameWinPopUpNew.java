/*
 * Builds the level-complete popup: three star slots in a row near the top of the background, a
 * replay button bottom-left and a next button bottom-right. The constructor places the buttons,
 * creates dark stars and queues their staggered pulse; setStar is called afterwards to turn earned
 * stars yellow and add a blast animation over each. Replay reloads the same level and next loads
 * level + 1, each after hiding the popup.
 */
package in.veltafen.gamepopupsnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class GameWinPopUpNew extends BaseGameScreenPopup {

    SmartModel star1, star2, star3;

    /**
     * These are fractions of the background size, evaluated after the superclass constructor
     * returns: slots at 3%, 36% and 69% of the width, all at 90% of the height.
     */
    float star_1_X = popupBg.getWidth() * 0.03f;
    float star_2_X = popupBg.getWidth() * 0.36f;
    float star_3_X = popupBg.getWidth() * 0.69f;
    float star_Y = popupBg.getHeight() * 0.90f;

    SmartModel replayButton, nextButton;

    GameWinPopUpNew(TextureRegion popUpBg, Stage stage, final SpiceGame game, final int level) {
        super(popUpBg, stage, game);

        Action nextAction = new Action() {
            @Override
            public boolean act(float delta) {
                hidePopup();
                nextButton.clearActions();
                ScreenManager.loadGameScreen(level + 1);
                return false;
            }
        };

        Action replayAction = new Action() {
            @Override
            public boolean act(float delta) {
                hidePopup();
                replayButton.clearActions();
                ScreenManager.loadGameScreen(level);
                return false;
            }
        };

        replayButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.replayButtonTexture, replayAction);
        replayButton.setPosition(popupBg.getWidth() * 0.05f, popupBg.getHeight() * 0.1f);
        addActor(replayButton);

        nextButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.nextButtonTexture, nextAction);
        // Subtracting the button width puts its right edge at 95% of the background width,
        // mirroring the replay button's 5% left margin.
        nextButton.setPosition(popupBg.getWidth() * 0.95f - nextButton.getWidth(), popupBg.getHeight() * 0.1f);
        addActor(nextButton);

        createStars();

        playGameWinStarAnimation();
    }

    /**
     * Star n waits n delays of 0.2 s (0.2, 0.4, 0.6 s), then dips by 0.1, grows by 0.3 and dips by
     * 0.1, so its scale ends 0.1 higher, for example 1.0 to 1.1.
     */
    private void playGameWinStarAnimation() {
        float animationTime = 0.2f;
        star1.addAction(sequence(delay(animationTime), Actions.scaleBy(-0.1f, -0.1f, animationTime),
                Actions.scaleBy(0.3f, 0.3f, animationTime), Actions.scaleBy(-0.1f, -0.1f, animationTime)));

        star2.addAction(sequence(delay(animationTime), delay(animationTime), Actions.scaleBy(-0.1f, -0.1f, animationTime),
                Actions.scaleBy(0.3f, 0.3f, animationTime), Actions.scaleBy(-0.1f, -0.1f, animationTime)));

        star3.addAction(sequence(delay(animationTime), delay(animationTime), delay(animationTime), Actions.scaleBy(-0.1f, -0.1f, animationTime),
                Actions.scaleBy(0.3f, 0.3f, animationTime), Actions.scaleBy(-0.1f, -0.1f, animationTime)));

        // Setting the origin after queuing is still in time because queued actions only run on
        // later act calls; a bottom-centre origin makes each star grow upward from its base.
        star1.setOrigin(star1.getWidth() / 2f, 0);
        star2.setOrigin(star2.getWidth() / 2f, 0);
        star3.setOrigin(star3.getWidth() / 2f, 0);
    }


    /**
     * Thresholds cascade, so 2 lights stars one and two; 0 or less changes nothing and anything
     * above 3 acts as 3.
     */
    public void setStar(int stars) {
        if (stars >= 1) {
            star1.setTextureRegion(CommonAssets.YellowStar, true);
            // The blast is twice the dark-star region size and shifted back by half of it,
            // centring it on a star of that size: region 60 wide, star at x 10 gives a sprite from
            // -20 to 100, centred on 40.
            playStarSpriteAnimation(star_1_X - CommonAssets.blackStar.getRegionWidth() / 2, star_Y - CommonAssets.blackStar.getRegionHeight() / 2);
        }
        if (stars >= 2) {
            star2.setTextureRegion(CommonAssets.YellowStar, true);
            playStarSpriteAnimation(star_2_X - CommonAssets.blackStar.getRegionWidth() / 2, star_Y - CommonAssets.blackStar.getRegionHeight() / 2);
        }
        if (stars >= 3) {
            star3.setTextureRegion(CommonAssets.YellowStar, true);
            playStarSpriteAnimation(star_3_X - CommonAssets.blackStar.getRegionWidth() / 2, star_Y - CommonAssets.blackStar.getRegionHeight() / 2);
        }

    }

    private void createStars() {
        star1 = SpiceGraphicsUtils.getSmartImage(CommonAssets.blackStar);
        star2 = SpiceGraphicsUtils.getSmartImage(CommonAssets.blackStar);
        star3 = SpiceGraphicsUtils.getSmartImage(CommonAssets.blackStar);
        star1.setPosition(star_1_X, star_Y);
        star2.setPosition(star_2_X, star_Y);
        star3.setPosition(star_3_X, star_Y);
        addActor(star1);
        addActor(star2);
        addActor(star3);
    }

    private void playStarSpriteAnimation(float PosX , float PosY){
        SmartModel sprite = SpiceGraphicsUtils.getSmartImage(CommonAssets.StarTransparent,
                CommonAssets.blackStar.getRegionWidth() * 2, CommonAssets.blackStar.getRegionHeight() * 2, PosX, PosY);
        sprite.setOrigin(CommonAssets.blackStar.getRegionHeight() / 2, 0);
        sprite.setAnimationMomentary(CommonAssets.starBlastAnimation, true, CommonAssets.starBlastAnimation, true, false);
        sprite.setAnimationActive(true);
        sprite.setAnimationLooping(true);
        addActor(sprite);
    }

}
