/*
 * Shows a label at a given position and removes itself from its parent once about duration seconds
 * have passed. The timing runs inside an action that never finishes: it counts whole seconds by
 * wall-clock time and calls hide when the count reaches duration, which clears isDisplayed and
 * detaches the group.
 */
package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;

public class FeedBackToast extends Group {
	boolean isDisplayed;
	private long startTime = System.currentTimeMillis();
	/**
	 * Number of whole seconds counted so far; compared against duration on every act.
	 */
	private float secondsTime = 0;
	int duration;

	public FeedBackToast(String text, int duration, float posX,
						 float posY, Label.LabelStyle style) {
		super();
		addLabel(text, 0, 0, style);
		this.setPosition(posX, posY);
		startTime = System.currentTimeMillis();
		this.duration = duration;

		Action removeAction = createToastRemoveAction(duration);
		this.addAction(removeAction);
		setDisplayed(true);
	}

	public boolean isDisplayed() {
		return isDisplayed;
	}

	public void setDisplayed(boolean isDisplayed) {
		this.isDisplayed = isDisplayed;
	}

	private Action createToastRemoveAction(final int duration) {
		Action removeAction = new Action() {

			@Override
			public boolean act(float delta) {

				// Counts by wall-clock time, not by delta, and adds at most one per act call; a
				// single 3-second stall between frames counts as 1 second, not 3.
				if (System.currentTimeMillis() - startTime >= 1000) {
					secondsTime++;
					startTime = System.currentTimeMillis();
				}

				// A duration of zero or less hides the toast on the first act call.
				if (secondsTime >= duration) {
					hide();
				}

				// Returning false keeps the action attached, so hide runs on every act call after
				// the limit until the group leaves the stage and is no longer acted.
				return false;
			}

		};
		return removeAction;
	}

	public Label addLabel(String text, float posX, float posY,
						  Label.LabelStyle style) {

		Label label = new Label(text,style);
		label.setPosition(posX, posY);

		this.addActor(label);

		return label;
	}

	public EmptyAbstractActorLight addIcon(TextureRegion texture, float x, float y) {
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), true);
		icon.setTextureRegion(texture,true);
		icon.setPosition(x, y);
		this.addActor(icon);
		return icon;
	}

	public void hide() {
		setDisplayed(false);
		this.remove();
	}
}
