package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Class for managing loading of assets specifically for splash screen this
 * class is view layer of application.Assets for splash screen specifically shown before loading resources
 *
 *
 */
public class SplashAssets implements AssetsInterface {

	/**
	 * The path and region names must match the atlas file exactly as spelled, or loading fails or
	 * regions come back null.
	 */
	private static final String FILE_SPLASH_IMAGE_ATLAS = "splash/spalsh_bg.atlas";

	public static TextureRegion splashBackGroundTexture;
	public static TextureRegion loadingTexture;
	public static TextureAtlas splashAtlas;

	/**
	 *
	 * @return splash screen atlas
	 */
	public static TextureAtlas getSplashAtlas() {
		// The atlas is created on first use and returned unchanged on later calls.
		if (splashAtlas == null) {
			splashAtlas = new TextureAtlas(Gdx.files.internal(FILE_SPLASH_IMAGE_ATLAS));
		}
		return splashAtlas;
	}

	@Override
	public void loadImages() {
		// Both regions come from the same atlas instance.
		splashBackGroundTexture = getSplashAtlas().findRegion("spalsh_bg");
		loadingTexture = getSplashAtlas().findRegion("line");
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
}
