package in.veltafen.onezerokingPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.device.Device;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.gamename.view.GameGridView;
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
	static final String HOME = "HomeScreenTetraBlockTheme";
	Device d;

	/** Starts the app and closes the daily reward popup if the home screen shows one. */
	void home () {
		d = new Device(MainActivity.class).untilScreen(HOME, 15).run(2);
		Actor close = d.findRegion("close");
		if (close != null) d.tap(close).until(() -> d.findRegion("close") == null, 3);
	}

	@Test
	public void soundToggleStopsAndStartsTheMusicAndIsStored () throws Exception {
		home();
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
		home();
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
		d.back().untilScreen(HOME, 5);
	}

	@Test
	public void helpGallerySlidesBothWaysAndBackGoesHome () {
		home();
		d.tap(d.findRegion("help")).untilScreen("HelpScreenBasicGalary2", 5);
		assertEquals(ScreenNames.HelpScreenName, PersistenceData.getInstance().getString(ScreenNames.CURRENT_SCREEN, null));
		d.until(() -> shows("tutorials/chocobar-tutorial.jpg"), 1);
		// the gallery counts the new page a frame after the slide ends: a finger is no quicker than that
		d.tap(d.findRegion("forward_icon")).until(() -> shows("tutorials/paint-power-tutorial.png"), 3).run(0.2f);
		d.tap(d.findRegion("back_icon")).until(() -> shows("tutorials/chocobar-tutorial.jpg"), 3);
		d.back().untilScreen(HOME, 5);
	}

	/** Whether the slide at the middle of the stage shows the tutorial image from this file. */
	boolean shows (String file) {
		return d.find(a -> a.getParent().getX() == Device.WIDTH / 2 && file.equals(Device.file(a))) != null;
	}

	/** ScreenManager.end() calls System.exit(0): a security manager turns that call into an exception. */
	@Test
	public void homeBackExitsTheAppButASecondQuickPressIsIgnored () {
		home();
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
			d.back().back().untilScreen(HOME, 1); // the second press, within 400 ms of the first, is ignored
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
		home();
		d.app.onBackPressed();
		d.untilScreen(HOME, 1);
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
		home();
		PersistenceData.getInstance().setInteger("WinCount", wins);
		d.tap(d.findRegion("arcade")).untilScreen("LevelsScreen", 5);
		d.tap(d.find("2")).untilScreen("GameScreen", 5).run(0.5f);
		d.tap(d.findRegion("playon")).until(() -> d.findRegion("playon") == null, 3);
		place(9, 0, 0);
		place(4, 0, 3);
		place(2, 0, 5);
		place(4, 0, 6);
		d.until(() -> d.find(a -> a instanceof WinPopUp) != null, 10);
		return CloudSynchronizer.getInstance().getInAppCoins();
	}

	/** Drags the piece with this many tiles so that its first tile lands on cell (row, col), per jobs.md §3.9: a held
	 * piece grows to scale 0.95 and sits 1.5 tiles left of and 0.1 stage heights above the finger, each scaled. */
	void place (int tiles, int row, int col) {
		Vector2 grid = d.find(a -> a instanceof GameGridView).localToStageCoordinates(new Vector2());
		float t = d.find(a -> a instanceof Tile).getWidth(), s = 0.95f;
		Actor piece = d.find(a -> a instanceof Shape && ((Group)a).getChildren().size == tiles);
		Vector2 from = piece.localToStageCoordinates(new Vector2(t / 2, t / 2));
		d.drag(from.x, from.y, grid.x + (col + 0.4f + 1.5f * s) * t, grid.y + (row + 0.4f) * t - 0.1f * Device.HEIGHT * s, 0.3f)
			.run(0.3f);
	}
}
