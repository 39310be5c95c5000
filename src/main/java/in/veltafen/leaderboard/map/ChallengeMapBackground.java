/*
 * Draws a background covering 2200 by 3500 units by repeating one texture region in rows and
 * columns.
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import in.veltafen.Assets.LeadearMapAssests;

public class ChallengeMapBackground extends Group implements Disposable {
	private ShapeRenderer renderer;
	private TextureRegion bg_region;

	int hRegions, yRegions;

	public ChallengeMapBackground() {
		super();
		bg_region = LeadearMapAssests.Mag_bg_region;
		float width = 2200, height = 3500;
		setSize(width, height);		
		// Counts round down, so draw adds one more column and row to cover the remainder.
		hRegions = (int) (width / bg_region.getRegionWidth());
		yRegions = (int) (height / bg_region.getRegionHeight());

	}

	/** background drawing code **/
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		float posY = 0;
		for(int i = 0; i < yRegions+1; i++) {
			float posX = 0;
			for(int j = 0; j < hRegions+1; j++) {
				batch.draw(bg_region, getX()+posX, getY()+posY, posX + getOriginX(), posY + getOriginY(), 
						bg_region.getRegionWidth(), bg_region.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
				// Each tile steps by its size minus 2, overlapping its neighbour by 2 pixels.
				posX += bg_region.getRegionWidth() - 2;
			}
			posY += bg_region.getRegionHeight() - 2;
		}
	}

	@Override
	public void dispose() {
		// The shape renderer is only disposed when one is present.
		if (renderer != null)
			renderer.dispose();

	}

}
