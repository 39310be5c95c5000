/*
 * Switches between the game's screens through static calls and keeps the shared game reference,
 * the current screen name and the active game screen. setUp must run first, because every load
 * method uses the stored game and its screen factory. Each load records the new screen name, logs
 * the change against the previous name kept in persistence, and then calls setScreen. The
 * forwarding methods near the end act on currentGameScreen, so a game screen must have been
 * loaded.
 */
package in.veltafen.screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.basicScreens.AbstractLevelScreen;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.logging.MISLogger;
import in.veltafen.maputils.screens.TiledLevelScreen;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.store.PersistenceData;

public abstract class ScreenManager {
    
	protected static SpiceGame game;
	private static long lastKeyBackTime;
	
	private static SpiceGameScreen currentGameScreen;
	private static InputProcessor gameScreenInputProcessor;
	static Stage stage;
	private static String currentScreen;
	private static AbstractLevelScreen levelScreen;
	private static boolean ignoreKeyBackEvent;
	public static float splashTime = 5.0f;
	private static boolean autoFbLoginDone;

	private static String previousScreen;
	
	public static InputProcessor getGameScreenInputProcessor() {
		return gameScreenInputProcessor;
	}
	
	public static void setGameScreenInputProcessor(
			InputProcessor gameInputProcessor) {
		ScreenManager.gameScreenInputProcessor = gameInputProcessor;
	}

	public static SpiceGameScreen getCurrentGameScreen() {
		return currentGameScreen;
	}

	public static void setCurrentGameScreen(SpiceGameScreen gameScreen) {
		ScreenManager.currentGameScreen = gameScreen;
	}

	public static long getLastKeyBackTime() {
		return lastKeyBackTime;
	}

	public static void setLastKeyBackTime(long lastKeyBackTime) {
		ScreenManager.lastKeyBackTime = lastKeyBackTime;
	}

	public static void setUp(SpiceGame game){
		ScreenManager.game = game;
		// setUp resets the stored back-key time to -1.
		lastKeyBackTime = -1;
	}
	
	public static Stage getCurrentStage(){
		// Only the home and game screens refresh the cached stage. For any other current screen,
		// the stage last cached is returned.
		if(currentScreen.equals(ScreenNames.homeScreenName)){
			stage = HomeScreen.getInstance(game,ScreenNames.homeScreenName).getStage();			
		}else if(currentScreen.equals(ScreenNames.gameScreenName)){
			stage=ScreenManager.getCurrentGameScreen().getStage();
		}
		return stage;
	}
	  public static void loadHomeScreen() {
		  loadNewHomeScreen();
	  }
	  
	  public static void loadSplashScreen() {

			// The gameplay session count in cloud sync rises by one per splash load until it
			// reaches ADS_SHOW_SESSION, then stays there.
			if(CloudSynchronizer.getInstance().fetchInt(CloudSyncConstats.GAMEPLAY_SESSION)<CloudSyncConstats.ADS_SHOW_SESSION){
			int session= CloudSynchronizer.getInstance().fetchInt(CloudSyncConstats.GAMEPLAY_SESSION);
			System.out.println("HomeS Fecth cloud sink value : "+session);
			CloudSynchronizer.getInstance().pushInt(CloudSyncConstats.GAMEPLAY_SESSION, ++session);
			System.out.println("HomeS After push cloud sink  : "+CloudSynchronizer.getInstance().fetchInt(CloudSyncConstats.GAMEPLAY_SESSION));

		}
		  
		currentScreen = ScreenNames.splashScreenName;
		logScreen(ScreenNames.splashScreenName);
		game.setScreen(game.getGameScreenFactory().getSplashScreen(game));
	  }
	  
	  public static void loadGameScreen(int level) {
			loadNewGameScreen(level);
	  }
	  
