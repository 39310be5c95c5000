/*
 * Configures a game on top of SpiceGame: the constructor picks a grid level screen, sets an icon
 * path and fixes lives parameters, and getGameUtilities bundles a 200-level count with this
 * package's assets and screen factory.
 */
package in.veltafen.gamename.game;

import in.veltafen.Assets.AssetsInterface;
import in.veltafen.game.AbstractGameScreenFactory;
import in.veltafen.game.GameData;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.Assets.GameScreenAssets;

public class DemoSpiceGame extends SpiceGame
{
	public DemoSpiceGame()
	{
		setLevelScreenType(SpiceGame.LevelScreenType.GRID);
		String iconPath="http://games.example:8080/HangmanOnGooglePlus/images/facebook_banner.png";
		setIconPath(iconPath);

		livesUtils.setConstantParameters(2,200000L,3);
	}

	@Override
	public GameData getGameUtilities()
	{
		int totalLevels=200;
		AbstractGameScreenFactory gameScreenFactory = new GameScreenFactory();
		AssetsInterface assets=new GameScreenAssets();
		return new GameData(totalLevels,assets,gameScreenFactory);
	}
}
