/*
 * Builds a popup that shows one store item's name, description, icon and batch price, plus the
 * player's coin balance, and offers a buy button. The constructor reads the item's fields from the
 * VirtualStore singleton's appItems and places every actor relative to popupBg's width and height.
 * The buy button's action calls hideBlackBg on the popup manager, runs launchPopup, then
 * justRemovePopup. launchPopup reads cost and batch size again, spends coins through
 * CloudSynchronizer when the balance covers the total, and asks the manager for either the bought
 * popup or the not-enough-coins popup.
 */
package in.veltafen.inappnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.VirtualStore;
import in.veltafen.ui.SpiceGraphicsUtils;

public class ItemPurchasePopup extends BaseInappPopupWithClose {

	SmartModel buyButton;
	SmartModel coinBoard;
	Text coinBoardtxt;
	Group[] BtnArray;

	ItemPurchasePopup(TextureRegion popUpBg, Stage stage, SpiceGame game,
			final String ItemId) {
		super(popUpBg, stage, game);
		txt1.setY(popupBg.getHeight() * 0.93f);
		txt2.setY(popupBg.getHeight() * 0.13f);
		// ItemId must be a key of appItems, because each get result is dereferenced straight away.
		String Desription = VirtualStore.getInstance().appItems.get(ItemId)
				.getDescription();
		int Cost = VirtualStore.getInstance().appItems.get(ItemId).getCost();
		String Name = VirtualStore.getInstance().appItems.get(ItemId).getName();
		int BuyCount = VirtualStore.getInstance().appItems.get(ItemId)
				.getBuyCount();

		VirtualStore.getInstance().getItemCount(ItemId);
		TextureRegion r = VirtualStore.getInstance().getTextureForItem(ItemId);

		SmartModel backBoard = SpiceGraphicsUtils
				.getSmartImage(InAppAssets.powerupBoxTexture);
		// Centres the board horizontally and puts its vertical middle on the popup's top edge. For
		// example, with a popup height of 600 and a board height of 100, y is 550, so half the
		// board sits above the popup.
		backBoard.setPosition(popupBg.getWidth() * 0.5f - backBoard.getWidth()
				/ 2, popupBg.getHeight() - backBoard.getHeight() / 2);
		addActor(backBoard);

		SmartModel powerupButton = SpiceGraphicsUtils.getSmartImage(r);
		// The item icon is inset from the board's lower-left corner by 3.8% of the board's width
		// and 5.3% of its height.
		powerupButton.setPosition(backBoard.getX() + backBoard.getWidth()
				* 0.038f, backBoard.getY() + backBoard.getHeight() * 0.053f);
		addActor(powerupButton);

		// Replaces the 0.93 height set just after super, so the title ends up at 88% of the popup
		// height.
		txt1.setY(popupBg.getHeight() * 0.88f);
		txt1.setText(Name.toUpperCase());

		txt2.setY(popupBg.getHeight() * 0.13f);
		SmartModel partionline = SpiceGraphicsUtils
				.getSmartImage(InAppAssets.partitionBoardTexture);
		partionline
				.setPosition(popupBg.getWidth() * 0.5f - partionline.getWidth()
						/ 2, popupBg.getHeight() * 0.73f
						- partionline.getHeight() / 2);
		addActor(partionline);

		SmartModel partionline2 = SpiceGraphicsUtils
				.getSmartImage(InAppAssets.partitionBoardTexture);
		partionline2
				.setPosition(popupBg.getWidth() * 0.5f
						- partionline2.getWidth() / 2, popupBg.getHeight()
						* 0.29f - partionline2.getHeight() / 2);
		addActor(partionline2);

		// The description box starts at 5% of the width and 80% of the height. It spans 90% of the
		// width and half the height.
		Text txt = SpiceGraphicsUtils.getText(CommonAssets.popUp24.font,
				popupBg.getWidth() * 0.05f, popupBg.getHeight() * 0.8f,
				popupBg.getWidth() * 0.9f, popupBg.getHeight() * 0.5f);
		txt.setText(Desription);
		addActor(txt);

		Action act = new Action() {
			@Override
			public boolean act(float delta) {
				// Clearing the button's actions first removes this action, so it does not run
				// again on later frames even though act returns false.
				buyButton.clearActions();

				InAppPopupMangerNew.getInstance(game, stage).hideBlackBg();
				// launchPopup runs before justRemovePopup, so the next popup is requested while
				// this one is still attached.
				launchPopup(ItemId);

				justRemovePopup();

				return false;
			}
		};
		buyButton = SpiceGraphicsUtils.getShakeButtonOnToucUp(
				InAppAssets.buyButtonTexture, act);
		buyButton.setPosition((popupBg.getWidth() * 0.5f)
				- (buyButton.getWidth() / 2), popupBg.getHeight() * .40f
				- buyButton.getHeight() * 0.5f);
		addActor(buyButton);

		coinBoard = SpiceGraphicsUtils
				.getSmartImage(InAppAssets.coinBoardTexture);
		// Subtracting the full board height puts the board's top edge at 22% of the popup height.
		coinBoard.setPosition(popupBg.getWidth() / 2 - coinBoard.getWidth()
				/ 2, popupBg.getHeight() * 0.22f - coinBoard.getHeight());
		addActor(coinBoard);

		coinBoardtxt = SpiceGraphicsUtils
				.getText(CommonAssets.popUp48.font,
						coinBoard.getX() + coinBoard.getWidth() * 0.30f,
						coinBoard.getY() + coinBoard.getHeight() * 0.69f,
						coinBoard.getWidth() * 0.70f, coinBoard.getHeight());
		// The balance text is set only here, so it shows the coins held when the popup was built.
		coinBoardtxt.setText(""
				+ CloudSynchronizer.getInstance().getInAppCoins());
		addActor(coinBoardtxt);

		// With a cost of 50 and a buy count of 3, the board reads "X 3 = " and "150 Coins".
		addItemBoard(r, (Cost * BuyCount) + " Coins", "X " + BuyCount + " = ");
	}

