package in.veltafen.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.PersistanceStoreConstants;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.device.Device;
import in.veltafen.gamepopupsnew.ShareNewPopup;
import in.veltafen.newscreens.implemtation.HomeScreenBasic;
import in.veltafen.newscreens.implemtation.HomeScreenGalaxyTheme;
import in.veltafen.onezerokingPuzzle.MainActivity;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.SpiceTimeUtils;
import org.junit.Test;

/** The home screens a game's factory may give, in a game that turns coupons on (the old and basic homes then show
 * their coupon buttons). */
public class OtherHomeScreensTest extends RunningApp {
	public static class CouponGame extends MainActivity {
		@Override
		public void initializeGame () {
			super.initializeGame();
			game.enableCouponSystem(true);
		}
	}

	/** Settings leads to the settings screen. With no coupon earned, help-friends tells to play for some; redeem asks
	 * for one; with coupons earned (at level 5), help-friends offers one to send. */
	void settingsAndCoupons (Screen home) {
		leadsTo(home, "settings", "SettingScreenSimple");
		PersistenceData.getInstance().setString(PersistanceStoreConstants.COUPONS_GENERATED_LIST, "NULL");
		PersistenceData.getInstance().setString(PersistanceStoreConstants.COUPON_GENERATED_FOR_LEVEL + 5, "NO");
		show(home);
		String playMore = "Play More\n to Generate more\nCoupons.";
		device.tap(device.findRegion("home_coupon")).run(1);
		assertNotNull(device.find(playMore));
		device.until(() -> device.find(playMore) == null, 6); // it goes by itself
		device.tap(device.findRegion("home_coupon_redeem_button")).run(1);
		assertNotNull(device.find("Ask For Coupons\n& Unlock"));
		device.tap(device.findRegion("close")).run(1);
		CouponManger.getInstance().GenerateCouponsForLevelIfPossible(5, generated -> {});
		device.tap(device.findRegion("home_coupon")).run(1);
		assertNotNull(device.find("Send Coupon\nto a Friend"));
	}

	@Test
	public void oldHomeLeadsToTheGameSettingsAndCoupons () {
		start(CouponGame.class);
		Screen home = HomeScreen.getInstance(game, ScreenNames.homeScreenName);
		leadsTo(home, "arcade", "GameScreen");
		assertEquals(1, ScreenManager.getCurrentGameScreen().getLevel());
		settingsAndCoupons(home);
	}

	@Test
	public void basicHomeLeadsToLevelsSettingsAndCoupons () {
		start(CouponGame.class);
		Screen home = show(new HomeScreenBasic(game, ScreenNames.homeScreenName));
		Actor play = device.findRegion("arcade");
		assertEquals(Device.WIDTH / 2, play.getX() + play.getWidth() / 2, 0.5f); // centred by the ratio
		leadsTo(home, "arcade", "LevelsScreen");
		settingsAndCoupons(home);
	}

	@Test
	public void galaxyHomeLeadsToLevelsSettingsHelpAndOffersSharingOnTheSecondVisit () {
		start(CouponGame.class);
		Screen home = show(new HomeScreenGalaxyTheme(game, ScreenNames.homeScreenName));
		assertNull(device.find(a -> a instanceof ShareNewPopup));
		leadsTo(home, "arcade", "LevelsScreen");
		leadsTo(home, "settings", "SettingScreenSimple");
		leadsTo(home, "help", "HelpScreenBasicGalary2");
		show(new HomeScreenGalaxyTheme(game, ScreenNames.homeScreenName));
		assertNotNull(device.find(a -> a instanceof ShareNewPopup));
		int coins = CloudSynchronizer.getInstance().getInAppCoins();
		device.run(1).tap(device.findRegion("share")).run(1);
		assertEquals(SpiceTimeUtils.getDateYYYYMMDD(), PersistenceData.getInstance().getString("ShareDate", null));
		assertEquals(coins + 100, CloudSynchronizer.getInstance().getInAppCoins());
	}
}
