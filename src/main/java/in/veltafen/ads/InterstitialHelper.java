/*
 * Manages full-screen interstitial ads from MoPub, AdMob and Chartboost for one activity. It loads
 * each configured unit at construction and reloads it after the unit is dismissed or closed.
 * Constructors create the ad objects, register this class or the inner AdMob listeners, and post
 * load requests to the main thread. MoPub load callbacks set the loaded flags that the show
 * methods read, and each show method tries providers in a fixed or caller-given order and returns
 * whether one was shown. A static timestamp, set when a MoPub interstitial is shown, makes
 * showInterstitial and showCrossPromotionInterstitial refuse to show anything until
 * INTERSTITIAL_DISPLAY_GAP milliseconds have passed, across all instances.
 */
package in.veltafen.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import in.veltafen.logger.SpiceLoggerAgent;

/**
 * Acts as the listener for both MoPub units, so each callback compares the interstitial by
 * reference to tell the cross-promotion unit from the main one.
 */
public class InterstitialHelper implements MoPubInterstitial.InterstitialAdListener {
	private MoPubInterstitial moPubInterstitial;
    private MoPubInterstitial crossPromotionMoPubInterstitial;
    /**
     * Cleared when a new load is requested and set only in onInterstitialLoaded; showing the ad
     * doesn't clear it, only the reload after dismissal does.
     */
    private boolean interstitialLoaded = false;
    private boolean crossPromotionInterstitialLoaded = false;
    private InterstitialAd adMobInterstitialAds;
    private InterstitialAd adMobVideoAds;

    private Context context;
    private Activity activity;
	
	/**
	 * Gap in milliseconds: with 1000 and an ad shown at 5000, adAllowed is false at 6000
	 * (difference 1000 is not greater than 1000) and true from 6001.
	 */
	static int INTERSTITIAL_DISPLAY_GAP = 1000;
	/**
	 * Static, so the gap is shared by every instance; starting at 0 lets the first check pass.
	 */
	private static long interstitialDisplayTimeStamp = 0;
    /**
     * Builds only the main MoPub unit and Chartboost; the cross-promotion and AdMob fields stay
     * null, which the null checks in the show and request methods rely on.
     */
    public InterstitialHelper(Activity activity, String interstitialId, String cbId, String cbSig) {

		moPubInterstitial = new MoPubInterstitial(activity, interstitialId);
        moPubInterstitial.setInterstitialAdListener(this);
        // Both must be set before requestInterstitial below, which builds a Handler from context's
        // main looper.
        this.activity = activity;
        this.context = activity.getApplicationContext();
		requestInterstitial();
		ChartboostHelper.initFullScreen(activity,cbId,cbSig);
	}

    /**
     * Adds a cross-promotion MoPub unit only when its id is non-null, and queues its first load
     * right away.
     */
    public InterstitialHelper(Activity activity, String interstitialId, String crossPromotionMoPubInterstitialIds , String cbId, String cbSig) {
        this(activity, interstitialId, cbId, cbSig);
        if(crossPromotionMoPubInterstitialIds != null) {
            crossPromotionMoPubInterstitial = new MoPubInterstitial(activity, crossPromotionMoPubInterstitialIds);
            crossPromotionMoPubInterstitial.setInterstitialAdListener(this);
            requestCrossPromotionInterstital();
        }
    }

    /**
     * The AdMob interstitial and the AdMob video unit are both created only when
     * adMobInterstitialId is non-null, so the video unit never exists without the interstitial.
     */
    public InterstitialHelper(Activity activity, String mopubInterstitialId , String adMobInterstitialId, String crossPromotionMoPubInterstitialIds , String cbId, String cbSig, String admobVideoAdsid) {
        this(activity, mopubInterstitialId, cbId, cbSig);
        if(crossPromotionMoPubInterstitialIds != null) {
            crossPromotionMoPubInterstitial = new MoPubInterstitial(activity, crossPromotionMoPubInterstitialIds);
            crossPromotionMoPubInterstitial.setInterstitialAdListener(this);
            requestCrossPromotionInterstital();
        }

        if(adMobInterstitialId != null) {
            adMobInterstitialAds = new InterstitialAd(activity);
            adMobInterstitialAds.setAdUnitId(adMobInterstitialId);
            adMobInterstitialAds.setAdListener(adMobAdListener);
            requestAdMobInterstitial();

            adMobVideoAds = new InterstitialAd(activity);
            adMobVideoAds.setAdUnitId(admobVideoAdsid);
            adMobVideoAds.setAdListener(adMobAdVideoAdsListener);
            requestAdMobVideoAds();

        }
    }


