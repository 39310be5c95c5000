/*
 * Keeps an ads on/off flag under NO_ADS in both local storage and cloud sync, and shows ads only
 * when both allow it. enableAds and disableAds write both copies and tell the platform ads
 * handler, while the show methods check the flag and that the SDK object and handler exist.
 */
package in.veltafen.sdk.managers;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.constants2.PersistanceStoreConstants;
import in.veltafen.game.SpiceGame;
import in.veltafen.logging.SystemLogger;
import in.veltafen.store.PersistenceData;

public class AdsManager {
	SpiceGame game;
	public AdsManager(SpiceGame game){
		this.game=game;
	}
	/**
	 * Despite the name, this shows the interstitial through the handler.
	 */
	public void loadInterstitial() {

		if(isAdsEnabled())
		{
			if(game.getSdkObject()!=null&&game.getSdkObject().getAdsHandler()!=null){
				game.getSdkObject().getAdsHandler().showInterstitial();
			}

		}
	}
	public void disableAds()
	{
		CloudSynchronizer.getInstance().push(CloudSyncConstats.NO_ADS, "0");
		PersistenceData.getInstance().setString(PersistanceStoreConstants.NO_ADS, "0");
		// Unlike the show methods, this expects the SDK object and its ads handler to be set.
		game.getSdkObject().getAdsHandler().disableAds();
	}

	public boolean isAdsEnabled(){
		// A missing local value counts as 1, and a non-numeric stored value makes parseInt throw
		// NumberFormatException.
		int localValue=Integer.parseInt(PersistenceData.getInstance().getString(PersistanceStoreConstants.NO_ADS, "1"));
		String GlobalValue=CloudSynchronizer.getInstance().fetch(CloudSyncConstats.NO_ADS);
		int GlobalIntvalue;
		if(GlobalValue==null){
			GlobalIntvalue=1;
		}else{
			GlobalIntvalue=Integer.parseInt(GlobalValue);
		}
		boolean status;
		// Bitwise AND: 1&1 enables, 1&0 disables, and any other value such as 2&1=0 also disables.
		int value=localValue&GlobalIntvalue;
		if(value==0){
			SystemLogger.P3("ADS Disabled");
			status= false;
		}else{
			SystemLogger.P3("ADS Enabled");
			status=true;
		}
		return status;
	}
	public void enableAds()
	{
		CloudSynchronizer.getInstance().push(CloudSyncConstats.NO_ADS, "1");
		PersistenceData.getInstance().setString(PersistanceStoreConstants.NO_ADS, "1");
		game.getSdkObject().getAdsHandler().enableAds();
	}
	void addBannerAd() {
		if(isAdsEnabled())
		{
			if(game.getSdkObject()!=null&&game.getSdkObject().getAdsHandler()!=null){
				game.getSdkObject().getAdsHandler().showAdds(12,14);
			}

		}
	}
}
