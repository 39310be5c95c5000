/*
 * Paired setters and getters that let shared game code reach the platform's Facebook util, games
 * SDK, ads handler, and feedback and share helpers through one object. BaseActivity fills the
 * Facebook util and games SDK later than the rest.
 */
package in.veltafen.social.utils;

import in.veltafen.ads.AdsHandler;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.games.FBUtil;
import in.veltafen.games.GamesSDK;

public interface SdkInterface {
	public void setFbUtil(FBUtil fbUtil);
	public FBUtil getFbUtils();
	public void setGameSDK(GamesSDK gameSdk);
	public GamesSDK getGamesSDK();
	public void setAdsHandler(AdsHandler adsHandler);
	public AdsHandler getAdsHandler();
	public void setFeedBackHelper(FeedBackHelper feedBackHelper);
	public FeedBackHelper getFeedBackHelper();
	public void setShareAppHelper(ShareAppHelper shareHelper);
	public ShareAppHelper getShareBackHelper();
	
}
