/*
 * Process-wide holder for the Facebook status popups, the dim backdrop and the "Please Wait!!"
 * text. getInstance creates the single instance on its first call and rebinds stage and game on
 * every call. Each show*Popup method builds a fresh BaseFacebookPopup, fills its two lines and
 * schedules it to hide after 3 seconds. Showing a popup removes the wait text, and hiding one
 * removes the backdrop and clears isPopUpShown.
 */
package in.veltafen.facebooknew;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.BackgroundDrawer;
import in.veltafen.ui.SpiceGraphicsUtils;

public class FacebookPopupMangerNew {
	private static FacebookPopupMangerNew instance;
	Stage stage;
	SpiceGame game;
	BackgroundDrawer BlackBackBg;
	SmartModel BlackBG;

	Text WaitText;
	boolean isPopUpShown;
	private FacebookPopupMangerNew(SpiceGame Parentgame,Stage ParentStage) {
		
		stage=ParentStage;
		game=Parentgame;
		
	}


	public static FacebookPopupMangerNew getInstance(SpiceGame Parentgame,
			Stage ParentStage) {
		
		if (instance == null) {
			instance = new FacebookPopupMangerNew(Parentgame,ParentStage);
		 
		}
		// Rebinding on every call means later popups go to whichever stage was passed most
		// recently, not the one used at creation.
		instance.stage=ParentStage;
		instance.game=Parentgame;
		return instance;
	}


	public void showWelcomePopup() {
		
		BaseFacebookPopup mPop=new BaseFacebookPopup(CommonAssets.popUpBoardTexture, stage, game);
        mPop.showPop();
        // The labels already exist from the constructor, so setting text after showPop still shows
        // during the slide-in.
        mPop.txt1.setText("Welcome");
        // The second line is the current game user's name as reported by the games SDK.
        mPop.txt2.setText(game.getSdkObject().getGamesSDK().
        		getCurrentGameUser().getUserName());
        mPop.hidePopupAfterSomeTime(3f);
	}

	public void showLoginFailPopup() {
		
		BaseFacebookPopup mPop=new BaseFacebookPopup(CommonAssets.popUpBoardTexture, stage, game);
        mPop.showPop();
        mPop.txt1.setText("Facebook");
        mPop.txt2.setText("Login Failed !!");
        mPop.hidePopupAfterSomeTime(3f);
	}
	public void showLogoutFailPopup() {
		
		BaseFacebookPopup mPop=new BaseFacebookPopup(CommonAssets.popUpBoardTexture, stage, game);
        mPop.showPop();
        mPop.txt1.setText("Facebook");
        mPop.txt2.setText("Logout Failed !!");
        mPop.hidePopupAfterSomeTime(3f);
	}
	public void showLogoutPopup() {
		BaseFacebookPopup mPop=new BaseFacebookPopup(CommonAssets.popUpBoardTexture, stage, game);
        mPop.showPop();
        mPop.txt1.setText("Facebook");
        mPop.txt2.setText("Logout Successfull !!");
        mPop.hidePopupAfterSomeTime(3f);
	}


	public void ShowBlackBgandText() {
		ShowBlackBg();

		// The text spans 90% of the stage width, starting 5% in from the left, with its bottom at
		// mid height.
		WaitText = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font,
				 stage.getWidth()* .05f,
				stage.getHeight()* .5f, stage.getWidth()* .9f,
				stage.getHeight()* .2f);
		WaitText.setText("Please Wait!!");
		stage.addActor(WaitText);
		// Only this method sets the flag; ShowBlackBg alone leaves it unchanged, and hideBlackBg
		// clears it.
		isPopUpShown=true;
		
	}
	
	
	 
	public void ShowBlackBg(){
		
		
		// Each call creates a new image and replaces the stored reference, so hideBlackBg removes
		// only the latest one.
		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setVisible(true);

		// The backdrop is 105% of the screen size, shifted back by 2%, so it overhangs the left
		// and bottom edges by 2% and the right and top edges by 3%.
		BlackBG.setSize(AppSettings.SCREEN_W * 1.05f, AppSettings.SCREEN_H
				* 1.05f);
		BlackBG.setPosition(-AppSettings.SCREEN_W * .02f,
				-AppSettings.SCREEN_H * .02f);
		// Being touchable, the backdrop takes touches that land on it instead of the actors added
		// to the stage before it.
		BlackBG.setTouchable(Touchable.enabled);
		BlackBG.setVisible(true);
		stage.addActor(BlackBG);
		
	}
	
	public void hideBlackBg(){
		isPopUpShown=false;
		BlackBG.remove();
		BlackBG.setVisible(false);
		BlackBG=null;
	
		
	}


	public void hideWaitText() {
		// The null check makes repeated calls do nothing once the text is gone.
		if(WaitText!=null){

			WaitText.remove();
			WaitText.setVisible(false);
			WaitText=null;
		}
		
	}


	public boolean isPopUpShown() {
		
		return isPopUpShown;
	}
}
