/*
 * Looks up two regions for the category screen from an atlas that getWizardCategoryScreenAtlas
 * builds on its first call and then caches in a static field. loadImages stores both regions in
 * public static fields, and the other load methods do nothing.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TiledLevelAssets implements AssetsInterface {

	public static TextureAtlas wizardCategoryAtlas;
	public static TextureRegion wizardCatgory_ui_bar;
	public static TextureRegion wizardBackButton;
	
	public static TiledLevelAssets instance;
	

	@Override
	public void loadImages() {
		
		wizardCatgory_ui_bar = getWizardCategoryScreenAtlas().findRegion("ui_bar");
		wizardBackButton = getWizardCategoryScreenAtlas().findRegion("back_button");

	}

	@Override
	public void loadAnimations() {
	}

	@Override
	public void loadFont() {
	}

	@Override
	public void loadSound() {
	}

	public static TextureAtlas getWizardCategoryScreenAtlas() {
		if (wizardCategoryAtlas == null) {
			wizardCategoryAtlas = new TextureAtlas(
					Gdx.files.internal("mapLevels/wizardCategoryAtlas.txt"));
		}
		return wizardCategoryAtlas;
	}

}
