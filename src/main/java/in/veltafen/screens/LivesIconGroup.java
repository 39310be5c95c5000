/*
 * Stacks a centred lives count on the life icon and a left-aligned timer just past the icon's
 * right edge; callers change the text through updateLives and updateTimer.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * The life icon with the number of lives on it and the time to the next life beside it.
 */
public class LivesIconGroup extends Group {
	private Label livesLabel;
	private Label timerLabel;

	public LivesIconGroup(TextureRegion lifeIcon, Label.LabelStyle style) {
		Image icon = new Image(lifeIcon);
		addActor(icon);
		livesLabel = new Label("", style);
		livesLabel.setBounds(0, 0, icon.getWidth(), icon.getHeight());
		livesLabel.setAlignment(Align.center);
		addActor(livesLabel);
		timerLabel = new Label("", style);
		// Zero width, so the left-aligned text starts at the icon's right edge and runs past the
		// group's own size set below.
		timerLabel.setBounds(icon.getWidth(), 0, 0, icon.getHeight());
		timerLabel.setAlignment(Align.left);
		addActor(timerLabel);
		setSize(icon.getWidth(), icon.getHeight());
	}

	public void updateTimer(String time) {
		timerLabel.setText(time);
	}

	public void updateLives(String lives) {
		livesLabel.setText(lives);
	}
}
