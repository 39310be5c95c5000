package in.veltafen.onezerokingPuzzle;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.device.Device;
import in.veltafen.popUps.ReviewPopUp;
import in.veltafen.popUps.WinPopUp;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.SpiceTimeUtils;
import java.lang.reflect.Field;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, help, leaving the app, and the review and share prompts after a win. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	Device d = home();

	@Test
	public void soundToggleStopsAndStartsTheMusicAndIsStored () throws Exception {
		d.tap(d.findRegion("settings")).untilScreen("SettingScreenSimple", 5);
		Field field = AudioManager.class.getDeclaredField("bg_Music");
		field.setAccessible(true);
		Music music = (Music)field.get(null);
		Actor sound = d.findRegion("on"); // the first of the two toggles
		assertTrue(music.isPlaying());
		d.tap(sound);
		assertEquals("off", Device.region(sound));
		assertFalse(CloudSynchronizer.getInstance().isSoundEnabled());
		assertFalse(music.isPlaying());
		d.tap(sound);
		assertEquals("on", Device.region(sound));
		assertTrue(CloudSynchronizer.getInstance().isSoundEnabled());
		assertTrue(music.isPlaying());
	}

	@Test
	public void notificationToggleIsStoredWhereThePushReceiverReadsItAndBackGoesHome () {
		d.tap(d.findRegion("settings")).untilScreen("SettingScreenSimple", 5);
		Actor notification = d.actors().stream().filter(a -> "on".equals(Device.region(a))).skip(1).findFirst().get();
		SharedPreferences receiverPreferences = d.app.getSharedPreferences(d.app.getPackageName(), 0);
		String key = d.app.getPackageName() + "_isNotificationEnable";
		d.tap(notification);
		assertEquals("off", Device.region(notification));
		assertFalse(CloudSynchronizer.getInstance().isNotificationEnabled());
		assertFalse(receiverPreferences.getBoolean(key, true));
		d.tap(notification);
		assertEquals("on", Device.region(notification));
		assertTrue(receiverPreferences.getBoolean(key, false));
		home(d.back());
	}

	@Test
	public void helpGallerySlidesBothWaysAndBackGoesHome () {
		d.tap(d.findRegion("help")).untilScreen("HelpScreenBasicGalary2", 5);
		assertEquals(ScreenNames.HelpScreenName, PersistenceData.getInstance().getString(ScreenNames.CURRENT_SCREEN, null));
		d.until(() -> slideShows("tutorials/chocobar-tutorial.jpg"), 5);
		// the gallery counts the new page a frame after the slide ends: a finger is no quicker than that
		d.tap(d.findRegion("forward_icon")).until(() -> slideShows("tutorials/paint-power-tutorial.png"), 5).run(0.2f);
		d.tap(d.findRegion("back_icon")).tap(d.findRegion("back_icon")) // a second quick tap leaves the first one's move alone
			.until(() -> slideShows("tutorials/chocobar-tutorial.jpg"), 5);
		home(d.back());
	}

	/** Whether the slide at the middle of the stage shows the tutorial image from this file. */
	boolean slideShows (String file) {
		return d.find(a -> a.getParent().getX() == Device.WIDTH / 2 && file.equals(Device.file(a))) != null;
	}

	/** ScreenManager.end() calls System.exit(0): a security manager turns that call into an exception. */
	@Test
	public void homeBackExitsTheAppButASecondQuickPressIsIgnored () {
		d.tap(d.findRegion("settings")).untilScreen("SettingScreenSimple", 5);
		int[] exit = {-1};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission (Permission permission) {
			}

			@Override
			public void checkExit (int status) {
				exit[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home(d.back().back()); // the second press, within 400 ms of the first, is ignored
			assertEquals(-1, exit[0]);
			d.run(0.5f);
			assertThrows(RuntimeException.class, d::back);
			assertEquals(0, exit[0]);
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void activityBackOnlyReachesTheAdsHandler () {
		d.app.onBackPressed();
		home(d);
		assertFalse(d.app.isFinishing());
	}

	@Test
	public void reviewPromptOnTheThirdWinOpensTheStorePageAndPaysItsReward () {
		int coins = win(2);
		d.tap(d.findRegion("feedback"));
		assertTrue(PersistenceData.getInstance().getBoolean("ReviewApp", false));
		assertEquals(coins + 200, CloudSynchronizer.getInstance().getInAppCoins());
		Intent store = shadowOf(d.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + d.app.getPackageName(), store.getDataString());
	}

	@Test
	public void sharePromptOnTheSixthWinOpensTheShareChooser () {
		int coins = win(5);
		assertNull(d.find(a -> a instanceof ReviewPopUp));
		d.tap(d.findRegion("share"));
		assertEquals(coins + 100, CloudSynchronizer.getInstance().getInAppCoins());
		assertEquals(SpiceTimeUtils.getDateYYYYMMDD(), PersistenceData.getInstance().getString("ShareDate", null));
		Intent chooser = shadowOf(d.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + d.app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** With this many wins stored, wins level 2 (8x8, reach 100 points) by filling rows 0 and 1 with four of its pieces,
	 * and answers the coins held once the win popup shows. */
	int win (int wins) {
		PersistenceData.getInstance().setInteger("WinCount", wins);
		play(levels(d), 2);
		place(d, 9, 0, 0);
		place(d, 4, 0, 3);
		place(d, 2, 0, 5);
		place(d, 4, 0, 6);
		shows(d, WinPopUp.class);
		return CloudSynchronizer.getInstance().getInAppCoins();
	}
}
