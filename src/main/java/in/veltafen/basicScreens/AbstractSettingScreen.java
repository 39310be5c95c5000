/*
 * Base for settings screens that only forwards the game and screen name to BasicScreen.
 */
package in.veltafen.basicScreens;

import in.veltafen.game.SpiceGame;
import in.veltafen.screens.BasicScreen;

public class AbstractSettingScreen extends BasicScreen {
	public AbstractSettingScreen(SpiceGame game, String screenName) {
		super(game, screenName);
	}
}
