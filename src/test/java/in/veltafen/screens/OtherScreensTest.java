/*
 * Shows each help, settings or splash screen directly on the Robolectric device set up by home()
 * and game(device), then checks it with taps at stage points, BACK and the device's actor tree.
 * Both help tests share pages(), which expects the board on its first page, requires the left
 * arrow only after paging forward, and leaves through BACK to home.
 */
package in.veltafen.screens;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.newscreens.implemtation.HelpScreenBasicGalary;
import in.veltafen.newscreens.implemtation.HelpScreenGalary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help, settings and splash screens a game's factory or their public call may give. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	Device device = home();
	SpiceGame game = game(device);

	/** Pages forward (tapped twice quickly, which moves one page) and back with the board's arrows (the left one shows
	 * from page 2 on), then BACK goes home. */
	void pages (String page2) {
		assertNull(leftArrow());
		device.tap(609, 354).tap(609, 354).run(1);
		assertNotNull(leftArrow());
		// With page2 null the text check is skipped; otherwise some on-screen actor's text, with
		// null read as "null", must start with page2.
		assertTrue(page2 == null || device.find(a -> onScreen(a) && String.valueOf(Device.text(a)).startsWith(page2)) != null);
		device.tap(180, 354).run(1);
		assertNull(leftArrow());
		home(device.back());
	}

	Actor leftArrow () {
		// getX() is relative to the parent, so this matches a visible back-region actor that sits
		// left of its parent's origin yet is still on screen.
		return device.find(a -> "back".equals(Device.region(a)) && a.isVisible() && onScreen(a) && a.getX() < 0);
	}

	static boolean onScreen (Actor a) {
		// This is the bottom-left corner in stage coordinates; an x of 720 already counts as off
		// screen.
		float x = a.localToStageCoordinates(new Vector2()).x;
		return x >= 0 && x < Device.WIDTH;
	}

	@Test
	public void galleryHelpPagesAndGoesHome () {
		show(device, new HelpScreenGalary(game, ScreenNames.HelpScreenName));
		pages("King");
	}

	@Test
	public void basicGalleryHelpPagesAndGoesHome () {
		show(device, new HelpScreenBasicGalary(game, ScreenNames.HelpScreenName));
		pages(null);
	}

	@Test
	public void oldSettingsTogglesSoundAndNotificationsAndGoesHome () {
		show(device, SettingsScreen.getInstance(game, ScreenNames.settingsScreenName));
		device.tap(492, 350);
		assertFalse(CloudSynchronizer.getInstance().isSoundEnabled());
		assertNotNull(device.findRegion("off"));
		device.tap(492, 670);
		assertFalse(game.getNotificationStatusListener().getNotificationStatus());
		home(device.back());
	}

	@Test
	public void oldSplashGoesHome () {
		show(device, new SpiceSplashScreen(game, ScreenNames.splashScreenName));
		// Waits up to 15 s for any screen other than the splash, then allows one more second for
		// that screen to be HOME.
		device.until(() -> !(device.screen() instanceof SpiceSplashScreen), 15).untilScreen(HOME, 1);
	}
}
