package in.veltafen.screens;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.PersistanceStoreConstants;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamepopupsnew.ShareNewPopup;
import in.veltafen.newscreens.implemtation.HomeScreenBasic;
import in.veltafen.newscreens.implemtation.HomeScreenGalaxyTheme;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.SpiceTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screens a game's factory may give, in a game that turns coupons on (the old and basic homes then show
 * their coupon buttons). */
@RunWith(RobolectricTestRunner.class)
public class OtherHomeScreensTest {
	Device device = home(game -> game.enableCouponSystem(true));
	SpiceGame game = game(device);

	/** Shows the screen, taps its button drawing this region, which its design position scaled by AppSettings' ratio
	 * keeps on the 720x1280 display, and waits for the screen it leads to. */
	void leadsTo (Screen from, String region, String to) {
		show(device, from);
		Actor button = device.findRegion(region);
		Vector2 p = button.localToStageCoordinates(new Vector2());
		assertTrue(Device.describe(button), p.x >= 0 && p.y >= 0 && p.x + button.getWidth() <= Device.WIDTH
			&& p.y + button.getHeight() <= Device.HEIGHT);
		device.tap(button).untilScreen(to, 10);
	}

	/** Settings leads to the settings screen. With no coupon earned, help-friends tells to play for some; redeem asks
	 * for one; with coupons earned (at level 5), help-friends offers one to send. */
	void settingsAndCoupons (Screen home) {
		leadsTo(home, "settings", "SettingScreenSimple");
		PersistenceData.getInstance().setString(PersistanceStoreConstants.COUPONS_GENERATED_LIST, "NULL");
		PersistenceData.getInstance().setString(PersistanceStoreConstants.COUPON_GENERATED_FOR_LEVEL + 5, "NO");
		show(device, home);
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
		Screen home = HomeScreen.getInstance(game, ScreenNames.homeScreenName);
		leadsTo(home, "arcade", "GameScreen");
		assertEquals(1, ScreenManager.getCurrentGameScreen().getLevel());
		settingsAndCoupons(home);
	}

	@Test
	public void basicHomeLeadsToLevelsSettingsAndCoupons () {
		Screen home = show(device, new HomeScreenBasic(game, ScreenNames.homeScreenName));
		Actor play = device.findRegion("arcade");
		assertEquals(Device.WIDTH / 2, play.getX() + play.getWidth() / 2, 0.5f); // centred by the ratio
		leadsTo(home, "arcade", "LevelsScreen");
		settingsAndCoupons(home);
	}

	@Test
	public void galaxyHomeLeadsToLevelsSettingsHelpAndOffersSharingOnTheSecondVisit () {
		Screen home = show(device, new HomeScreenGalaxyTheme(game, ScreenNames.homeScreenName));
		assertNull(device.find(a -> a instanceof ShareNewPopup));
		leadsTo(home, "arcade", "LevelsScreen");
		leadsTo(home, "settings", "SettingScreenSimple");
		leadsTo(home, "help", "HelpScreenBasicGalary2");
		show(device, new HomeScreenGalaxyTheme(game, ScreenNames.homeScreenName));
		assertNotNull(device.find(a -> a instanceof ShareNewPopup));
		int coins = CloudSynchronizer.getInstance().getInAppCoins();
		device.run(1).tap(device.findRegion("share")).run(1);
		assertEquals(SpiceTimeUtils.getDateYYYYMMDD(), PersistenceData.getInstance().getString("ShareDate", null));
		assertEquals(coins + 100, CloudSynchronizer.getInstance().getInAppCoins());
	}
}