	  public static void loadNewGameScreen(int level){
		currentScreen = ScreenNames.gameScreenName;
		logScreen(ScreenNames.gameScreenName);
		// The new game screen is stored before it is shown, so the forwarding methods below reach
		// this screen.
		currentGameScreen = game.getGameScreenFactory().createGameScreen(game, currentScreen, level);
		game.setScreen(currentGameScreen);

		// The start pop-up appears after the screen switch, and its star value is set only in
		// arcade mode.
		PopUpManager.getInstance().showGameStartPopUp(game, level);
		if( HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.ARCADE)
		PopUpManager.getInstance().getStartPopup().setStar( CloudSynchronizer.getInstance().getStar(level));
	  }
	  
	  public static void loadLevelsScreen() {
		  currentScreen = ScreenNames.levelScreenName;
		  logScreen(ScreenNames.levelScreenName);
		  // Ads are hidden only when both the SDK object and its ads handler exist.
		  if(game.getSdkObject() !=null && game.getSdkObject().getAdsHandler() !=null)
			  game.getSdkObject().getAdsHandler().hideAdds();
			  
			  if(game.getLevelScreenType() == SpiceGame.LevelScreenType.GRID){
				levelScreen = new LevelsScreen(game, ScreenNames.levelScreenName);
			  }else if(game.getLevelScreenType() == SpiceGame.LevelScreenType.MAP){
				  levelScreen = new LeaderBoardMapScreen(game, ScreenNames.levelScreenName);
			  }else if(game.getLevelScreenType() == SpiceGame.LevelScreenType.StairMap){
				  // The stair-map screen is shown directly and returns early, leaving levelScreen
				  // as it was.
				  game.setScreen(new TiledLevelScreen(game, ScreenNames.levelScreenName, new Stage(), false));
				  return;
			  }
			  game.setScreen(levelScreen);
	  }

	  public static void loadSettingsScreen() {
		loadNewSettingScreen();
	  }
	  
	  public static void end() {
			// Ends the whole JVM at once, without going through any screen change.
			System.exit(0);
	  }

	public static boolean isIgnoreKeyBackEvent() {
		return ignoreKeyBackEvent;
	}

	public static void setIgnoreKeyBackEvent(boolean ignoreKeyBackEvent) {
		ScreenManager.ignoreKeyBackEvent = ignoreKeyBackEvent;
	}	
	
	public static void loadNewHomeScreen(){
		currentScreen = ScreenNames.homeScreenName;
		logScreen(ScreenNames.homeScreenName);
		game.setScreen(game.getGameScreenFactory().getHomeScreen(game));
	}
	
	public static void loadNewSettingScreen(){
		currentScreen = ScreenNames.settingsScreenName;
		logScreen(ScreenNames.settingsScreenName);
		game.setScreen(game.getGameScreenFactory().getSettingScreen(game));
	}
public static void loadNewHelpScreen(){
		currentScreen = ScreenNames.HelpScreenName;
		logScreen(ScreenNames.HelpScreenName);
		game.setScreen(game.getGameScreenFactory().getHelpScreen(game));
	}

	private static void logScreen(String ScreenName) {
		// Reads the stored name before overwriting it, so the log gets the old and new screen.
		// With nothing stored, the splash screen name is used as the previous one.
		previousScreen=PersistenceData.getInstance().getString("CURRENT_SCREEN", ScreenNames.splashScreenName);
		MISLogger.logScreenChange(previousScreen, ScreenName);
		PersistenceData.getInstance().setString("CURRENT_SCREEN",ScreenName);
	}
	public static void showPowerBombNumber(boolean bomb){
		currentGameScreen.increasePowerBombNumber(bomb);
	}
	public static void increaseBombs(){
		currentGameScreen.increaseBombs();
	}
	
	public static void showSkipLevel(boolean facebook){
		currentGameScreen.skipLevel(facebook);
	}
	public static void showToast()
	{
		currentGameScreen.showToast();
	}
		
	public static void showSkipButton(int level) {
		currentGameScreen.showSkipPopUp(level);
	}
	
	public static String getPreviousScreen() {
		return previousScreen;
	}
	

}
