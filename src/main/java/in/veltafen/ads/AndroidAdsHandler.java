/*
 * Implements the AdsHandler contract on Android by keeping MoPub and AdMob banner views in one
 * RelativeLayout of the host activity and passing interstitial and video requests to an
 * InterstitialHelper. initAds has to run first: it posts initMyAds to the UI thread, which builds
 * the banner views, puts the small MoPub banner in the layout and creates the helper. Until then
 * every interstitial, video and back-key call returns false or does nothing. The fields moPubView
 * and adMobView hold the currently selected banners, which showBannerAd swaps and hideAdds hides.
 * The static adsEnabled flag is shared with ChartboostHelper and gates both showing and caching.
 */
package in.veltafen.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubView;

import in.veltafen.logger.SpiceLoggerAgent;

public class AndroidAdsHandler implements AdsHandler {

	/**
	 * Host activity: all view work is posted to its UI thread, and the banner container is looked
	 * up in it by adLayoutId.
	 */
	private Activity mainActivity;

	private String addUnitId;

	private String crossPromotionInterstitialId;

	private String adMobInterstitialId;

	private String interstitialId;

	private InterstitialHelper interstitialHelper;

	private String cbId;
	private String cbSig;
	private int adLayoutId;
	/**
	 * When null, the large MoPub banner type falls back to the small banner view (see initMyAds).
	 */
	private String largeBannerIds;

	/**
	 * Currently selected MoPub banner. It is null until initMyAds finishes, so it also marks
	 * whether initialization has happened.
	 */
	private MoPubView moPubView;
	private MoPubView largeBannerMoPubView;
	private MoPubView smallBannerMoPubView;

	private String adMobLargeBannerIds;

	private AdView adMobView;
	private AdView largeBannerAdMobView;
	private AdView smallBannerAdMobView;


	private String adMobbannerId;

	String admobVideoAds;

	/**
	 * Static, so it is shared by all instances and read by ChartboostHelper. Each constructor sets
	 * it to true, so building a new handler re-enables ads after disableAds.
	 */
	static boolean adsEnabled;

	/**
	 * Stores the ids and reports an app open to MoPub; no views are created until initAds.
	 */
	public AndroidAdsHandler(Activity parentActivity, String AddUntiId,
			String fullScreenInterstitialAdsId, int relativeLayoutId,
			String _cbId, String _cbSig) {

		mainActivity = parentActivity;
		addUnitId = AddUntiId;
		interstitialId = fullScreenInterstitialAdsId;
		cbId = _cbId;
		cbSig = _cbSig;
		adLayoutId = relativeLayoutId;
		adsEnabled = true;
		MoPubConversionTracker moPubConversionTracker = new MoPubConversionTracker();
		moPubConversionTracker.reportAppOpen(parentActivity);
	}

	public AndroidAdsHandler(Activity parentActivity, String AddUntiId,
			String largeBannerId, String fullScreenInterstitialAdsId,
			int relativeLayoutId, String _cbId, String _cbSig) {

		this(parentActivity, AddUntiId, fullScreenInterstitialAdsId,
				relativeLayoutId, _cbId, _cbSig);

		largeBannerIds = largeBannerId;

	}

	public AndroidAdsHandler(Activity parentActivity, String AddUntiId,
			String largeBannerId, String fullScreenInterstitialAdsId,
			String crossPromotionInterstitialId, int relativeLayoutId,
			String _cbId, String _cbSig) {

		this(parentActivity, AddUntiId, largeBannerId, fullScreenInterstitialAdsId,
				relativeLayoutId, _cbId, _cbSig);

		this.crossPromotionInterstitialId = crossPromotionInterstitialId;
	}

	/**
	 * Chains through the seven-argument constructor, which skips the cross-promotion id, so that
	 * id is set here along with the AdMob and video ids.
	 */
	public AndroidAdsHandler(Activity parentActivity,
			String AddUntiId, String largeBannerId,
			String admobBannerId, String largeAdMobBannerId,
			String fullScreenInterstitialAdsId,
			String adMobInterstitialId, String crossPromotionInterstitialId,
			int relativeLayoutId, String _cbId, String _cbSig,
			String admobVideoAds) {

		this(parentActivity, AddUntiId, largeBannerId,
				fullScreenInterstitialAdsId, relativeLayoutId, _cbId, _cbSig);

		this.crossPromotionInterstitialId = crossPromotionInterstitialId;

		this.adMobInterstitialId = adMobInterstitialId;

		this.adMobbannerId = admobBannerId;
		this.adMobLargeBannerIds = largeAdMobBannerId;

		this.admobVideoAds = admobVideoAds;
	}

