/*
 * Shows the splash background with a thin loading bar, then polls on every frame until assets are
 * loaded and either the SDK is ready, cloud sync is off, or MaxWaitTime has passed. On the first
 * frame that qualifies, it may start a Facebook login, seeds a cloud value, and clears the
 * first-install flag. It then runs the bar's second growth step, whose trailing action opens the
 * home screen. Assets load synchronously inside render, so that hand-off comes one frame after
 * loading at the earliest.
 */
package in.veltafen.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.Assets.SplashAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.facebook.FbHandler;
import in.veltafen.game.SpiceGame;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceUIUtils;
import in.veltafen.utils.SpiceStringUtils;
import in.veltafen.utils.SpiceUtils;

public class SpiceSplashScreen extends BasicScreen {
	boolean spiceLoad=false;
	boolean connectionAttempted=false;
	int isUserFbConnected=-1;
	SpiceGame game;
	int MaxWaitTime;
	Image greenLineImage;
	public SpiceSplashScreen(SpiceGame game, String screenName) {
		super(game, screenName, SplashAssets.splashBackGroundTexture);
		this.game=game;
		setSecondsTime(0);
		// A first install waits up to 50 instead of 10, compared against getSecondsTime, before
		// going on without the SDK.
		MaxWaitTime=10;
		Boolean FirstInstall=PersistenceData.getInstance().getBoolean("FirstInstall", true);
		if(FirstInstall)
		{
			MaxWaitTime=50;
		}
		greenLineImage=new Image(SplashAssets.loadingTexture);
		greenLineImage.setPosition(0, SpiceUIUtils.convertFromTargetToActualDevice(562));
		greenLineImage.setSize(SpiceUIUtils.convertFromTargetToActualDevice(6), SpiceUIUtils.convertFromTargetToActualDevice(7));
		getStage().addActor(greenLineImage);
		// scaleBy adds to scaleX, and this step and the one in render each add W/(2w): with w=6
		// and W=720 the scale goes 1, 61, 121, ending at width w+W.
		greenLineImage.addAction(Actions.sequence(Actions.scaleBy(AppSettings.SCREEN_W/(greenLineImage.getWidth()*2), 0, ScreenManager.splashTime/2)));
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		
		// spiceLoad lets this block run once, and the timeout clause lets the splash continue
		// without an initialized SDK.
		if(getSecondsTime()>1&&AssetsLoader.isAssetLoadComplete&&(game.isSdkInitialized()||!game.isCloudSyncOn()||getSecondsTime()>MaxWaitTime)&&!spiceLoad){
			if(game.isSocialEnabled()){
				isUserFbConnected = FbHandler.isUserFBConnected(game);
				if(isUserFbConnected == 1)
				{
					connectionAttempted = FbHandler.loginWithfb(game, -1);
				}
			}
			Action loadAction=new Action() {
				
				@Override
				public boolean act(float delta) {
					if(game.isInAppEnabled()){
                    }
                    // Retries the login only when the attempt in render returned false.
                    if(game.isSocialEnabled() && !connectionAttempted)
					{
						if(isUserFbConnected == 1) {

							FbHandler.loginWithfb(game, -1);

						}
					}
					ScreenManager.loadHomeScreen();
					return false;
				}
			};
			// A missing SDK is logged with the time waited; the cloud value is seeded only once
			// the SDK is ready and none exists yet.
			if(!game.isSdkInitialized())
			{
				if(SpiceLoggerAgent.store!=null)
					SpiceLoggerAgent.logCustomEvent("Sdk_NOT_Intialized","TimeWaited="+getSecondsTime());
			}
			else if(CloudSynchronizer.getInstance().fetch("NOTIFICATION_PERCENTAGE")==null){
				CloudSynchronizer.getInstance().push("NOTIFICATION_PERCENTAGE", SpiceStringUtils.getNStringForInt(SpiceUtils.getRandomNumberBetweenRange(1, 1000),4));
			}
			PersistenceData.getInstance().setBoolean("FirstInstall", false);
			greenLineImage.addAction(Actions.sequence(Actions.scaleBy(AppSettings.SCREEN_W/(greenLineImage.getWidth()*2), 0, ScreenManager.splashTime/2),loadAction));
			SettingsScreen.getInstance(game, ScreenNames.settingsScreenName);
			spiceLoad=true;
		}
		// Sets the flag after a synchronous load so the check above can pass on a later frame.
		if(getSecondsTime()>1&&!AssetsLoader.isAssetLoadComplete){
			AssetsLoader assetsObj=new AssetsLoader(game);
			assetsObj.loadAllAssets();
			AssetsLoader.isAssetLoadComplete=true;
		}

	}

}
