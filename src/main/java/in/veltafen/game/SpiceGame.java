/*
 * Base game class that holds feature flags, SDK, ads and analytics hooks, and level progress, and
 * drives startup. The constructor asks the subclass for its GameData through getGameUtilities,
 * which runs before the subclass's own field initialisers, then sets up the screen manager, cloud
 * sync, leaderboards and the virtual store. create, which libGDX calls when the application
 * starts, applies settings, queues the game's assets, optionally initialises Facebook app requests
 * and coin packs, loads the splash assets and shows the splash screen. Level progress and the
 * sound and notification settings are read from and written to CloudSynchronizer.
 */
package in.veltafen.game;

import com.badlogic.gdx.Game;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.VideoAdsMediation.VideoADsInterface;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.facebook.FBAppRequestManager;
import in.veltafen.facebook.FacebookHelper;
import in.veltafen.facebook.LivesUtils;
import in.veltafen.inapp.SpiceGameCoinPacksDefinitions;
import in.veltafen.inapp.VirtualStore;
import in.veltafen.logging.MISLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.sdk.Interfaces.GoogleAnalytics;
import in.veltafen.social.utils.SdkInterface;
import in.veltafen.utils.NotifStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpiceGame extends Game {

	private SdkInterface sdkObject;
	private LeaderBoards leaderBoards;

	private boolean isEnabledBackButton = false;
	private boolean isScoringInAscendingOrder = false;
	private boolean sdkInitialized = false;
	private boolean cloudSyncOn;
	private boolean inAppEnabled;
	private boolean socialEnabled;
	private boolean allLevelOpen;
	private JSONObject abPropObject;
	private VideoADsInterface videoAds;
	private GoogleAnalytics googleAnalytics;

	private int currentLevel;

	private boolean isFbNotificationEnabled;
	private LevelScreenType levelScreenType;

	private String iconPath;

	public boolean isFbNotificationEnabled() {
		return isFbNotificationEnabled;
	}

	public void setFbNotificationEnabled(boolean isFbNotificationEnabled) {
		this.isFbNotificationEnabled = isFbNotificationEnabled;
	}
 

	public boolean isScoringAscending() {
		return isScoringInAscendingOrder;
	}

	public void enableScoringInAscendingOrder(boolean value) {
		isScoringInAscendingOrder = value;
	}

	public boolean isBackButtonEnabled() {
		return isEnabledBackButton;
	}

	public void enableBackButton(boolean value) {
		isEnabledBackButton = value;
	}

	/**
	 * Level-select layouts; the constructor defaults to GRID.
	 */
	public enum LevelScreenType {
		GRID, MAP, StairMap
	}

	
	
	public LevelScreenType getLevelScreenType() {
		return levelScreenType;
	}

	public void setLevelScreenType(LevelScreenType levelScreenType) {
		this.levelScreenType = levelScreenType;
	}
	private List<String> skusList;

	private boolean isNetworkAvailable;

	private boolean isCouponActive = false;

	private SpiceGameCoinPacksDefinitions spiceGameCoinPacksDefinitions;

	private NotifStatus notifStat;

	private FacebookHelper faceBookHelper;

	
	GameData gameData;
	
	/**
	 * Both the level count and the screen factory come from the GameData that the subclass
	 * supplied in the constructor.
	 */
	public int getTotalLevels() {
		return gameData.getMAxLevels();
	}

	/**
	 * Gives the game screen factory of the extended game
	 */
	public AbstractGameScreenFactory getGameScreenFactory() {
		return gameData.getGameFactory();
	}

	

	int lives;
	AssetsLoader resourceManager;
	public final LivesUtils livesUtils;
	
	public SpiceGame() {
		setLevelScreenType(LevelScreenType.GRID);
		// gameData is assigned first because getTotalLevels and getGameScreenFactory read it.
		gameData = getGameUtilities();
		
		ScreenManager.setUp(this);
		CloudSynchronizer.initialize(this);
		setLeaderBoards(new LeaderBoards(this));
		// An overridable hook called from the constructor, so an override runs before the
		// subclass's fields are initialised.
		setQueryInventoryFinishedCallBack();
		livesUtils = new LivesUtils();
		VirtualStore.getInstance().setGame(this);

	}

	abstract public GameData getGameUtilities();

	@Override
	public void create() {

		MISLogger.logSettings();
		AppSettings.setUp();
		AssetsLoader.addToAssetsToLoadList(gameData.getGameAssets());

		// App requests start only when both social and Facebook notifications are enabled; the
		// setters must be called before create for this to apply.
		if (isSocialEnabled()) {
			if (isFbNotificationEnabled) {
				try {
					FBAppRequestManager.getInstance().initialize();
				} catch (JSONException e) {
					// A JSON failure is printed and startup continues without app requests.
					e.printStackTrace();
				}
			}
		}
		// Without in-app purchases the coin pack definitions stay null, and so does their getter.
		if (isInAppEnabled())
			spiceGameCoinPacksDefinitions = new SpiceGameCoinPacksDefinitions(this);
		AssetsLoader assetsObj = new AssetsLoader(this);
		assetsObj.loadSplashAssets();

		// The splash screen is shown only after its assets have been loaded.
		ScreenManager.loadSplashScreen();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void render() {
		super.render();
	}

	public void setSdkInitialized() {
		System.out.println("SpiceGame setSdkInitialized");
		this.sdkInitialized = true;
		boolean result = CloudSynchronizer.getInstance()
				.isNotificationEnabled();
		
		boolean result1 = CloudSynchronizer.getInstance()
				.isSoundEnabled();
	}

	public boolean isSdkInitialized() {
		return sdkInitialized;
	}

	public boolean isCloudSyncOn() {
		return cloudSyncOn;
	}

	public void setCloudSyncOn(boolean value) {
		cloudSyncOn = value;
	}

	/**
	 * With all levels open this returns the total level count; otherwise it returns the stored
	 * progress, and a stored value of 0 or less is replaced by 2, saved and returned.
	 */
	public int getMaxLevelReached() {
		int UnLockedLevel = 0;
		if (isAllLevelsOpen())
			UnLockedLevel = getTotalLevels();
		else {
			UnLockedLevel = CloudSynchronizer.getInstance().getLevelReached();

			System.out.println("UnLocked Levels : " + UnLockedLevel);
			if (UnLockedLevel <= 0) {
				UnLockedLevel=2;
				CloudSynchronizer.getInstance().setLevelReached(UnLockedLevel);
				
			}
		}

		return UnLockedLevel;
	}

	/**
	 * Example with 10 levels: result false at level 5 stores 5; true at level 5 stores 6; true at
	 * level 10 stores nothing, because the count is not greater than 10.
	 */
	public  void setMaxLevelReached(boolean result,int iCurrentLevel) {
		if(!result)
			CloudSynchronizer.getInstance().setLevelReached(iCurrentLevel);
		else  if(result && getTotalLevels()> iCurrentLevel)
			CloudSynchronizer.getInstance().setLevelReached(iCurrentLevel + 1);
	}

	public SdkInterface getSdkObject() {
		return sdkObject;
	}

	public void setSdkObject(SdkInterface sdkObject) {
		this.sdkObject = sdkObject;
	}

	public boolean isSoundEnabled() {
		return CloudSynchronizer.getInstance().isSoundEnabled();

	}

	public boolean isNotificationenabled() {
		return CloudSynchronizer.getInstance().isNotificationEnabled();

	}

	public LeaderBoards getLeaderBoards() {
		return leaderBoards;
	}

	public void setLeaderBoards(LeaderBoards leaderBoards) {
		this.leaderBoards = leaderBoards;
	}

	public boolean isInAppEnabled() {
		return inAppEnabled;
	}

	public void setInAppEnabled(boolean value) {
		inAppEnabled = value;
	}

	public boolean isSocialEnabled() {
		return socialEnabled;
	}

	public void setSocialEnabled(boolean value) {
		socialEnabled = value;
	}

	public void setAbPropObject(JSONObject mAbPropObject) {
		abPropObject = mAbPropObject;
	}

	public JSONObject getAbPropObject() {
		return abPropObject;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {

		this.iconPath = iconPath;

	}

	/**
	 * Private, so the all-levels flag is read only through getMaxLevelReached.
	 */
	private boolean isAllLevelsOpen() {
		return allLevelOpen;
	}

	public void setAllLevelsOpen(boolean value) {
		allLevelOpen = value;
	}

	public boolean isCouponSystemActive() {
		return isCouponActive;
	}

	public void enableCouponSystem(boolean value) {
		isCouponActive = value;
	}

	public void setCurrentLevel(int level) {
		currentLevel = level;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}




	public void setQueryInventoryFinishedCallBack() {

		// Empty hook, overridden by subclasses as needed

	}

	public SpiceGameCoinPacksDefinitions getSpiceGameCoinPacksDefinitions() {
		return spiceGameCoinPacksDefinitions;
	}

	/**
	 * Builds a new list of the four fixed SKUs on each call and replaces the field.
	 */
	public List<String> getSkusList() {
		skusList = new ArrayList<String>();

		skusList.add("coin_pack_1");
		skusList.add("coin_pack_2");
		skusList.add("coin_pack_3");
		skusList.add("no_ads");

		return skusList;
	}

	public void setNofificationStaustusListener(NotifStatus stat) {
		this.notifStat = stat;

	}

	public NotifStatus getNotificationStatusListener() {

		return notifStat;

	}

	public void setVideoAdsInterface(VideoADsInterface videoAds) {

		this.videoAds = videoAds;

	}

	public VideoADsInterface getVideoInterface() {

		return videoAds;

	}

	/**
	 * True once the stored gameplay session count reaches the ads session threshold.
	 */
	public boolean isSessionComplete() {

		if (CloudSynchronizer.getInstance().fetchInt(
				CloudSyncConstats.GAMEPLAY_SESSION) >= CloudSyncConstats.ADS_SHOW_SESSION) {

			return true;

		}
		return false;
	}

	public boolean isAdsEnabled() {

		// Delegates to the SDK's ads handler with no null checks, unlike the two show methods
		// below.
		return getSdkObject().getAdsHandler().isAdsEnabled();
	}

	public void showFullScreenAds(String[] names) {
		// Quietly does nothing when the SDK object or its ads handler is unset.
		if (getSdkObject() != null && getSdkObject().getAdsHandler() != null) {
			System.out.println("Show interestial added");
			getSdkObject().getAdsHandler().showInterstitial(names);
		}

	}

	/**
	 * Use this to show banner
	 */
	public void showBannerAds(int vertical,int horizontal,int bannerType) {
		// The three ints are passed through unchanged to the ads handler's banner call.
		if (getSdkObject() != null && getSdkObject().getAdsHandler() != null) {
			
			getSdkObject().getAdsHandler().showBannerAd(vertical,horizontal,bannerType);

		}

	}

	public void setGoogleAnalyitcs(GoogleAnalytics googleAnalytics) {

		this.googleAnalytics = googleAnalytics;

	}

	public GoogleAnalytics getGoogleAnalyitcs() {
		return googleAnalytics;

	}

	private String bannerAds;
	private String interestitialAds;

	public void setBannerAdsProperty(String bannerAds) {
		this.bannerAds = bannerAds;

	}

	public String getBannerAdsProperty() {

		return bannerAds;
	}

	public void setInterestitialAdsProperty(String interestitialAds) {
		this.interestitialAds = interestitialAds;

	}

	public String getInterestitialAdsProperty() {

		return interestitialAds;
	}

	public void setFaceBookHelper(FacebookHelper facebookHelper) {
		
		faceBookHelper =facebookHelper;
	}

	public FacebookHelper getFaceBookHelper() {
		
		return faceBookHelper;
	}

	public void setNetworkIsAvailable(boolean available) {
		
		isNetworkAvailable=available;
		
	}

	public boolean isNetworkAvailable() {
		return isNetworkAvailable;
	}

	
}
