package com.dalrarel.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Actor that draws a string with a BitmapFont. The actor's y is the top of the text; lines are
 * wrapped and centred in the actor's width, tinted by the actor colour and parent alpha. It only
 * shows the string and takes no touches, so its bounds never cover the buttons of a board.
 */
public class Text extends Actor {
	private BitmapFont font;
	private String text = "";
	private final Color fontColor = new Color();

	/**
	 * With dipActive the size is scaled from design units to the device by the world size ratio.
	 */
	public Text(BitmapFont font, float width, float height, boolean dipActive) {
		this.font = font;
		float ratio = dipActive ? AppSettings.getWorldSizeRatio() : 1f;
		setSize(width * ratio, height * ratio);
		setTouchable(Touchable.disabled);
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Swaps the font; the flag is not used.
	 */
	public void setBitMapFont(BitmapFont font, boolean flag) {
		this.font = font;
	}

	public BitmapFont getBitMapFont() {
		return font;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		fontColor.set(font.getColor());
		font.setColor(fontColor.r * c.r, fontColor.g * c.g, fontColor.b * c.b,
				fontColor.a * c.a * parentAlpha);
		font.draw(batch, text, getX(), getY(), getWidth(), Align.center, true);
		font.setColor(fontColor);
	}
}
