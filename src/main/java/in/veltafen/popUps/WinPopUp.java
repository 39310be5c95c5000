/*
 * Builds the end-of-level win pop-up: a level label, a score label and a title, replay and next
 * buttons, and a row of three black stars. The constructor lays everything out and wires the
 * buttons. Afterwards the caller may replace label texts through the three setters and calls
 * setStar to light the earned stars. Each lit star gets a yellow texture, a looping
 * squash-and-stretch and a blast sprite plus particle burst, all added to popUpGroup.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.effects.ParticleEffectAct;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;

public class WinPopUp extends PopUp {

    private static final int REPLAY_BUTTON_X = 50;
    private static final int REPLAY_BUTTON_Y = 55;
    private static final int LEVELS_BUTTON_X = 175;
    private static final int LEVELS_BUTTON_Y = 25;
    private static final int NEXT_BUTTON_X = 315;
    private static final int NEXT_BUTTON_Y = 55;

    private static final int LEVEL_LABEL_X = 0;
    private static final int LEVEL_LABEL_Y = 380;

    private static final int GAME_WIN_LABEL_X = 0;
    private static final int GAME_WIN_LABEL_Y = 280;

    private static final int SCORE_LABEL_X = 0;
    private static final int SCORE_LABEL_Y = 210;

    /**
     * The three stars share y 450 and are spaced 155 apart in x (50, 205, 360).
     */
    private static final int star_1_X = 50;
    private static final int star_1_Y = 450;

    private static final int star_2_X = 205;
    private static final int star_2_Y = 450;

    private static final int star_3_X = 360;
    private static final int star_3_Y = 450;



    int level;
    int score;
    
    Label text1;
    Label text2;
    Label text3;
    
    SpiceButton replayButton;
    
    SpiceButton nextButton;
    SpiceButton levelsButton;

    SpiceButton star1;
    SpiceButton star2;
    SpiceButton star3;

    public WinPopUp(Stage rootStage, float posX, float posY, int level, int score,
                    EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType) {

        super(rootStage, posX, posY, true, entryAnimationType, exitAnimationType);
        this.level = level;
        this.score = score;

        addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

        // Example: level 7 and score 1200 give "Level 7" and "Score 1200".
        String levelText = "Level "+level;
        String scoreText = "Score "+score;
        String gameWinText = "Game Win!!";

        float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

        // Labels are kept in fields so the setWinText methods can change them later: text1 is the
        // level line, text2 the score line, text3 the title.
        text1 = addLabelToPopUpGroup(levelText, LEVEL_LABEL_X, LEVEL_LABEL_Y, textWidth, CommonAssets.popUp48);
        text2 = addLabelToPopUpGroup(scoreText, SCORE_LABEL_X, SCORE_LABEL_Y, textWidth, CommonAssets.popUp48);
        text3 = addLabelToPopUpGroup(gameWinText, GAME_WIN_LABEL_X, GAME_WIN_LABEL_Y, textWidth, CommonAssets.popUp72);

        replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y);
        // This button shows the next-level texture at the NEXT coordinates and opens the next
        // level (listener below).
        nextButton = addButtonToPopUpGroup(CommonAssets.nextButtonTexture, NEXT_BUTTON_X, NEXT_BUTTON_Y);

        // All stars start black; setStar swaps in the yellow texture only for earned ones.
        star1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
        star2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
        star3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);

        addButtonListeners(level);
    }

    private void addButtonListeners(int level) {

        replayButton.addListener(PopUpButtonListenersFactory.createReplayButtonListener(this, level));

        // Next reuses the replay listener with level + 1, so from level 7 it starts level 8.
        nextButton.addListener(PopUpButtonListenersFactory.createReplayButtonListener(this, level + 1));


    }

    public void setWinText1(String Text) {
        text1.setText(Text);
    }

    public void setWinText2(String Text) {
        text2.setText(Text);
    }

    public void setWinText3(String Text) {
        text3.setText(Text);
    }

    public void setStar(int stars) {

        // The thresholds are cumulative: 2 lights star1 and star2, 0 or less lights none, and
        // anything above 3 lights all three.
        if(stars >= 1) {

            // The effect is centred on the star: its x plus half its width, its y plus half its
            // height.
            playStarSpriteAnimation(star1.getX() + star1.getWidth()/2.0f, star1.getY()+star1.getHeight()/2.0f);

            star1.setTextureRegion(CommonAssets.YellowStar, true);

            float duration = 1.0f;
            float ammount = 0.2f;

            // A centred origin makes the pulses shrink and grow about the star's middle rather
            // than its corner.
            star1.setOrigin(star1.getWidth()/2.0f, star1.getHeight()/2.0f);

            // Each cycle nets zero change: starting at scale (1, 1) it goes to (0.8, 1), then (1,
            // 0.8), then back to (1, 1), three seconds per loop, so repeating forever never
            // drifts.
            star1.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-ammount, 0.0f, duration),
                    Actions.scaleBy(ammount, -ammount, duration),
                    Actions.scaleBy(0.0f, ammount, duration))));

            // Re-adding moves the star to the end of the group's children. It then draws over the
            // sprite and particle effect that playStarSpriteAnimation just added.
            popUpGroup.addActor(star1);

        }

        // Same steps as star1, applied to star2.
        if(stars >= 2) {

            playStarSpriteAnimation(star2.getX() + star2.getWidth()/2.0f, star2.getY()+star2.getHeight()/2.0f);

            star2.setTextureRegion(CommonAssets.YellowStar, true);

            float duration = 1.0f;
            float ammount = 0.2f;

            star2.setOrigin(star2.getWidth()/2.0f, star2.getHeight()/2.0f);

            star2.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-ammount, 0.0f, duration),
                    Actions.scaleBy(ammount, -ammount, duration),
                    Actions.scaleBy(0.0f, ammount, duration))));

            popUpGroup.addActor(star2);

        }

        // Same steps again for star3, reached only when stars is 3 or more.
        if(stars >= 3) {

            playStarSpriteAnimation(star3.getX() + star3.getWidth()/2.0f, star3.getY()+star3.getHeight()/2.0f);

            star3.setTextureRegion(CommonAssets.YellowStar, true);

            float duration = 1.0f;
            float ammount = 0.2f;

            star3.setOrigin(star3.getWidth()/2.0f, star3.getHeight()/2.0f);

            star3.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-ammount, 0.0f, duration),
                    Actions.scaleBy(ammount, -ammount, duration),
                    Actions.scaleBy(0.0f, ammount, duration))));

            popUpGroup.addActor(star3);

        }

    }

    /**
     * Adds a looping star-blast sprite twice the black star's size, then a particle effect at the
     * same point, both to popUpGroup. Each call loads a fresh ParticleEffect, so every lit star
     * gets its own.
     */
    private void playStarSpriteAnimation(float PosX,float PosY) {

        SmartModel sprite = SpiceGraphicsUtils.getSmartImage(CommonAssets.StarTransparent,
                CommonAssets.blackStar.getRegionWidth()*2,
                CommonAssets.blackStar.getRegionHeight()*2, PosX,PosY);
        // getRegionHeight returns an int, so the division truncates; a 75-pixel region gives 37.
        sprite.setOrigin(CommonAssets.blackStar.getRegionHeight()/2,0);
        sprite.setAnimationMomentary(CommonAssets.starBlastAnimation, true,
                CommonAssets.starBlastAnimation, true, false);
        sprite.setAnimationActive(true);
        sprite.setAnimationLooping(true);
        popUpGroup.addActor(sprite);


        ParticleEffect effect = new ParticleEffect();

        // The effect description comes from the internal file common/partical, and its images are
        // looked up in the common directory.
        effect.load(Gdx.files.internal("common/partical"), Gdx.files.internal("common"));

        // Example: a world size ratio of 1 gives 1.5, so every scaled value below grows by half.
        float pScale = AppSettings.getWorldSizeRatio() * 1.5f;

        // For each emitter, the largest x and y scale, both velocity maxima and the largest
        // emission rate are multiplied by pScale. setHigh writes the scaled value to both high min
        // and high max, while setLowMax touches only the low maximum.
        for (int i = 0; i < effect.getEmitters().size; i++) {
            float scaling = effect.getEmitters().get(i).getXScale().getHighMax();
            effect.getEmitters().get(i).getXScale().setHigh(scaling * pScale);
            scaling = effect.getEmitters().get(i).getYScale().getHighMax();
            effect.getEmitters().get(i).getYScale().setHigh(scaling * pScale);
            scaling = effect.getEmitters().get(i).getVelocity().getLowMax();
            effect.getEmitters().get(i).getVelocity().setLowMax(scaling * pScale);
            scaling = effect.getEmitters().get(i).getVelocity().getHighMax();
            effect.getEmitters().get(i).getVelocity().setHighMax(scaling * pScale);
            scaling = effect.getEmitters().get(i).getEmission().getHighMax();
            effect.getEmitters().get(i).getEmission().setHigh(scaling * pScale);
        }


        // The particle actor is added after the sprite, so it draws above it.
        ParticleEffectAct pfa = new ParticleEffectAct(effect, PosX , PosY, 15);
        popUpGroup.addActor(pfa);

    }

}
