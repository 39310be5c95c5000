/*
 * Caches the screen size: setUp fills each field from Gdx.graphics only while that field still
 * holds zero.
 */
package in.veltafen.Constants;

import com.badlogic.gdx.Gdx;

public class AppSettings {

	public static float SCREEN_W = 0f;
	public static float SCREEN_H = 0f;
	
	
	public static void setUp()
	{
		if(SCREEN_W==0f)
		{
			SCREEN_W =Gdx.graphics.getWidth();
		}
		if(SCREEN_H==0f)
		{
			SCREEN_H = Gdx.graphics.getHeight();
		}
	}
}
