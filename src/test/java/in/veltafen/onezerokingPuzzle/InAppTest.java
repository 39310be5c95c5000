/*
 * Checks the in-app store in a game started on its home with in-app purchases and the level map
 * enabled. Item definitions load, the coin board on the map shows the balance, and the coin shop
 * and item popups change the balance only when coins pay. Each test sets its own balance through
 * CloudSynchronizer before it opens a popup, so no test relies on another's coins.
 */
package in.veltafen.onezerokingPuzzle;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.VirtualStore;
import in.veltafen.inappnew.InAppPopupMangerNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game with in-app on (and the level map, where the coin board is). */
@RunWith(RobolectricTestRunner.class)
public class InAppTest {
	Device device = home(game -> {
		game.setInAppEnabled(true);
		game.setLevelScreenType(SpiceGame.LevelScreenType.MAP);
	});

	static void setCoins (int coins) {
		// Stores the count as a string under the in-app coins key, and the tests read it back as a
		// number through getInAppCoins.
		CloudSynchronizer.getInstance().push(CloudSyncConstats.NO_OF_INAPP_COINS, "" + coins);
	}

	InAppPopupMangerNew popUps () {
		return InAppPopupMangerNew.getInstance(game(device), device.stage());
	}

	Actor buyButton () {
		return device.find(a -> "inapp/buy.png".equals(Device.file(a)));
	}

	@Test
	public void itemsLoadAndTheMapShowsTheCoins () {
		assertNotNull(InAppAssets.coinBoardTexture);
		assertEquals("Bomb", VirtualStore.getInstance().getItemForName("bomb_pack").getName());
		assertEquals(50, VirtualStore.getInstance().getItemForName("paint_pack").getCost());
		setCoins(120);
		map(device, 2); // no walk from level 1 to 2
		assertNotNull(device.find(a -> "inapp/coin_board.png".equals(Device.file(a))));
		assertNotNull(device.find("120"));
	}

	@Test
	public void theCoinShopShowsThePacksAndMoneyBuysNothing () {
		setCoins(30);
		popUps().showPurchasePopup();
		device.run(1);
		for (String text : new String[] {"Coin Shop", "You have 30 Coins", "100", "250", "1000"})
			assertNotNull(text, device.find(text));
		// The balance must still be 30 after the dollar button is tapped, which shows that paying
		// money adds no coins here.
		device.tap(device.find(a -> "inapp/dollarButton.png".equals(Device.file(a)))).run(1);
		assertEquals(30, CloudSynchronizer.getInstance().getInAppCoins());
	}

	@Test
	public void anItemBoughtWithCoinsTakesTheCoins () {
		setCoins(200);
		int bombs = VirtualStore.getInstance().getItemCount("bomb_pack");
		popUps().showItemPurchasePopup("bomb_pack");
		device.run(1);
		assertNotNull(device.find("X 3 = "));
		device.tap(buyButton()).run(1);
		// Starting from 200 coins, 50 are left, so the bomb pack cost 150 and added three bombs to
		// the count read before the purchase.
		assertEquals(50, CloudSynchronizer.getInstance().getInAppCoins());
		assertEquals(bombs + 3, VirtualStore.getInstance().getItemCount("bomb_pack"));
		assertNotNull(device.find("Bomb " + (bombs + 3)));

		popUps().showItemPurchasePopup("bomb_pack");
		// With only 50 coins left, less than the 150 the pack costs, the second buy is refused and
		// the balance stays at 50.
		device.run(1).tap(buyButton()).run(1);
		assertNotNull(device.find("Not Enough Coins"));
		assertEquals(50, CloudSynchronizer.getInstance().getInAppCoins());
	}
}
