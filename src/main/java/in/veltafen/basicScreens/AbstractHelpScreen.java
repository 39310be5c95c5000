/*
 * Abstract base for help screens that passes the game and screen name straight to BasicScreen.
 */
package in.veltafen.basicScreens;

import in.veltafen.game.SpiceGame;
import in.veltafen.screens.BasicScreen;

public abstract class AbstractHelpScreen extends BasicScreen {

	public AbstractHelpScreen(SpiceGame game, String screenName) {
		super(game, screenName);
	}
}