	@Override
	public void initAds(final boolean loadInterstitial) {
		Log.d("SpiceAds", "Initializing AdsSDK in initAds");
		// The views have to be created on the main thread, so the actual setup is posted there.
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("SpiceAds", "calling initMyAds() in ui thread");
				initMyAds(loadInterstitial);

			}
		});
	}

	private void initMyAds(boolean loadInterstitial) {

		Log.d("SpiceAds", "mopubView = " + moPubView);
		// Guard that makes repeated initAds calls no-ops once the views exist.
		if (moPubView == null) {

			Log.d("SpiceAds", "Initializing smallBannerMoPubView");
			smallBannerMoPubView = new MoPubView(mainActivity);
			smallBannerMoPubView.setAdUnitId(addUnitId);

			smallBannerMoPubView.setVisibility(View.INVISIBLE);
			smallBannerMoPubView.setId(12345); // this is an arbitrary id, allows
			// for relative positioning
			smallBannerMoPubView.loadAd();
			Log.d("SpiceAds", "smallBannerMoPubView initialized");

			if (adMobbannerId != null) {
				Log.d("SpiceAds", "Initializing smallBannerMoPubView");
				smallBannerAdMobView = new AdView(mainActivity);
				smallBannerAdMobView.setAdUnitId(adMobbannerId);
				smallBannerAdMobView.setVisibility(View.INVISIBLE);
				smallBannerAdMobView.setAdSize(AdSize.BANNER);
				smallBannerAdMobView.setId(12345); // this is an arbitrary id,
													// allows
					// for relative positioning
					mainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							smallBannerAdMobView.loadAd(adRequest);
						}
					});
				}

			// The large AdMob banner uses the medium-rectangle size. It is left null without an
			// id, which makes a large AdMob request show nothing.
			if (adMobLargeBannerIds != null) {
				Log.d("SpiceAds", "Initializing largeBannerMoPubView");
				largeBannerAdMobView = new AdView(mainActivity);
				largeBannerAdMobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				largeBannerAdMobView.setAdUnitId(adMobLargeBannerIds);
				largeBannerAdMobView.setVisibility(View.INVISIBLE);
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						AdRequest adRequest = new AdRequest.Builder()
								.build();
						largeBannerAdMobView.loadAd(adRequest);

					}
				});
			}

			if (largeBannerIds != null) {
				Log.d("SpiceAds", "Initializing largeBannerMoPubView");
				largeBannerMoPubView = new MoPubView(mainActivity);
				largeBannerMoPubView.setAdUnitId(largeBannerIds);
				largeBannerMoPubView.setVisibility(View.INVISIBLE);
				largeBannerMoPubView.loadAd();
			} else {
				// Without a large MoPub id, both banner types point at one object, so showBannerAd
				// with BANNER_TYPE_LARGE and "mopub" shows the small ad.
				largeBannerMoPubView = smallBannerMoPubView;
			}

			moPubView = smallBannerMoPubView;
			// adMobView stays null here unless an AdMob banner id was supplied.
			adMobView = smallBannerAdMobView;

			Log.d("SpiceAds", "getting RelativeLayout adLayoutId from main.xml");
			RelativeLayout lay = (RelativeLayout) (mainActivity
					.findViewById(adLayoutId));

			Log.d("SpiceAds", "removing all views from RelativeLayout");
			// If adLayoutId is not found in the activity, the null layout throws a
			// NullPointerException here. Only the small MoPub banner is attached; AdMob views wait
			// for showBannerAd with "admob".
			lay.removeAllViews();
			lay.addView(moPubView);

		    Log.d("SpiceAds", "initializing interstitialHelper");
		    // Created last, so the interstitial methods are no-ops until this line has run.
		    interstitialHelper = new InterstitialHelper(mainActivity,
		    interstitialId, adMobInterstitialId,
			crossPromotionInterstitialId, cbId, cbSig, admobVideoAds);

			Log.d("SpiceAds", "initMyAds() completed");

		}
	}

	public void destroy() {
		// When largeBannerIds is null the large view is the same object as the small one, so this
		// check stops it from being destroyed twice.
		if (largeBannerMoPubView != null && largeBannerIds != null) {
			largeBannerMoPubView.destroy();
		}
		if (smallBannerMoPubView != null) {
			smallBannerMoPubView.destroy();
		}
		if (smallBannerAdMobView != null) {
			smallBannerAdMobView.destroy();
		}
		if (largeBannerAdMobView != null) {
			largeBannerAdMobView.destroy();
		}
		if (interstitialHelper != null) {
			interstitialHelper.destroy(mainActivity);
		}
	}

	/**
	 * param vertical RelativeLayout.ALIGN_PARENT_TOP ,
	 * RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_BOTTOM ,
	 * RelativeLayout.BELOW
	 * 
	 * @param horizontal
	 *             RelativeLayout.ALIGN_TOP,
	 *            RelativeLayout.ALIGN_PARENT_LEFT ,
	 *            RelativeLayout.CENTER_HORIZONTAL
	 * @param view
	 *            view
	 */
	private void setAddsPosition(final int vertical, final int horizontal,
			View view) {

		// Fresh params replace any earlier ones, so rules from a previous position never
		// accumulate. For example, ALIGN_PARENT_BOTTOM plus CENTER_HORIZONTAL places the banner at
		// the bottom centre.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.addRule(vertical);
		rlp.addRule(horizontal);

		view.setLayoutParams(rlp);
	}

	/**
	 * param vertical RelativeLayout.ALIGN_PARENT_TOP ,
	 * RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_BOTTOM ,
	 * RelativeLayout.BELOW
	 * 
	 * @param horizontal
	 *             RelativeLayout.ALIGN_TOP,
	 *            RelativeLayout.ALIGN_PARENT_LEFT ,
	 *            RelativeLayout.CENTER_HORIZONTAL
	 */
	@Deprecated
	@Override
	public void showAdds(final int vertical, final int horizontal) {
		if (isAdsEnabled()) {
			// Always switches back to the small MoPub banner, then positions it, reloads it and
			// makes it visible; it does not re-add the view to the layout.
			moPubView = smallBannerMoPubView;
			if (moPubView != null) {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setAddsPosition(vertical, horizontal, moPubView);
						moPubView.loadAd();
						if (moPubView.getVisibility() == View.INVISIBLE)
							moPubView.setVisibility(View.VISIBLE);
					}
				});
			}
		} else {
			hideAdds();
		}

	}

	@Override
	public void showBannerAd(final int vertical, final int horizontal,
			final int bannerType) {
		// The four-argument overload names its first two parameters horizontal and vertical, but
		// both only become rules in setAddsPosition, so their order has no effect.
		showBannerAd(vertical, horizontal, bannerType, "mopub");
	}

	/**
	 * Hide any adds of type mopub or admob 
	 */
	@Override
	public void hideAdds() {

		// Only visibility changes; views stay attached with their params. Nothing happens before
		// initMyAds, because moPubView is null until then.
		if (moPubView != null) {
			mainActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					if (moPubView.getVisibility() == View.VISIBLE) {
						moPubView.setVisibility(View.INVISIBLE);
					}
					
					if(adMobView != null && adMobView.getVisibility() == View.VISIBLE) {
						adMobView.setVisibility(View.INVISIBLE);
					}
				}
			});

		}

	}

	@Override
	public boolean showInterstitial() {
		if (isAdsEnabled()) {
			// The request is logged even when the helper is missing. The result is false whenever
			// ads are disabled or the handler is not yet initialized.
			SpiceLoggerAgent.logCustomEvent("Interstitial_requested",
					"Interstitial_requested");
			if (interstitialHelper != null)
				return interstitialHelper.showInterstitial();
		}
		return false;
	}

	@Override
	public boolean showCrossPromotionInterstial() {
		if (isAdsEnabled()) {
			SpiceLoggerAgent.logCustomEvent("Interstitial_requested",
					"CrossPromotion_Interstitial_requested");
			if (interstitialHelper != null) {
				return interstitialHelper.showCrossPromotionInterstitial();
			}

		}
		return false;
	}

	@Override
	public void loadContentSpecificInterstitial(String interstitialCategory) {
		if (isAdsEnabled() && interstitialHelper != null) {
			interstitialHelper.loadContentSpecificInterstitial(interstitialCategory);
		}
	}

	@Override
	public boolean showInterstitial(String location, boolean showAlternateIfNotFound) {
		if (isAdsEnabled()) {
			SpiceLoggerAgent.logCustomEvent("Interstitial_requested",
					"Interstitial_requested");
			if (interstitialHelper != null)
				return interstitialHelper.showInterstitial(location, showAlternateIfNotFound);
		}
		return false;
	}

	@Override
	public void keyBackPressed() {
		if (interstitialHelper != null)
			interstitialHelper.onBackpressed(mainActivity);

	}

	@Override
	public void setTimeoutinMiliSeconds(int TimeOutValue) {
		// Writes a static field, so the gap applies to every helper; the interface gives the unit
		// as milliseconds.
		InterstitialHelper.INTERSTITIAL_DISPLAY_GAP = TimeOutValue;

	}

	@Override
	public void disableAds() {
		// Because the flag is static, this also stops ChartboostHelper from caching further
		// interstitials.
		adsEnabled = false;
		hideAdds();
	}

	@Override
	public void enableAds() {
		// Banners are not shown again; the caller has to call showBannerAd again.
		adsEnabled = true;
	}

	@Override
	public boolean isAdsEnabled() {
		return adsEnabled;
	}

	@Override
	public void showVideoAd() {
		// Unlike banners and interstitials, this does not check adsEnabled.
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("AdsSdk", "showInterstitial() inside AndroidAdsHandler");
				if (interstitialHelper != null)
					interstitialHelper.showVideoAd();

			}
		});
	}

	//checking availability of video ads
	@Override
	public boolean isVideoAdAvailable() {
		// Returns false before initMyAds has created the helper.
		if (interstitialHelper == null)
			return false;
		return interstitialHelper.isVideoAdAvailable();
	}

	@Override
	public void showBannerAd(final int horizontal,
			final int vertical, final int bannerType, String banner_src) {
		// Compared case-insensitively. A source other than "mopub" or "admob", including null,
		// does nothing, and an unknown bannerType keeps the previous selection.
		if (BANNER_SRC_MOPUB.equalsIgnoreCase(banner_src)) {
			switch (bannerType) {
			case BANNER_TYPE_LARGE:
				Log.d("AdsConfig", "Show large banner  ads");
				moPubView = largeBannerMoPubView;
				break;
			case BANNER_TYPE_SMALL:
				moPubView = smallBannerMoPubView;
				break;

			}
			// The selection is assigned before this check, so when ads are disabled hideAdds hides
			// the newly chosen view.
			if (isAdsEnabled()) {
				mainActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The field is read when the task runs, not when it was posted, so a later
						// call may have changed or nulled it.
						if (moPubView != null) {
							RelativeLayout lay = (RelativeLayout) (mainActivity
									.findViewById(adLayoutId));
							
							// The layout holds only one banner at a time, so switching size or
							// network detaches the previous view.
							lay.removeAllViews();
							lay.addView(moPubView);
							
							setAddsPosition(horizontal, vertical, moPubView);
							Log.d("AdsSdk", "showing MobPub Banner ads");

							// Each show requests a fresh ad instead of reusing the loaded one.
							moPubView.loadAd();
							if (moPubView.getVisibility() == View.INVISIBLE)
								moPubView.setVisibility(View.VISIBLE);
						}
					}
				});
			} else {
				hideAdds();
			}
		} else if (BANNER_SRC_ADMOB.equalsIgnoreCase(banner_src)) {
			switch (bannerType) {
			case BANNER_TYPE_LARGE:
				// With no large AdMob id this is null, and the posted task then shows nothing.
				adMobView = largeBannerAdMobView;
				break;
			case BANNER_TYPE_SMALL:
				adMobView = smallBannerAdMobView;
				break;

			}
			if (isAdsEnabled()) {
				mainActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (adMobView != null) {
							RelativeLayout lay = (RelativeLayout) (mainActivity
									.findViewById(adLayoutId));
							
							lay.removeAllViews();
							lay.addView(adMobView);
							
							setAddsPosition(horizontal, vertical, adMobView);

							// A new request is built on every show, so each call fetches another
							// AdMob ad.
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							Log.d("AdsSdk", "showing AdMob Banner ads");
							adMobView.loadAd(adRequest);

							if (adMobView.getVisibility() == View.INVISIBLE)
								adMobView.setVisibility(View.VISIBLE);
						}
					}
				});
			} else {
				hideAdds();
			}
		}
	}

	@Override
	public void showInterstitial(final String[] adsMediationPriorityOrder) {

		// The priority array is passed on unchanged; this path does not check adsEnabled.
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("AdsSdk", "showInterstitial() inside AndroidAdsHandler");
				if (interstitialHelper != null)
					interstitialHelper.showInterstitialWithCustomPriority(adsMediationPriorityOrder);

			}
		});

	}

}
