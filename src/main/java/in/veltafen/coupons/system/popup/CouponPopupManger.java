/*
 * Holds one shared helper that shows and hides a full-stage waiting overlay: a backdrop image
 * loaded from its own texture, plus a "Please Wait!!" text. ShowBlackBgandText must run before
 * hideBlackBg or hideWaitText, because both use the fields it fills and then set them to null. So
 * each hide can run once per show. isPopUpShown reports whether the backdrop part is up.
 */
package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.BackgroundDrawer;
import in.veltafen.ui.SpiceGraphicsUtils;

public class CouponPopupManger {
	
	//this class will show and hide different popup when needed
	SpiceGame game;
	Stage stage;
	SmartModel BlackBG;
	Texture blackBgTexture;
	BackgroundDrawer BlackBackBg;
	Text WaitText;
	boolean isPopUpShown;
	private CouponPopupManger(SpiceGame game,Stage stage){
		this.stage=stage;
		this.game=game;
		
	}
	
	private static CouponPopupManger instance;
	/**
	 * Each call overwrites the stored game and stage, so the overlay goes on the stage passed by
	 * the latest caller.
	 */
	public static CouponPopupManger getInstance(SpiceGame game,Stage stage){
		if(instance==null){
			instance=new CouponPopupManger(game,stage);
		}
		instance.stage=stage;
		instance.game=game;
		return instance;
	}
	
	public void showWelcomePopup(){
		
	}
	
	public void showLoginFailPopup(){
	}
	
	
	public void showLogoutFailPopup(){
	}
	
	public void showLogoutPopup(){
	}

	public void ShowBlackBgandText(){
		 // Loads a new Texture on every call; hideBlackBg disposes only the one from the most
		 // recent call.
		 BlackBG=SpiceGraphicsUtils.getSmartImage(new TextureRegion(blackBgTexture = new Texture("2048/popup_bg.png")) );
	     BlackBG.setPosition(0,0);
	     BlackBG.setVisible(true);
	     BlackBG.setSize(stage.getWidth(), stage.getHeight());
	    
	     BlackBG.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
	     BlackBG.setVisible(true);
	     stage.addActor(BlackBG);
	     WaitText = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, stage.getWidth() * 0.05f,stage.getHeight() * 0.5f, stage.getWidth() * 0.9f, stage.getHeight() * 0.2f);
	     WaitText.setText("Please Wait!!");
	     stage.addActor(WaitText);
	     // Only hideBlackBg clears this flag; hideWaitText leaves it set.
	     isPopUpShown=true; 
	}
	
	public void hideBlackBg(){
		isPopUpShown=false;
		BlackBG.remove();
		BlackBG.setVisible(false);
		BlackBG=null;
		blackBgTexture.dispose();
	}
	public void hideWaitText(){
		WaitText.remove();
		WaitText.setVisible(false);
		WaitText=null;
	}
	public boolean isPopUpShown(){
		
		return isPopUpShown;
	}
	
}
