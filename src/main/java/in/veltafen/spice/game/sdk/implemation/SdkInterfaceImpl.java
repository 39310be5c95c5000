/*
 * Holds the game's SDK helpers, namely the Facebook utility, games SDK, ads handler, feedback
 * helper and share helper, so other code reaches all of them through one SdkInterface. The
 * constructor sets all five, and each has a setter that replaces it, so a getter returns whatever
 * was set last. No getter creates or checks a helper, so a null passed in is handed back as null.
 */
package in.veltafen.spice.game.sdk.implemation;

import in.veltafen.ads.AdsHandler;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.games.FBUtil;
import in.veltafen.games.GamesSDK;
import in.veltafen.sessionmutil.SessionMInterface;
import in.veltafen.social.utils.SdkInterface;

public class SdkInterfaceImpl implements SdkInterface{
	FBUtil fbUtil=null;
	GamesSDK gameSDK=null;
	AdsHandler adsHandler=null;
	FeedBackHelper feedBackHelper=null;
	ShareAppHelper shareHelper=null;
	
	public SdkInterfaceImpl(FBUtil fbUtil,GamesSDK gameSDK,AdsHandler adsHandler, FeedBackHelper feedBackHelper,ShareAppHelper shareHelper){
		this.fbUtil=fbUtil;
		this.gameSDK=gameSDK;
		this.adsHandler=adsHandler;
		this.feedBackHelper=feedBackHelper;
		this.shareHelper=shareHelper;
	}

	@Override
	public void setFbUtil(FBUtil fbUtil) {
		this.fbUtil=fbUtil;
		
	}

	@Override
	public void setGameSDK(GamesSDK gameSDK) {
		this.gameSDK=gameSDK;
		
	}

	@Override
	public void setAdsHandler(AdsHandler adsHandler) {
		this.adsHandler = adsHandler;
		
	}

	@Override
	public FBUtil getFbUtils() {
		return fbUtil;
	}

	@Override
	public GamesSDK getGamesSDK() {
		
		return gameSDK;
	}

	@Override
	public AdsHandler getAdsHandler() {
		
		return adsHandler;
	}

	@Override
	public void setFeedBackHelper(FeedBackHelper feedBackHelper) {
		this.feedBackHelper = feedBackHelper;
		
	}

	@Override
	public FeedBackHelper getFeedBackHelper() {
		
		return feedBackHelper;
	}

	/**
	 * Returns the helper from the constructor or from the latest setShareAppHelper call.
	 */
	@Override
	public ShareAppHelper getShareBackHelper() {
		
		return shareHelper;
	}

	@Override
	public void setShareAppHelper(ShareAppHelper shareAppInter) {
	 this.shareHelper = shareAppInter;
		
	}
	
	public void setSessionMInterface(SessionMInterface sessionMInterface){
	}

	public SessionMInterface getSessionMInterface() {
		return null;
	}

}
