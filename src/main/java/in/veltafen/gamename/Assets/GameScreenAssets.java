/*
 * Game-screen implementation of the assets interface. loadImages() records the screen size and an
 * animation time, then delegates all texture loading to AssetsLoader.load(). The other hooks and
 * dispose() do nothing.
 */
package in.veltafen.gamename.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import in.veltafen.Assets.AssetsInterface;

public class GameScreenAssets implements AssetsInterface {


	
	public static float  anim_time = 0;
	public static TextureRegion LODING_BACK, BLUE_BACK,cage,box,ice,gems,level_back;
	public static BitmapFont number_font;
	
	public static float Width = 0;
	public static float Height = 0;
	
	public enum Target_Type {
		NORMAL, CLEAR_ICE, GEMS, CAGE, JELLY
	}

	public static void setFont(int size) {
		number_font = new BitmapFont(Gdx.files.internal("font.fnt"));
		number_font.setColor(4f/255f,40f/255f,60f/255f,1f);
	}

	@Override
	public void loadImages() {
		
		// Read once here, so these stay 0 until loadImages() runs and do not follow later size
		// changes.
		Width = Gdx.graphics.getWidth();
		Height = Gdx.graphics.getHeight();
		
		anim_time = 0.15f;	
		AssetsLoader.load();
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

	public void dispose() {

	}


	
}
