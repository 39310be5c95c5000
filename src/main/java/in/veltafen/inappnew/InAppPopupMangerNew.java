/*
 * Singleton that puts in-app pop-ups on the stage. Each show method first adds a fresh full-screen
 * black backdrop with ShowBlackBg, then builds a pop-up, calls showPop and, in most cases, sets
 * its texts. The success, failure, cancelled and item-bought pop-ups then schedule
 * hidePopupAfterSomeTime(2.5f). Pop-ups call back into this instance: showPop removes the wait
 * text, and the last step of hidePopup removes the backdrop through hideBlackBg. getInstance
 * overwrites stage and game on every call, so the most recent arguments are the ones used.
 */
package in.veltafen.inappnew;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.VirtualStore;
import in.veltafen.ui.BackgroundDrawer;
import in.veltafen.ui.SpiceGraphicsUtils;

public class InAppPopupMangerNew {

	SpiceGame game;
	Stage stage;

	/**
	 * Created on the first getInstance call and kept for later calls.
	 */
	private static InAppPopupMangerNew instance;
	
	SmartModel BlackBG;
	BackgroundDrawer BlackBackBg;
	Text WaitText;
	
	/**
	 * Set to true only by ShowBlackBgandText and back to false only by hideBlackBg.
	 */
	boolean isPopUpShown;

	private InAppPopupMangerNew(SpiceGame game, Stage stage) {
		this.stage = stage;
		this.game = game;
	}

	/**
	 * Always returns the same instance, but rebinds it to the stage and game given by this call.
	 */
	public static InAppPopupMangerNew getInstance(SpiceGame game, Stage stage) {
		if (instance == null) {
			instance = new InAppPopupMangerNew(game, stage);
		}
		instance.stage = stage;
		instance.game = game;
		return instance;
	}

	public void showInappPopup1() {
		ShowBlackBg();
		BaseInappPopup popup = new BaseInappPopupWithClose(CommonAssets.popUpBigBoardTexture, stage, game);
		popup.showPop();
		popup.txt1.setText("Welcome");
		// The lower text shows the current user's name taken from the game's SDK object.
		popup.txt2.setText(game.getSdkObject().getGamesSDK().getCurrentGameUser().getUserName());
	}

	public void showNotEnoughCoinPopup() {
		ShowBlackBg();
		BaseInappPopup popup = new NotEnoughCoinPopupInappPopup(CommonAssets.popUpBoardTexture, stage, game);
		popup.showPop();
		popup.txt1.setText("Not Enough Coins");
		popup.txt2.setText("");
	}

	public void showPurchaseSuccessfulPopup() {
		ShowBlackBg();
		BaseInappPopup popup = new BaseInappPopup(CommonAssets.popUpBoardTexture, stage, game);
		popup.showPop();
		popup.txt1.setText("Purchase Successful");
		popup.txt2.setText("You have "
				+ CloudSynchronizer.getInstance().getInAppCoins() + " Coins");
		// The 2.5-second delay runs alongside the 0.5-second slide-in on the same group, so the
		// pop-up stays centred for about 2 seconds before it slides out.
		popup.hidePopupAfterSomeTime(2.5f);
	}

	public void showPurchaseFailedPopup() {
		ShowBlackBg();
		BaseInappPopup popup = new BaseInappPopup(CommonAssets.popUpBoardTexture, stage, game);
		popup.showPop();
		popup.txt1.setText("Purchase Failed");
		popup.txt2.setText("You have "
				+ CloudSynchronizer.getInstance().getInAppCoins() + " Coins");
		popup.hidePopupAfterSomeTime(2.5f);
	}

	public void showPurchaseCancelledPopup() {
		ShowBlackBg();
		BaseInappPopup popup = new BaseInappPopup(CommonAssets.popUpBoardTexture, stage, game);
		popup.showPop();
		popup.txt1.setText("Purchase Cancelled");
		popup.txt2.setText("You have "
				+ CloudSynchronizer.getInstance().getInAppCoins() + " Coins");
		popup.hidePopupAfterSomeTime(2.5f);
	}

	public void showPurchasePopup() {
		ShowBlackBg();
		BaseInappPopup popup = new CoinPurchasePopup(CommonAssets.popUpBigBoardTexture, stage, game);
		popup.showPop();
		popup.txt1.setText("Coin Shop");
		popup.txt2.setText("You have "
				+ CloudSynchronizer.getInstance().getInAppCoins() + " Coins");
	}

	public void showItemBoughtPopup(String ItemId) {
		ShowBlackBg();
		BaseInappPopup popup = new BaseInappPopup(CommonAssets.popUpBoardTexture, stage, game);
		popup.showPop();

		// ItemId must be a key in the store's appItems; the line shows the item's name followed by
		// its current count.
		String Name = VirtualStore.getInstance().appItems.get(ItemId).getName();
		int value = VirtualStore.getInstance().getItemCount(ItemId);
		popup.txt1.setText(Name + " " + value);
		popup.txt2.setText("You have "
				+ CloudSynchronizer.getInstance().getInAppCoins() + " Coins");
		popup.hidePopupAfterSomeTime(2.5f);
	}

	public void showItemPurchasePopup(String ItemId) {
		ShowBlackBg();
		BaseInappPopup popup = new ItemPurchasePopup(CommonAssets.popUpBigBoardTexture, stage, game, ItemId);
		popup.showPop();
	}

	public void ShowBlackBgandText() {
		ShowBlackBg();
		// The wait text spans 90% of the stage width from a 5% inset, at half the stage height.
		WaitText=SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, stage.getWidth()*0.05f, stage.getHeight()*0.5f,stage.getWidth()*0.9f,stage.getHeight()*0.2f);
		WaitText.setText("Please Wait!!");
		stage.addActor(WaitText);
		isPopUpShown = true;
	}

	public void ShowBlackBg() {
		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setVisible(true);
		// Sized 105% of the screen and shifted back by 2%, so it covers from -2% to 103% on each
		// axis; for example, SCREEN_W 720 gives width 756 starting at x -14.4.
		BlackBG.setSize(AppSettings.SCREEN_W * 1.05f,
				AppSettings.SCREEN_H * 1.05f);
		BlackBG.setPosition(-AppSettings.SCREEN_W * 0.02f,
				-AppSettings.SCREEN_H * 0.02f);
		// As a touchable actor added on top, the backdrop is hit first by touches within it, so
		// actors added before it don't receive them.
		BlackBG.setTouchable(Touchable.enabled);
		BlackBG.setVisible(true);
		stage.addActor(BlackBG);
	}

	public void hideBlackBg() {
		// The null guard lets repeated calls do nothing once the backdrop is gone.
		if (BlackBG != null) {
			isPopUpShown = false;
			BlackBG.remove();
			BlackBG.setVisible(false);
			BlackBG = null;
		}
	}

	public void hideWaitText()
	{
		// The same guard means showPop can call this when no wait text is present.
		if(WaitText!=null)
		{
			WaitText.remove();
			WaitText.setVisible(false);
			WaitText=null;
		}
	}
	
	public boolean isPopUpShown() {
		return isPopUpShown;
	}

}
