package in.veltafen.game;

import in.veltafen.basicScreens.AbstractHelpScreen;
import in.veltafen.basicScreens.AbstractHomeScreen;
import in.veltafen.basicScreens.AbstractLevelScreen;
import in.veltafen.basicScreens.AbstractSettingScreen;
import in.veltafen.basicScreens.AbstractSplashScreen;
import in.veltafen.screens.SpiceGameScreen;

/**
 * Each game supplies its own screens through this factory. SpiceGame gets it from
 * GameData.getGameFactory(), and every method receives the game the screen belongs to.
 */
public interface AbstractGameScreenFactory {

	/**
	 * This method returns a game screen for the name and level provided.
	 * 
	 * @param game
	 *            Current game object
	 * @param levelScreenName
	 *            name of the screen
	 * @param levelNumber
	 *            current level number
	 */
	public SpiceGameScreen createGameScreen(SpiceGame game,
			String levelScreenName, int levelNumber);

	/**
	 * Provide the splash screen
	 */
	public AbstractSplashScreen getSplashScreen(SpiceGame game);

	/**
	 * provides the home screen
	 */
	public AbstractHomeScreen getHomeScreen(SpiceGame game);

	/**
	 * provides the level screen
	 */
	public AbstractLevelScreen getLevelScreen(SpiceGame game);

	/**
	 * provides the setting screen
	 */
	public AbstractSettingScreen getSettingScreen(SpiceGame game);

	/**
	 * Provide the help screen
	 */
	public AbstractHelpScreen getHelpScreen(SpiceGame game);

}
