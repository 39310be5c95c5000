/*
 * Static factories for clickable SmartModel images, Text labels and a button group made of an
 * image with a label on top. The getSmartImage overloads all end in the six-argument form, which
 * defaults size to the region's size and position to 0,0. Each touch listener here clears the
 * target's running actions and then hands the target and the caller's action to
 * EffectsClass.create_Shake_BTN. getButtonGroupWithText builds its image and label with the other
 * factories and attaches its listener through getEventListener.
 */
package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.effects.EffectsClass;

import java.util.Random;

public class SpiceGraphicsUtils {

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
		// A new Random is created for every image and passed to the SmartModel constructor.
		Random rnd = new Random();
		final SmartModel btn = new SmartModel(imageWidth, imageHeight, rnd,
				true);
		btn.setTextureRegion(region, true);
		// Centering the origin makes scale and rotation on the image pivot about its middle.
		btn.setOrigin(btn.getWidth() / 2, btn.getHeight() / 2);
		btn.setPosition(PosX, PosY);
		// With a null action no listener is added and the result is a plain image.
		if (TouchAciton != null) {
			btn.addListener(new ActorGestureListener() {
				@Override
				public void touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchDown(event, x, y, pointer, button);
					// Clearing first stops an effect still running from an earlier touch before
					// the new one starts.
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
		// Built without an action so getSmartImage adds no listener of its own; passing
		// TouchAciton there as well would attach a second listener.
		final SmartModel btn = getSmartImage(region, buttonWidth, buttonHeight);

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

	public static SmartModel getShakeButtonOnToucUp(TextureRegion region,
			final Action TouchAciton) {
		// Same as getShakeButton but the effect starts on touchUp, when the finger is lifted,
		// instead of touchDown.
		final SmartModel btn = getSmartImage(region, region.getRegionWidth(),
				region.getRegionHeight());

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

	public static Text getText(String text, BitmapFont font, float PosX,
			float PosY, float boundX, float boundY) {
		Text StartLabel = new Text(font, boundX, boundY, true);
		StartLabel.setPosition(PosX, PosY);
		// The constructor already receives the bounds; setBounds applies them again while keeping
		// the position set just above.
		StartLabel.setBounds(StartLabel.getX(), StartLabel.getY(), boundX,
				boundY);
		StartLabel.setText(text);
		return StartLabel;
	}

	public static Text getText(BitmapFont font, float PosX, float PosY,
			float boundX, float boundY) {
		return getText("", font, PosX, PosY, boundX, boundY);
	}

	public static Group getButtonGroupWithText(String TextString,
			TextureRegion texture, BitmapFont fnt, float SizeX, float SizeY,
			float textPercentageHeight) {
		return getButtonGroupWithText(TextString, texture, fnt, SizeX, SizeY,
				textPercentageHeight, null);
	}

	public static Group getButtonGroupWithText(String TextString,
			TextureRegion texture, BitmapFont fnt, float SizeX, float SizeY,
			float textPercentageHeight, Action act) {
		Group grp = new Group();
		SmartModel btn = getSmartImage(texture, SizeX, SizeY);
		Text txt = getText(TextString, fnt, 0, 0, btn.getWidth(),
				btn.getHeight());
		// Lifts the label by a fraction of the button height; with height 80 and
		// textPercentageHeight 0.1 the text moves up 8 units.
		txt.setPosition(txt.getX(),
				txt.getY() + (btn.getHeight() * textPercentageHeight));

		grp.addActor(btn);
		grp.addActor(txt);

		// Origin and size come from SizeX and SizeY, matching the image, so the group's shake
		// pivots about the button's centre.
		grp.setOrigin(SizeX / 2.0f, SizeY / 2.0f);
		// Unlike getSmartImage, the listener is added even when act is null, and that null is
		// passed on to the shake effect.
		grp.addListener(getEventListener(grp, act));
		grp.setSize(SizeX, SizeY);

		return grp;
	}

	public static EventListener getEventListener(final Group grp,
			final Action TouchAciton) {
		return new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				grp.clearActions();
				// The group uses 1.3 for both scale arguments and 5 for the third, where the image
				// buttons use 1.2 and 1.
				EffectsClass.create_Shake_BTN(grp, 1.3f, 1.3f, 5, 0, 0.05f,
						TouchAciton);

			}

		};
	}

}
