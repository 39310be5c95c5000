package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;

/**
 * Image button. It has no reaction of its own; callers add listeners.
 */
public class SpiceButton extends EmptyAbstractActorLight {

	/**
	 * Sized to the region scaled by the world size ratio.
	 */
	public SpiceButton(TextureRegion region, float posX, float posY) {
		super(region.getRegionWidth(), region.getRegionHeight(), true);
		setTextureRegion(region, true);
		setPosition(posX, posY);
	}

	public SpiceButton(TextureRegion region, float width, float height, float posX, float posY) {
		super(posX, posY, width, height);
		setTextureRegion(region, true);
	}
}