	/**
	 * Builds a sub-board with its top at 70% of the popup height. The item icon is vertically
	 * centred at its left. countText starts at 28% of the board's width and value at 60%. The
	 * local coinBoardtxt hides the field of the same name.
	 */
	protected void addItemBoard(TextureRegion r, String value, String countText) {

		SmartModel subBoard = SpiceGraphicsUtils
				.getSmartImage(InAppAssets.subBoardTexture);
		subBoard.setPosition(popupBg.getWidth() / 2 - subBoard.getWidth() / 2,
				popupBg.getHeight() * 0.70f - subBoard.getHeight());
		addActor(subBoard);

		SmartModel powerupIcon = SpiceGraphicsUtils.getSmartImage(r);
		powerupIcon.setPosition(
				subBoard.getX() + powerupIcon.getWidth() * 0.05f,
				subBoard.getY() + subBoard.getHeight() * 0.5f
						- powerupIcon.getHeight() / 2);
		addActor(powerupIcon);

		Text coinBoardtxt = SpiceGraphicsUtils.getText(
				CommonAssets.popUp40.font, subBoard.getX()
						+ subBoard.getWidth() * 0.28f, subBoard.getY()
						+ subBoard.getHeight() * 0.60f,
				subBoard.getWidth() * 0.4f, subBoard.getHeight());
		coinBoardtxt.setText(countText);
		addActor(coinBoardtxt);

		Text coinBoardtxt2 = SpiceGraphicsUtils
				.getText(
						CommonAssets.popUp40.font,
						subBoard.getX() + subBoard.getWidth() * 0.60f,
						subBoard.getY() + subBoard.getHeight() * 0.60f,
						subBoard.getWidth() * 0.4f, subBoard.getHeight());
		coinBoardtxt2.setText(value);
		addActor(coinBoardtxt2);

	}

	void launchPopup(String ItemId) {

		int Cost = VirtualStore.getInstance().appItems.get(ItemId).getCost();
		int BuyCount = VirtualStore.getInstance().appItems.get(ItemId)
				.getBuyCount();

		int totalCost = BuyCount * Cost;
		// The balance may equal the total. With a balance of 150 and a total of 150, the purchase
		// goes through and the balance becomes 0.
		if (totalCost <= CloudSynchronizer.getInstance().getInAppCoins()) {
			CloudSynchronizer.getInstance().addInappCoins(-(totalCost));
			// The stored count is set to BuyCount itself.
			VirtualStore.getInstance().setItemCount(ItemId, BuyCount);
			InAppPopupMangerNew.getInstance(game, stage)
					.showItemBoughtPopup(ItemId);
		} else {
			InAppPopupMangerNew.getInstance(game, stage)
					.showNotEnoughCoinPopup();
		}

	}

}