	/**
	 * Shows the first available of Chartboost P1, Chartboost P2, the loaded MoPub unit and
	 * Chartboost P3, returning true; inside the display gap it logs and returns false without
	 * trying any provider.
	 */
	public boolean showInterstitial()
	{
		boolean shown = false;
		if(!adAllowed()){
			SpiceLoggerAgent.logCustomEvent("Interstitial_NotShown","ADS_NOT_ALLOWED_REQUESTED_BEFORE_TIME");
            System.out.println("CharBoost Ads not Allowed");
            return shown;
		}

		if(ChartboostHelper.hasInterstitial(ChartboostHelper.CB_LOCATION_P1))
		{
			ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P1);
			SpiceLoggerAgent.logCustomEvent("Interstitial_shown","ChartBoost_Location_1");
			shown = true;
		}
		else if(ChartboostHelper.hasInterstitial(ChartboostHelper.CB_LOCATION_P2)) {
			ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P2);
			SpiceLoggerAgent.logCustomEvent("Interstitial_shown","ChartBoost_Location_2");
			shown = true;
		}
		else if(interstitialLoaded && adAllowed()){

			moPubInterstitial.show();
			SpiceLoggerAgent.logCustomEvent("Interstitial_shown","MopUb");
			shown = true;
		}else if(ChartboostHelper.hasInterstitial(ChartboostHelper.CB_LOCATION_P3)) {
			ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P3);
			SpiceLoggerAgent.logCustomEvent("Interstitial_shown", "ChartBoost_Location_3");
			shown = true;
		}
		else {
			// With nothing ready, a fresh MoPub load is queued and every Chartboost location is
			// cached so a later call can succeed; the method still returns false.
			SpiceLoggerAgent.logCustomEvent("Interstitial_NotShown","NO_INTERSTIAl_PRESNT");
			moPubInterstitial.show();
			requestInterstitial();
			ChartboostHelper.cacheInterstitialAll();
			
		}
		return shown;
	}

    /**
     * Shows only the cross-promotion unit, under the same shared gap. When it isn't loaded but
     * exists, a new load is queued and the result is false; when the unit was never built, nothing
     * happens and the result is false.
     */
    public boolean showCrossPromotionInterstitial() {
        boolean shown = false;
        if (!adAllowed()) {
            SpiceLoggerAgent.logCustomEvent("Interstitial_NotShown", "ADS_NOT_ALLOWED_REQUESTED_BEFORE_TIME");
            System.out.println("CharBoost Ads not Allowed");
            return shown;
        }

        if (crossPromotionInterstitialLoaded) {
            crossPromotionMoPubInterstitial.show();
            SpiceLoggerAgent.logCustomEvent("Interstitial_shown", "CrossPromotionMopUb");
            shown = true;
            Log.d("SpiceAds","CrossPromotion Interstital  shown");
        } else {
            if(crossPromotionMoPubInterstitial != null) {
                crossPromotionMoPubInterstitial.show();
                requestCrossPromotionInterstital();
                Log.d("SpiceAds", "CrossPromotion Interstital Not shown");
                SpiceLoggerAgent.logCustomEvent("Interstitial_NotShown", "CrossPromotion_NO_INTERSTIAl_PRESNT");
            }
        }
        return shown;
    }
    /****
	 *  @param[adMediationOrder] Run time ordering of the interstitial
	 *  ad providers: mopub, admob, chartboost
	 * */

    public boolean showInterstitialWithCustomPriority(String[] adMediationOrder) {
        // Stops at the first provider whose show returns true and logs its name; an empty array
        // returns false, and the array itself must not be null. For {"admob","mopub"} with AdMob
        // not loaded, admob queues a reload and returns false, then mopub is tried.
        boolean status = false;
        Log.d("AdsSdk", "showInterstitial() inside AndroidAdsHandler");
        for (int i = 0; i < adMediationOrder.length; i++) {
            String adMediation = adMediationOrder[i];
           /* Show call will return true if interstitial is available to show,
            * otherwise the next provider in the priority list is tried*/
            if (showInterstitialOfAdMediation(adMediation)) {
                status = true;
                SpiceLoggerAgent.logCustomEvent("INTERSTITIAL_SHOWN", adMediation);
                break;
            }
        }
        
        return status;
    }

    /**
     * Names are trimmed and matched ignoring case. A null or unrecognised name falls back to
     * showInterstitial with its full chain and gap check; the mopub, chartboost and admob branches
     * don't call adAllowed.
     */
    private boolean showInterstitialOfAdMediation(String adMediation) {
        boolean status = false;
        if (adMediation == null) {
            Log.d("AdsSdk", "showInterstitial() priority ordering is null, showing default order");
             // Default show interstitial as defined
             status = showInterstitial();
        } else  if (adMediation.trim().equalsIgnoreCase("mopub")) {
             Log.i("AdsSdk", "showing mopub interstitial");
             if (moPubInterstitial != null) {
                 status=moPubInterstitial.show();
             }
        } else

        if (adMediation.trim().equalsIgnoreCase("chartboost")) {
             Log.i("AdsSdk", "showChartboostInterstitial : ");
             status = showChartboostInterstitial();
         } else  if (adMediation.trim().equalsIgnoreCase("admob")) {
             Log.i("AdsSdk", "showing admob interstitial");
            // When AdMob isn't ready, a load is queued so a later call may find it, and this
            // provider reports false so the caller moves on.
            if (adMobInterstitialAds != null && adMobInterstitialAds.isLoaded()) {
              adMobInterstitialAds.show();
              status =true;
            } else {
                requestAdMobInterstitial();
            }
          } else {
        	  	//default show interstitial
            	status = showInterstitial();
        }

        return status;
    }

    /**
     * Same Chartboost location order as showInterstitial without MoPub; status starts true and
     * drops to false only when none of P1, P2 or P3 has an interstitial.
     */
    private boolean showChartboostInterstitial() {
        boolean status = true;
        if(ChartboostHelper.hasInterstitial(ChartboostHelper.CB_LOCATION_P1))
        {
            ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P1);
        }
        else if(ChartboostHelper.hasInterstitial(ChartboostHelper.CB_LOCATION_P2)) {
            ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P2);
        }
        else if(ChartboostHelper.hasInterstitial(ChartboostHelper.CB_LOCATION_P3)) {
             ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P3);
        } else {
        	status = false;
        }
        return status;
    }

	/**
	 * Caches a Chartboost interstitial under the category name, which showInterstitial(category,
	 * ...) later shows.
	 */
	public void loadContentSpecificInterstitial(String category)
	{
		ChartboostHelper.cacheInterstitial(category);
	}
	
	public boolean showInterstitial(String category, boolean showAlternateInterStitialIfNotFound)
	{
		boolean isInterStitialShown = false;
		// If Chartboost has nothing for this category and the caller allows it, the default
		// provider order is tried instead.
		isInterStitialShown = ChartboostHelper.showIntrestitial(category);
		// Logged before the result is checked, so it records every attempt for the category
		// whether or not Chartboost showed anything.
		SpiceLoggerAgent.logAchivement("INTERSTITIAL_SHOWN", ("CHARTBOOST_"+category));
		if(!isInterStitialShown && showAlternateInterStitialIfNotFound)
		{
			isInterStitialShown = showInterstitial();
		}
		return isInterStitialShown;
	}
	
	
	public boolean onBackpressed(Activity activity)
	{
		// The result comes straight from ChartboostHelper, letting the activity know whether
		// Chartboost consumed the back press.
		return ChartboostHelper.onBackPressed(activity);
	}
	
	public void destroy(Activity activity)
	{
		// Releases both MoPub units and Chartboost; the AdMob objects are left alone. The main
		// MoPub unit is destroyed without a null check, as every constructor creates it.
		moPubInterstitial.destroy();
        if(crossPromotionMoPubInterstitial != null) {
            crossPromotionMoPubInterstitial.destroy();
        }
		ChartboostHelper.destroy(activity);
	}

    /**Mopub interstitial**/

	protected void requestInterstitial()
	{
		// While AndroidAdsHandler.adsEnabled is false nothing is loaded and interstitialLoaded
		// keeps its previous value.
		if(AndroidAdsHandler.adsEnabled)
		{
			// Reset before the load is posted, so a show call made before onInterstitialLoaded
			// skips MoPub and falls through to Chartboost P3.
			interstitialLoaded = false;

            Log.d("SpiceAds","load mopub interstitial");
            // load() runs on the main looper through a posted Runnable, so this can be called from
            // any thread; the load itself happens later.
            Handler mainHandler = new Handler(context.getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("SpiceAds"," before moPubInterstitial.load()");
                    moPubInterstitial.load();
                    Log.d("SpiceAds", " after moPubInterstitial.load()");
                }
            };
            mainHandler.post(myRunnable);

            Log.d("SpiceAds", "requestInterstitial() completed");
        }
	}

    /**
     * Does nothing when the video unit wasn't built; otherwise posts a load with a default
     * AdRequest to the main thread.
     */
    protected void requestAdMobVideoAds() {
        Log.i("AdsSdk", "showing admob interstitial request "+adMobVideoAds);
        if(adMobVideoAds != null) {
            Log.i("AdsSdk", "showing admob interstitial request");
            Handler mainHandler = new Handler(context.getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobVideoAds.loadAd(adRequest);
                }
            };
            mainHandler.post(myRunnable);
        }
    }


    /**
     * Same pattern as the video request: skipped when the AdMob interstitial wasn't built,
     * otherwise a default request is posted to the main thread.
     */
    protected void requestAdMobInterstitial() {
        if(adMobInterstitialAds != null) {
            Handler mainHandler = new Handler(context.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobInterstitialAds.loadAd(adRequest);
                }
            };
            mainHandler.post(myRunnable);
        }
	}


    /**
     * Unlike requestInterstitial, this isn't gated by AndroidAdsHandler.adsEnabled; the loaded
     * flag is cleared before the load is posted.
     */
    protected void requestCrossPromotionInterstital() {
        if(crossPromotionMoPubInterstitial != null) {
            Log.d("SpiceAds", "Requesting CrossPromotion interstitial");
            crossPromotionInterstitialLoaded = false;
            Log.d("SpiceAds", "loading CrossPromotion interstitial in main thread");
            Handler mainHandler = new Handler(context.getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    crossPromotionMoPubInterstitial.load();
                }
            };
            mainHandler.post(myRunnable);
        }
    }

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Reloading the unit that was just dismissed is what keeps each MoPub unit ready for its
        // next show.
        if(interstitial == crossPromotionMoPubInterstitial) {
            requestCrossPromotionInterstital();
        } else {
            requestInterstitial();
        }

	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Failures are only logged; the loaded flag stays false and no retry is scheduled, so the
        // next load comes from a show call that finds nothing ready.
        if(interstitial == crossPromotionMoPubInterstitial) {
            Log.d("SpiceAds","CrossPromotion Interstital failed to load with error code : "+ errorCode.toString());
        } else {
            Log.d("SpiceAds","Mopub Interstital failed to load with error code : "+errorCode.toString());
        }
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.d("SpiceAds", "onInterstitialLoaded() called");
        // Any interstitial other than the cross-promotion one is treated as the main unit.
        if(interstitial == crossPromotionMoPubInterstitial) {
            crossPromotionInterstitialLoaded = true;
            Log.d("SpiceAds","CrossPromotion Interstital loaded");
        } else {
            interstitialLoaded = true;
            Log.d("SpiceAds","Mopub Interstital  shown");
        }

	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		// Within this class only MoPub shows record the timestamp; Chartboost and AdMob shows made
		// here don't start the display gap.
		interstitialDisplayed();
	}
	
	
	
	public static void interstitialDisplayed()
	{
		 interstitialDisplayTimeStamp = System.currentTimeMillis();
	}
	
	public static boolean adAllowed()
	{
		// True once more than INTERSTITIAL_DISPLAY_GAP milliseconds have passed since the last
		// recorded display.
		if( (System.currentTimeMillis() - interstitialDisplayTimeStamp) > INTERSTITIAL_DISPLAY_GAP )
		{
			return true;
		}else
		{
			return false;
		}
		
	}

    public boolean showVideoAd() {
        Log.i("AdsSdk", "showing admob interstitial1");

        Log.i("AdsSdk", "showing admob interstitial1"+adMobVideoAds);
        Log.i("AdsSdk", "showing admob interstitial1"+(adMobVideoAds != null && adMobVideoAds.isLoaded()));
        boolean status = false;
        // Shows the AdMob video unit only when it's loaded, otherwise queues a load and returns
        // false; this path isn't gated by adAllowed.
        if (adMobVideoAds != null && adMobVideoAds.isLoaded()) {
            Log.i("AdsSdk", "showing admob interstitial show");
            adMobVideoAds.show();
            status = true;
        } else {
            Log.i("AdsSdk", "showing admob interstitial1 false");
            requestAdMobVideoAds();
        }

        return status;
    }

    private void cacheVideo() {
        // Caches Chartboost's video location directly through the SDK rather than through
        // ChartboostHelper.
        Chartboost.cacheInterstitial(ChartboostHelper.CB_VIDEO_LOCATION);
    }

    public boolean isVideoAdAvailable() {
        // Checks Chartboost's video location, not the AdMob video unit that showVideoAd uses.
        return Chartboost.hasInterstitial(ChartboostHelper.CB_VIDEO_LOCATION);
    }

    /**
     * Reloads the AdMob interstitial once it's closed so it's ready for the next show; the other
     * callbacks only call super.
     */
    private AdListener adMobAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            requestAdMobInterstitial();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    };


    /**
     * Reloads the AdMob video unit on close, so showVideoAd can find it loaded next time; the
     * other callbacks only call super.
     */
    private AdListener adMobAdVideoAdsListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            requestAdMobVideoAds();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    };

}
