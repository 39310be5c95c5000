/*
 * Base splash screen that keeps its own game reference and writes LAUNCHED_APP as 0 each time it
 * is built, so a home screen built later will switch it to 1.
 */
package in.veltafen.basicScreens;

import in.veltafen.game.SpiceGame;
import in.veltafen.screens.BasicScreen;
import in.veltafen.store.PersistenceData;

public class AbstractSplashScreen extends BasicScreen {
	protected SpiceGame game;

	public AbstractSplashScreen(SpiceGame game, String screenName) {
		super(game, screenName);
		this.game = game;
		PersistenceData.getInstance().setInteger("LAUNCHED_APP", 0);
	}
}
