package in.veltafen.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashMap;

/**
 * Static wrapper around the Chartboost SDK. All state is static, and the lifecycle and show calls
 * do nothing while appId is null, that is, before initFullScreen or after it was given a null id.
 */
public class ChartboostHelper {

	private static String appSig;
	private static String appId;

	public static String CB_LOCATION_P1 = "Home Screen";
	public static String CB_LOCATION_P2 = "Game Screen";
	public static String CB_LOCATION_P3 = "Leaderboard";
	public static String CB_VIDEO_LOCATION = "LOCATION_VIDEO";

	/**
	 * Each flag is true from didCacheInterstitial until that location is displayed or fails to
	 * load. cacheInterstitialAll skips locations whose flag is set.
	 */
	static boolean cachedLocation1 = false ;

	static boolean cachedLocation2 = false ;


	static boolean cachedLocation3 = false;
	static boolean cachedVideoLocation = false;

	/**
	 * The same cache state keyed by location name, which also covers locations outside the four
	 * fixed ones.
	 */
	private static HashMap<String, Boolean> cachedLocation = new HashMap<String, Boolean>();
	static boolean loadall = true;

	
	public static void onStart(Activity activity){
		if(appId != null)
			Chartboost.onStart(activity);
	}
	
	public static void stop(Activity activity) {
		if(appId != null)
			Chartboost.onStop(activity);
	}

	public static void destroy(Activity activity) {
		if(appId != null)
			Chartboost.onDestroy(activity);
	}

	/**
	 * Returns false when Chartboost was never started, so the caller handles the back press
	 * itself.
	 */
	public static boolean onBackPressed(Activity activity){
		if(appId != null)
			return Chartboost.onBackPressed();
		else
			return false;
	}
	
	
	/**
	 * appId is stored even when null, and that turns off the Chartboost calls guarded by it.
	 */
	private static void init(Activity activity, String appId, String appSig, ChartboostDelegate delegatee) {
		ChartboostHelper.appId = appId;
		ChartboostHelper.appSig = appSig;
		if(appId != null)
			initCB(activity, delegatee);
	}

	
	
	private static void initCB(Activity activity, ChartboostDelegate delegate) {
		Log.d("DEBUG", "CReating new Chartboost obj");
		Chartboost.startWithAppId(activity, appId, appSig);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		// The delegate is set before cacheInterstitialAll, so the results of the first cache
		// requests are recorded in the flags.
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(activity);
		Chartboost.onStart(activity);   
		cacheInterstitialAll();		
	}
	
	
	public static void cacheInterstitialAll() {
		// Nothing is requested while ads are disabled through AndroidAdsHandler.
		if(AndroidAdsHandler.adsEnabled) {
		if(!cachedLocation1)
			Chartboost.cacheInterstitial(CB_LOCATION_P1);
		if(!cachedLocation2)
			Chartboost.cacheInterstitial(CB_LOCATION_P2);
		if(!cachedLocation3)
			Chartboost.cacheInterstitial(CB_LOCATION_P3);
		if(!cachedVideoLocation)
			Chartboost.cacheInterstitial(CB_VIDEO_LOCATION);						
		}
	}
	
	public static void cacheInterstitial(String location) {
		if(AndroidAdsHandler.adsEnabled)
		Chartboost.cacheInterstitial(location);
	}
	

	/**
	 * Retry gate for the three screen locations. Example: all three are uncached and loadall is
	 * true. The first failure requests all four locations again and sets loadall to false. Later
	 * failures request nothing until a failure arrives while some location is cached, which sets
	 * loadall back to true. Without the gate, every failure callback would start another round of
	 * requests.
	 */
	public static void loadInterstialFail(String location) {
			if(!cachedLocation1 && !cachedLocation2 && !cachedLocation3){
				if(loadall){
					loadall = false;
					cacheInterstitialAll();
				}
				} else {
					loadall= true;
				}		
	}
	
	public static boolean showIntrestitial(String location) {
		boolean retval= false;
		if(appId != null && location != null) {
			// Shows only when Chartboost has an ad ready and InterstitialHelper allows another ad
			// now; otherwise it returns false without showing.
			if(Chartboost.hasInterstitial(location) && InterstitialHelper.adAllowed()) {
				Chartboost.showInterstitial(location);
				retval= true;
			}
			
		}
		return retval;
	}
	
	public static boolean hasInterstitial(String location) {
		return Chartboost.hasInterstitial(location);
	}
	
