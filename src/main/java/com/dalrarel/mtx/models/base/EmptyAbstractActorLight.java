package com.dalrarel.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Actor that draws one texture region at its bounds, honouring origin, scale, rotation, colour and
 * parent alpha. It draws nothing until a region is set active. Base of SmartModel and SpiceButton.
 */
public class EmptyAbstractActorLight extends Actor {
	private TextureRegion textureRegion;
	private boolean textureRegionActive;

	public EmptyAbstractActorLight(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	/**
	 * With dipActive the size is scaled from design units to the device by the world size ratio.
	 */
	public EmptyAbstractActorLight(float width, float height, boolean dipActive) {
		float ratio = dipActive ? AppSettings.getWorldSizeRatio() : 1f;
		setSize(width * ratio, height * ratio);
	}

	/**
	 * Sets the region and whether it is drawn; the size is left as it is.
	 */
	public void setTextureRegion(TextureRegion textureRegion, boolean active) {
		this.textureRegion = textureRegion;
		this.textureRegionActive = active;
	}

	/**
	 * The region drawn this frame, or null for none.
	 */
	protected TextureRegion getDrawRegion() {
		return textureRegionActive ? textureRegion : null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion region = getDrawRegion();
		if (region == null)
			return;
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
