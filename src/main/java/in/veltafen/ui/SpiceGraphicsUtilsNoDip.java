/*
 * Static factories for clickable SmartModel images and Text labels, with no button group helper.
 * Every getSmartImage overload ends in the six-argument form, which defaults size to the region's
 * size and position to 0,0. That form builds the SmartModel with false as its last constructor
 * flag, where SpiceGraphicsUtils passes true, and the shake buttons and images are built on it.
 * Touch listeners clear the target's running actions before calling EffectsClass.create_Shake_BTN
 * with the caller's action.
 */
package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.effects.EffectsClass;

import java.util.Random;

public class SpiceGraphicsUtilsNoDip {

    public static SmartModel getSmartImage(TextureRegion region) {
        return getSmartImage(region, region.getRegionWidth(),
                region.getRegionHeight(), 0, 0);
    }

    public static SmartModel getSmartImage(TextureRegion region, Action act) {
        return getSmartImage(region, region.getRegionWidth(),
                region.getRegionHeight(), 0, 0, act);
    }

    public static SmartModel getSmartImage(TextureRegion region,
                                                  float imageWidth, float imageHeight) {
        return getSmartImage(region, imageWidth, imageHeight, 0, 0);
    }

    public static SmartModel getSmartImage(TextureRegion region,
                                                  float imageWidth, float imageHeight, Action act) {
        return getSmartImage(region, imageWidth, imageHeight, 0, 0, act);
    }

    public static SmartModel getSmartImage(TextureRegion region,
                                                  float imageWidth, float imageHeight, float PosX, float PosY) {
        return getSmartImage(region, imageWidth, imageHeight, PosX, PosY, null);
    }

    public static SmartModel getSmartImage(TextureRegion region,
                                                  float imageWidth, float imageHeight, float PosX, float PosY,
                                                  Action TouchAciton) {
        // Each image gets its own new Random, passed into the SmartModel constructor.
        Random rnd = new Random();
        final SmartModel btn = new SmartModel(
                imageWidth, imageHeight, rnd, false);
        btn.setTextureRegion(region, true);
        // A centred origin makes the shake's scaling and any rotation pivot about the image's
        // middle.
        btn.setOrigin(btn.getWidth() / 2, btn.getHeight() / 2);
        btn.setPosition(PosX, PosY);
        // A null action leaves the image without any touch handling.
        if (TouchAciton != null) {
            btn.addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y,
                                      int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Cancels any effect left from an earlier touch so the new shake starts from a
                    // clean state.
                    btn.clearActions();
                    EffectsClass.create_Shake_BTN(btn, 1.2f, 1.2f, 1, 0, 0.05f,
                            TouchAciton);
                }
            });
        }
        return btn;
    }

    public static SmartModel getSmartImageWithPostion(TextureRegion region,
                                                      float PosX, float PosY) {
        return getSmartImage(region, region.getRegionWidth(),
                region.getRegionHeight(), PosX, PosY);
    }

    public static SmartModel getSmartImageWithPostion(TextureRegion region,
                                                      float PosX, float PosY, Action act) {
        return getSmartImage(region, region.getRegionWidth(),
                region.getRegionHeight(), PosX, PosY, act);
    }

    public static SmartModel getShakeButton(TextureRegion region,
                                                   float buttonWidth, float buttonHeight, final Action TouchAciton) {
        // No action is passed here, so getSmartImage attaches nothing and the listener below is
        // the only one.
        final SmartModel btn = getSmartImage(region, buttonWidth,
                buttonHeight);

        btn.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y,
                                  int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                btn.clearActions();
                EffectsClass.create_Shake_BTN(btn, 1.2f, 1.2f, 1, 0, 0.05f,
                        TouchAciton);
            }
        });

        return btn;
    }

    public static SmartModel getShakeButton(TextureRegion region,
                                                   Action TouchAciton) {
        return getShakeButton(region, region.getRegionWidth(),
                region.getRegionHeight(), TouchAciton);
    }

    public static SmartModel getShakeButtonOnToucUp(
            TextureRegion region, final Action TouchAciton) {
        final SmartModel btn = getSmartImage(region,
                region.getRegionWidth(), region.getRegionHeight());

        // Reacts when the touch ends rather than when it begins; otherwise this matches
        // getShakeButton.
        btn.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                btn.clearActions();
                EffectsClass.create_Shake_BTN(btn, 1.2f, 1.2f, 1, 0, 0.05f,
                        TouchAciton);
            }
        });

        return btn;
    }

    public static Text getText(String text, BitmapFont font,
                                      float PosX, float PosY, float boundX, float boundY) {
        Text StartLabel = new Text(font, boundX,
                boundY, true);
        StartLabel.setPosition(PosX, PosY);
        // Repeats the bounds given to the constructor, keeping the position set on the previous
        // line.
        StartLabel.setBounds(StartLabel.getX(), StartLabel.getY(), boundX,
                boundY);
        StartLabel.setText(text);
        return StartLabel;
    }

    public static Text getText(BitmapFont font, float PosX,
                                      float PosY, float boundX, float boundY) {
        // Starts with an empty string, so the label shows nothing until setText is called on it.
        return getText("", font, PosX, PosY, boundX, boundY);
    }


}
