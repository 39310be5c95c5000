/*
 * Sends video ad requests to one Vungle network. initVideoAds must run first, because it creates
 * the network object that every other method uses.
 */
package in.veltafen.VideoAdsMediation;

import android.app.Activity;

import in.veltafen.VideoAdNetworks.VungleAdNetwork;

public class VideoAdsMediation {
    
	private VungleAdNetwork vungleAdNetwork;
	
	public void initVideoAds(Activity _activity, String unityAdID, String vungleAdID){
		vungleAdNetwork = new VungleAdNetwork();
		vungleAdNetwork.initVideoAds(_activity, vungleAdID);
	}
	
	
	/**
	 * The listener is attached before the availability check, so the start and end callbacks reach
	 * this caller, and the ad plays only when one is playable.
	 */
	public void showVideoAd(VideoAdListener videoAdListener){
		vungleAdNetwork.setVideoAdListner(videoAdListener);
		if(vungleAdNetwork.isVungleVideoAvailable()){
			vungleAdNetwork.showVideo();
		}
	}
	
	public boolean isVideoAvailable(){
		return  vungleAdNetwork.isVungleVideoAvailable();
	}
	
	public void onStart(){
	}
	
	public void onResume(){
		vungleAdNetwork.onResume();
	}
	
	public void onPause(){
		vungleAdNetwork.onPause();
	}

}
