package in.veltafen.gamepopupsnew;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.CongratsUpdatePopUp;
import in.veltafen.popUps.UpdatePopUp;
import in.veltafen.ui.BackgroundDrawer;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;

/**
 * The purpose of this class is to handle all the popups which
 * are used in gamescreen
 * The Constructor is private, so only one instance of this class
 * exists and it is obtained through getInstance()
 *
 */
public class GameScreenPopupMangerNew
{
	private static GameScreenPopupMangerNew instance;
	
	Stage stage;
	SpiceGame game;
	SmartModel BlackBG;
	BackgroundDrawer BlackBackBg;
	boolean isPopUpShown;
	Text WaitText;
	/**
	 * Static, so it stays set across getInstance calls until setQuitPopupShown(false) is called.
	 */
	private static boolean quitPopupShown = false;

	private GameScreenPopupMangerNew(SpiceGame game, Stage stage)
	{
		this.stage = stage;
		this.game = game;
	}

	/**
	 * Creates the GameScreenPopupMangerNew instance the first
	 * time when it is called and returns it afterwards, updated
	 * with the given game and stage.
	 */
	public static GameScreenPopupMangerNew getInstance(SpiceGame game, Stage stage)
	{
		if (instance == null)
		{
			instance = new GameScreenPopupMangerNew(game, stage);
		}
		// Every call replaces stage and game, so popups go to the stage of the most recent caller.
		instance.stage = stage;
		instance.game = game;
		return instance;
	}

	/**
	 * This is the method to call when you want to 
	 * display the quit popup 
	 */
	public void showQuitPopup()
	{
		// The guard stops a second quit popup from opening while the flag is still true.
		if (!GameScreenPopupMangerNew.isQuitPopupShown())
		{
			GameScreenPopupMangerNew.setQuitPopupShown(true);
			ShowBlackBg();
			BaseGameScreenPopup quitPopup = new QuitPopup(CommonAssets.popUpBoardTexture, stage, game);
			quitPopup.showPop();
			quitPopup.txt1.setText("Do you really want to leave ?");
			quitPopup.txt2.setText("");
		}
	}

	
	/**
	 * Unlike the quit and share popups, no black background is shown here.
	 */
	public void showGameWinPopUp(int level,String text1,String text2,String text3,int stars) 
	{
		GameWinPopUpNew gameWinPopUpNew =  new GameWinPopUpNew(CommonAssets.popUpBoardTexture, stage, game,level);
		gameWinPopUpNew.setStar(stars);
		gameWinPopUpNew.showPop();

		if(text1 != null)
			gameWinPopUpNew.txt1.setText(text1);
		if(text2 != null)
			gameWinPopUpNew.txt2.setText(text2);
		// text3, when given, overwrites text1 in txt1, and txt2 reads "level" when no text2 is
		// given.
		if(text3 != null)
			gameWinPopUpNew.txt1.setText(text3);

		if(text2 == null)
			gameWinPopUpNew.txt2.setText("level");

	}
	
	public void showGameLoosePopUp(int level,String text1,String text2,String text3) 
	{
		// No black background is shown for this popup either.
		BaseGameScreenPopup gameLoosePopUpNew =  new GameLoosePopUpNew(CommonAssets.popUpBoardTexture, stage, game,level);
		gameLoosePopUpNew.showPop();
		
		if(text1 != null)
			gameLoosePopUpNew.txt1.setText(text1);
		if(text2 != null)
			gameLoosePopUpNew.txt2.setText(text2);
		if(text3 != null)
			gameLoosePopUpNew.txt1.setText(text3);
	}
	
	/**
	 * This is the method to call when you want to 
	 * display the share popup 
	 */
	public void showSharePopup() 
	{
		ShowBlackBg();
		BaseGameScreenPopup shareGamePopUp = new  ShareNewPopup(CommonAssets.popUpBoardTexture, stage, game);
		shareGamePopUp.showPop();
		// txt1 is moved up to 90% of the board height to make room for the share text.
		shareGamePopUp.txt1.setY(shareGamePopUp.popupBg.getHeight()*0.9f);
		shareGamePopUp.txt1.setText(game.getSdkObject().getShareBackHelper().getShareTextOnPopup());
		shareGamePopUp.txt2.setText("");
	}

	
	/**
	 * This is the method to call when you want to 
	 * display the waiting text
	 * "Please Wait!!" 
	 */
	public void ShowBlackBgandText() 
	{
		ShowBlackBg();
		
		
		WaitText = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, stage.getWidth() * 0.05f, stage.getHeight()* 0.5f,
				stage.getWidth() * 0.9f, stage.getHeight() * 0.2f);
		WaitText.setText("Please Wait!!");
		
		stage.addActor(WaitText);
		// isPopUpShown is set to true only here, and cleared only in hideBlackBg.
		isPopUpShown = true;
	}
		
	/**
	 * Each call adds a new image in place of the one shown before, so hideBlackBg leaves none.
	 */
	public void ShowBlackBg() 
	{
		if(BlackBG != null)
			BlackBG.remove();
		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setVisible(true);
		// At 105% size and offset by -2%, the image overhangs the screen. A width of 480 gives 504
		// wide from x -9.6, so the right edge reaches 494.4.
		BlackBG.setSize(AppSettings.SCREEN_W*1.05f, AppSettings.SCREEN_H*1.05f);
		BlackBG.setPosition(-AppSettings.SCREEN_W*0.02f, -AppSettings.SCREEN_H*0.02f);
		// Being touchable, the image catches touches aimed at actors beneath it while it is shown.
		BlackBG.setTouchable(Touchable.enabled);
		BlackBG.setVisible(true);
		stage.addActor(BlackBG);
	}
	
	public void hideBlackBg() 
	{
		// Safe to call repeatedly; after the first call the reference is null.
		if(BlackBG != null)
		{
			isPopUpShown = false;
			BlackBG.remove();
			BlackBG.setVisible(false);
			BlackBG = null;
		}	
	}
	
	public void hideWaitText()
	{
		if(WaitText != null)
		{	
			WaitText.remove();
			WaitText.setVisible(false);
			WaitText = null;
		}
	}
	

	public boolean isPopUpShown()
	{
		return isPopUpShown;
	}
	
	public static boolean isQuitPopupShown()
	{
		return quitPopupShown;
	}
	
	public static void setQuitPopupShown(boolean shown)
	{
		quitPopupShown = shown;
	}
	/*
	 * Shows update app popup
	 */
	public void showUpdatePopup(String message){
		float popUpPosX = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
		float popUpPosY = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
		new UpdatePopUp(stage, popUpPosX, popUpPosY,game,message);
	}
	
	/*
	 * Shows congrats update app popup
	 */
	public void showCongratsUpdatePopup(String message){
		float popUpPosX = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
		float popUpPosY = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
		new CongratsUpdatePopUp(stage, popUpPosX, popUpPosY,game,message);
	}
}
