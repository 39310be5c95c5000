/*
 * Shows a splash screen whose progress strip slides in while game assets load, then switches to
 * the home screen. Each frame, render fetches the leaderboard once the SDK is ready, starts asset
 * loading after about 0.9 seconds, and, once assets are complete, moves on when the SDK is ready,
 * cloud sync is off, or a wait limit passes. The constructor counts launches in persistent storage
 * and raises the wait limit on first install. loadHomeScreen clears that first-install flag and
 * starts the strip's slide; the screen switch runs only when the slide ends.
 */
package in.veltafen.newscreens.implemtation;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.Assets.SplashAssets;
import in.veltafen.basicScreens.AbstractSplashScreen;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebooknew.FbHandlerNew;
import in.veltafen.game.SpiceGame;
import in.veltafen.inapp.VirtualStore;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.screens.ScreenManager;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;
import in.veltafen.utils.SpiceStringUtils;
import in.veltafen.utils.SpiceUtils;

public class SplashScreenProgressBar extends AbstractSplashScreen {

	/**
	 * Loading strip. It starts almost fully off the left edge and is animated to x = 0 before the
	 * home screen is loaded.
	 */
	private SmartModel greenLineImage;
	/**
	 * Guards the leaderboard fetch so it runs at most once, on the first frame that sees the SDK
	 * initialized.
	 */
	private boolean FBInitialized = false;
	/**
	 * Set at the start of loadHomeScreen so the per-frame check starts the transition only once,
	 * even while the slide is still running.
	 */
	boolean HomeScreenLoaded = false;
	/**
	 * Seconds to wait for the SDK when cloud sync is on: 10 normally, 50 on first install.
	 */
	int MaxWaitTime = 10;

	public SplashScreenProgressBar(SpiceGame game, String screenName) {

		super(game, screenName);
		setSecondsTime(0f);
		setBackgroundTexture(SplashAssets.splashBackGroundTexture);
		addScreenElements();
		MaxWaitTime = 10;
		// Adds one to the stored launch counter; the next statement stores a string built from the
		// new count by getNStringForInt with 5, which loadHomeScreen pushes to cloud sync.
		PersistenceData.getInstance().setInteger("NUMBER_OF_GAMEPLAY_INT",
				PersistenceData.getInstance().getInteger("NUMBER_OF_GAMEPLAY_INT", 0) + 1);
		PersistenceData.getInstance().setString("NUMBER_OF_GAMEPLAY",
				SpiceStringUtils.getNStringForInt(
						PersistenceData.getInstance().getInteger("NUMBER_OF_GAMEPLAY_INT", 0), 5));
		// Defaults to true when unset, so a fresh install waits up to 50 seconds; loadHomeScreen
		// stores false, so later launches use 10.
		Boolean FirstInstall = PersistenceData.getInstance().getBoolean("FirstInstall", true);
		if (FirstInstall)
			MaxWaitTime = 50;
	}

	private void addScreenElements() {
		greenLineImage = SpiceGraphicsUtils.getSmartImage(SplashAssets.loadingTexture);
		greenLineImage.setWidth(getStage().getWidth());
		// With a stage width of 1000, x = -980, so only the last 20 pixels of the full-width strip
		// show at the left edge; y is 562 converted from target-layout units to the device.
		greenLineImage.setPosition(-getStage().getWidth() * 0.98f, SpiceUIUtils.convertFromTargetToActualDevice(562f));
		getStage().addActor(greenLineImage);
	}

	@Override
	public void render(float theDeltaTime) {
		super.render(theDeltaTime);
		if (!FBInitialized && game.isSdkInitialized()) {
			FBInitialized = true;

			FbHandlerNew.fetchLeaderBoard(game);
		}
		if (AssetsLoader.isAssetLoadComplete) {
			// Example: cloud sync on, SDK not ready, first install: the home screen starts on the
			// first frame after 50 seconds.
			if (game.isSdkInitialized() || !game.isCloudSyncOn() || getSecondsTime() > MaxWaitTime) {
				if (AssetsLoader.isAssetLoadComplete) {
					if (!HomeScreenLoaded) {
						loadHomeScreen();
					}
				}
			}
		}

		// Runs every frame after 0.9 seconds; loadAllAssets only creates a loader while
		// isAssetLoadComplete is still false.
		if (getSecondsTime() > 0.9f) {
			loadAllAssets();
		}
	}

	private void loadAllAssets() {
		if (!AssetsLoader.isAssetLoadComplete) {
			AssetsLoader assetsObj = new AssetsLoader(game);
			assetsObj.loadAllAssets();
		}

	}

	private void loadHomeScreen() {
		// Set first so frames rendered during the slide animation do not re-enter this method.
		HomeScreenLoaded = true;
		CloudSynchronizer.getInstance().push("NUMBER_OF_GAMEPLAY",
				PersistenceData.getInstance().getString("NUMBER_OF_GAMEPLAY", "00001"));
		// The SDK is not ready here when the timeout or cloud sync being off let the splash
		// through; the wait time is logged only if the logger has a store.
		if (game.isSdkInitialized() == false) {
			if (SpiceLoggerAgent.store != null) {
				SpiceLoggerAgent.logCustomEvent("Sdk_NOT_Intialized", "TimeWaited=" + getSecondsTime());
			}
		} else {
			// Gives the player a NOTIFICATION_PERCENTAGE only once: a value from
			// getRandomNumberBetweenRange(1, 1000) formatted by getNStringForInt with 4. An
			// existing value is kept.
			if (CloudSynchronizer.getInstance().fetch("NOTIFICATION_PERCENTAGE") == null) {
				CloudSynchronizer.getInstance().push("NOTIFICATION_PERCENTAGE", SpiceStringUtils.getNStringForInt(
						SpiceUtils.getRandomNumberBetweenRange(1, 1000),
						4));
			}
		}
		PersistenceData.getInstance().setBoolean("FirstInstall", false);
		// Runs after the slide finishes. It clears the strip's actions, initializes the store only
		// when in-app purchases are enabled, then loads the home screen.
		Action loadAction = new Action() {
			@Override
			public boolean act(float delta) {
				greenLineImage.clearActions();
				if (game.isInAppEnabled())
					VirtualStore.getInstance().initialize(game);
				ScreenManager.loadNewHomeScreen();
				return false;
			}
		};
		// The slide takes half of ScreenManager.splashTime; the home screen is loaded only after
		// it completes.
		greenLineImage.addAction(Actions.sequence(Actions.moveTo(0, greenLineImage.getY(), ScreenManager.splashTime / 2f), loadAction));
	}

}
