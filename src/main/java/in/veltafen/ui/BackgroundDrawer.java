/*
 * Tiles one texture region over a grid at least as large as the group's size, drawing it after the
 * group's children. A constructor fixes the region and size through intitialize, which also
 * derives the row and column counts used by draw. With the Stage constructor the region is
 * CommonAssets.whiteTexture and the size is the stage's size.
 */
package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;

import in.veltafen.Assets.CommonAssets;

public class BackgroundDrawer extends Group implements Disposable {

	private ShapeRenderer renderer;
	private TextureRegion bg_region;
	int hRegions, yRegions;

	public BackgroundDrawer(Stage stage) {
		intitialize(CommonAssets.whiteTexture, stage.getWidth(),
				stage.getHeight());
	}

	public BackgroundDrawer(TextureRegion region, float widthGrp,
			float heightGrp) {
		intitialize(region, widthGrp, heightGrp);
	}

	public BackgroundDrawer(TextureRegion region, Stage stage) {
		intitialize(region, stage.getWidth(), stage.getHeight());
	}

	void intitialize(TextureRegion region, float width, float height) {
		this.bg_region = region;
		this.setSize(width, height);
		// Adds five tiles beyond the truncated count to cover the partial tile lost to integer
		// division and the 2-pixel overlap per step; for example, width 480 with a 64-pixel region
		// gives 7 + 5 = 12, and draw then loops 13 columns.
		hRegions = (int) (width / bg_region.getRegionWidth()) + 5;
		yRegions = (int) (height / bg_region.getRegionHeight()) + 5;

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children are drawn first, so the tiles painted below end up on top of them.
		super.draw(batch, parentAlpha);
		float posY = 0;
		for (int i = 0; i < yRegions + 1; i++) {
			float posX = 0;
			for (int j = 0; j < hRegions + 1; j++) {
				batch.draw(bg_region, this.getX() + posX, this.getY() + posY,
						posX + this.getOriginX(), posY + this.getOriginY(),
						bg_region.getRegionWidth(),
						bg_region.getRegionHeight(), this.getScaleX(),
						this.getScaleY(), this.getRotation());
				// Steps by region width minus 2, so neighbouring tiles overlap by 2 pixels; a
				// 64-pixel region advances 62 per column, and rows do the same with height.
				posX = posX + bg_region.getRegionWidth() - 2;
			}
			posY = posY + bg_region.getRegionHeight() - 2;
		}

	}

	public void dispose() {
		if (renderer != null)
			renderer.dispose();
	}

}