	public static void initFullScreen(Activity ctx, String cbAppId, String cbAppSig) {	

		ChartboostDelegate cbDelegate = new ChartboostDelegate() {
			/*
			 * Methods related to caching interstitial ads.
			 */

			 /**
			     * Called before requesting an interstitial via the Chartboost API server.
			     * 
			     * @param location The location for the Chartboost impression type.
			     * @return boolean Whether or not to allow the interstitial to request.
			     */
			 @Override
			 public boolean shouldRequestInterstitial(String location) { return true; }


			 @Override
			 public boolean shouldDisplayInterstitial (String location) { return true; }

			/**
			 * Called after an interstitial has been cached. This includes both
			 * locally cached assets as well as interstitial net objects.
			 * 
			 * @param location
			 *            The location for the Chartboost impression type.
			 * 
			 */
			 @Override
			 public void didCacheInterstitial (String location) { 
				 // The locations are distinct strings, so at most one flag is set per callback.
				 if(location.equals(CB_LOCATION_P1)) {
					 cachedLocation1 = true;
				 }
				 if(location.equals(CB_LOCATION_P2)) {
					 cachedLocation2 = true;
				 }
				 if(location.equals(CB_LOCATION_P3)) {
					 cachedLocation3 = true;
				 }
				 if(location.equals(CB_VIDEO_LOCATION)) {
					 cachedVideoLocation = true;
				 }
				 cachedLocation.put(location, true);
			 }



			 /**
			  * Called after an interstitial has failed to load.
			  * 
			  * @param location The location for the Chartboost impression type.
			  * @param error The reason for the error.
			  */
			 @Override
			 public void didFailToLoadInterstitial(String location, 
					 CBError.CBImpressionError error) { 

				 // Only the three screen locations trigger the retry. A failure for the video or
				 // any other location is only recorded.
				 if(location.equals(CB_LOCATION_P1)) {
					 cachedLocation1= false;
					 loadInterstialFail(location);
				 } else if(location.equals(CB_LOCATION_P2)) {
					 cachedLocation2 = false;
					 loadInterstialFail(location);
				 } else if(location.equals(CB_LOCATION_P3)) {
					 cachedLocation3 = false;
					 loadInterstialFail(location);
				 } else {
					 if(location.equals(CB_VIDEO_LOCATION)) {
						 cachedVideoLocation = false;
					 }
					 cachedLocation.put(location, false);
					 Log.d("SpiceAds", "Cache Interstititial Location : " + location);
					 Log.d("SpiceAds", "Cache Interstititial Location : " + location);
				 }
			 }


			 /**
			  * This is called when an interstitial ad is cached in-play.
			  * 
			  * @param location The location for the Chartboost impression type.
			  */
			 @Override
			 public void didCacheInPlay(String location)
			 {
				 super.didCacheInPlay(location);
			 }


			 /**
			     * Called after an in-play ad has failed to load.
			     * 
			     * @param location The location for the Chartboost impression type.
			     * @param error The reason for the error.
			     */
			 @Override
			 public void didFailToLoadInPlay(String location, 
					 CBError.CBImpressionError error) {
				 super.didFailToLoadInPlay(location, error);
			 }




			 /**
			     * This is called when the user taps the close button of an interstitial ad
			     * for which they did not click through.
			     */
			 @Override
			 public void didPauseClickForConfirmation() { 
				 super.didPauseClickForConfirmation();
			 }



			 /*
			     * Interstitial delegate methods
			     */

			 /**
			     * Called after an interstitial has been dismissed. If the user taps the
			     * interstitial, this event occurs immediately before sending the user to
			     * the app store or web browser.
			     * 
			     */
			 @Override
			 public void didDismissInterstitial(String location) { 
				 // Requests every uncached location again. The location just shown was cleared in
				 // didDisplayInterstitial, so it is requested too.
				 cacheInterstitialAll();
			 }

			 /**
			     * Called after an interstitial has been closed. This is called after
			     * didDismissInterstitial(). If the user taps the interstitial, this
			     * event occurs after returning to the app.
			     * 
			     */
			 @Override
			 public void didCloseInterstitial(String location) { }

			 /**
			     * Called after an interstitial is clicked. In addition to this callback being
			     * triggered, Chartboost will subsequently trigger didDismissInterstitial.
			     * Use this callback if you need information about whether or not a click
			     * occurred when the dismiss callback is triggered.
			     * 
			     * @param location The location for the Chartboost impression type.
			     */
			 @Override
			 public void didClickInterstitial(String location) { }

			 /**
			     * Called after an interstitial has been displayed on the screen.
			     * 
			     * @param location The location for the Chartboost impression type.
			     */
			 @Override
			 public void didDisplayInterstitial(String location) {
				    // Tells InterstitialHelper that an ad was displayed.
				    InterstitialHelper.interstitialDisplayed();
					 // A displayed ad is used up, so its flag is cleared and the location is
					 // cached again later.
					 if(location.equals(CB_LOCATION_P1)) {
						 cachedLocation1 = false;
					 }
					 if(location.equals(CB_LOCATION_P2)) {
						 cachedLocation2 = false;
					 }
					 if(location.equals(CB_LOCATION_P3)) {
						 cachedLocation3 = false;
					 }
					 if(location.equals(CB_VIDEO_LOCATION)) {
						 cachedVideoLocation = false;
					 }
					 cachedLocation.put(location, false);
			 }


			 /*
			     *  More Apps delegate methods
			     */

			 /**
			     * Called before requesting More Apps via the Chartboost API server.
			     * 
			     * @param location The location for the Chartboost impression type.
			     * @return boolean Whether or not to allow the interstitial to request.
			     */
			 @Override
			 public boolean shouldRequestMoreApps(String location) {
				 // More Apps is never requested or displayed.
				 return false;
			 }		


			 /**
			     * Called before displaying More Apps on the screen.
			     * 
			     * @param location The location for the Chartboost impression type.
			     * @return boolean Whether or not to allow the More Apps to display.
			     */
			 @Override
			 public boolean shouldDisplayMoreApps(String location) { return false; }


			 /**
			     * Called after an More Apps has been loaded from the Chartboost API
			     * servers and cached locally.
			     * 
			     * @param location The location for the Chartboost impression type.
			     */
			 @Override
			 public void didCacheMoreApps(String location) { }


			 /**
			     * Called after a More Apps has been dismissed.
			     * 
			     */
			 @Override
			 public void didDismissMoreApps(String location) { }


			 /**
			     * Called after a More App has been closed.
			     * 
			     */
			 @Override
			 public void didCloseMoreApps(String location) { }


			 /**
			     * Called after a More App has been clicked.
			     * 
			     * @param location The location for the Chartboost impression type.
			     */
			 @Override
			 public void didClickMoreApps(String location) { }


			 /**
			     * Called after a More App has been displayed on the screen.
			     * 
			     * @param location The location for the Chartboost impression type.
			     */
			 @Override
			 public void didDisplayMoreApps(String location) { }


			 /**
			     * Called after More Apps have failed to load.
			     * 
			     * @param location The location for the Chartboost impression type.
			     */
			 @Override
			 public void didFailToLoadMoreApps(String location, 
					 CBError.CBImpressionError error) { }

			 /**
			     * Called after a click has failed to be recorded for any reason.
			     * 
			     * @param uri The URI for the Chartboost impression.
			     */
			 @Override
			 public void didFailToRecordClick(String uri, CBError.CBClickError error) { }


			 /**
			     * Called before a rewarded video is shown.
			     * 
			     * @param location The location for the ad.
			     */
			 @Override
			 public boolean shouldDisplayRewardedVideo(String location) {return true;}


			 /**
			     * Called after a rewarded video has been successfully cached. 
			     * 
			     * @param location The location for the ad.
			     */
			 @Override
			 public void didCacheRewardedVideo(String location) {}


			 /**
			     * Called when a rewarded video has failed to cache.
			     * 
			     * @param location The location for the ad.
			     * @param error The reason for the error.
			     */
			 @Override
			 public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
	

			 /**
			     * Called after a rewarded video has been dismissed.
			     * 
			     * @param location The location for the ad.  
			     */
			 @Override
			 public void didDismissRewardedVideo(String location) {}


			 /**
			     * Called after a rewarded video has been closed. 
			     * 
			     * @param location The location for the ad.  
			     */
			 @Override
			 public void didCloseRewardedVideo(String location) {}


			 /**
			     * Called after a rewarded video has been clicked.
			     * 
			     * @param location The location for the ad.  
			     */
			 @Override
			 public void didClickRewardedVideo(String location) {}


			 /**
			     * Called when the user has completed a rewarded video.
			     * 
			     * @param location The location for the ad.  
			     * @param reward The reward value. 
			     */
			 @Override
			 public void didCompleteRewardedVideo(String location, int reward) { }

			 

			 /**
			     * Called after a rewarded video has been displayed.
			     * 
			     * @param location The location for the ad.  
			     */
			 @Override
			 public void didDisplayRewardedVideo(String location) { }

			/**
			     * Called before showing a video.
			     * 
			     * @param location The location for the ad.  
			     */

			 @Override
			 public void willDisplayVideo(String location) { }


		};
		// Any exception during start-up is printed and not rethrown. appId is assigned before the
		// SDK calls, so it stays set even when they throw.
		try {
			ChartboostHelper.init(ctx, cbAppId, cbAppSig, cbDelegate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
