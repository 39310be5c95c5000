/*
 * Supplies the concrete screen for each role the game framework asks for, building a new instance
 * on every call, tied to the given game and to a name from ScreenNames. Only the play screen takes
 * a caller-chosen name and a level number, passed straight into GameScreen. The splash, settings,
 * home, level and help screens come from shared library implementations.
 */
package in.veltafen.gamename.game;

import in.veltafen.basicScreens.AbstractHelpScreen;
import in.veltafen.basicScreens.AbstractHomeScreen;
import in.veltafen.basicScreens.AbstractLevelScreen;
import in.veltafen.basicScreens.AbstractSettingScreen;
import in.veltafen.basicScreens.AbstractSplashScreen;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.game.AbstractGameScreenFactory;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.newscreens.implemtation.HelpScreenBasicGalary2;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.newscreens.implemtation.SettingScreenSimple;
import in.veltafen.newscreens.implemtation.SplashScreenProgressBar;
import in.veltafen.screens.LeaderBoardMapScreen;
import in.veltafen.screens.SpiceGameScreen;

public class GameScreenFactory implements AbstractGameScreenFactory
{
  @Override
  public SpiceGameScreen createGameScreen(SpiceGame game,String gameScreenName, int level)
  {
    // Each call yields a separate GameScreen object for the given level.
    return new GameScreen(game,gameScreenName, level);
  }

  @Override
  public AbstractSplashScreen getSplashScreen(SpiceGame game)
  {
    return new SplashScreenProgressBar(game,ScreenNames.splashScreenName);
  }

  @Override
  public AbstractSettingScreen getSettingScreen(SpiceGame game)
  {
    return new SettingScreenSimple(game,ScreenNames.splashScreenName);
  }

  @Override
  public AbstractHomeScreen getHomeScreen(SpiceGame game)
  {
    return new HomeScreenTetraBlockTheme(game,ScreenNames.homeScreenName);
  }

  @Override
  public AbstractLevelScreen getLevelScreen(SpiceGame game)
  {
    // The level role is filled by a leaderboard map screen from the shared library.
    return new LeaderBoardMapScreen(game,ScreenNames.levelScreenName);
  }

  @Override
  public AbstractHelpScreen getHelpScreen(SpiceGame game)
  {
    return new HelpScreenBasicGalary2(game,ScreenNames.HelpScreenName);
  }

}
