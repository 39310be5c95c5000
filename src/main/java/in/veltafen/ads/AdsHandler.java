package in.veltafen.ads;

public  interface AdsHandler {

	/**
	 * Values for bannerType; any other value keeps the banner chosen last.
	 */
	int BANNER_TYPE_LARGE = 0;
	int BANNER_TYPE_SMALL = 1;

	public static final String BANNER_SRC_MOPUB = "mopub";
	public static final String BANNER_SRC_ADMOB = "admob";

	public  void initAds(boolean loadInterstitial);

	/*** Use showBannerAd Instead */
	public  void showAdds(int vertical, int horizontal);

	public  void showBannerAd(int vertical, int horizontal,
			int bannerType);

	/**
	 * Parameter names run in the opposite order to the three-argument overload; both values are
	 * only added as RelativeLayout rules, so the resulting layout is the same.
	 */
	public  void showBannerAd(int horizontal, int vertical,
			int bannerType, String banner_src);

	public  void hideAdds();

	public  boolean showInterstitial();
	public  boolean showCrossPromotionInterstial();

	public  boolean showInterstitial(String location, boolean showAlternateIfNotFound);

	public  void keyBackPressed();

	/**
	 * TimeOutValue is in Milliseconds
	 */
	public  void setTimeoutinMiliSeconds(int TimeOutValue);

	public  void loadContentSpecificInterstitial(String interstitialCategory);

	public void  disableAds();

	public void enableAds();

	public boolean isAdsEnabled();

	public void showVideoAd();

	public boolean isVideoAdAvailable();

	/**
	 * Call showInterstitial with a list of ad-networks to look for in the requested
	 * priority order (highest to lowest priority)
	 */
	public void showInterstitial(String[] adsMediationPriorityOrder);
}
