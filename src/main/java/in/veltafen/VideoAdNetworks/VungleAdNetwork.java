package in.veltafen.VideoAdNetworks;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import in.veltafen.VideoAdsMediation.VideoAdListener;

/**
 * This class wraps the VunglePub singleton and registers itself to receive its ad events.
 */
public class VungleAdNetwork implements EventListener{
	private VideoAdListener videoAdListner;
	/**
	*  Initialize vungle ads
	*/
	public void initVideoAds(Activity context,String vungleAdID){
		VunglePub.getInstance().init(context,vungleAdID);
		// The listener is attached right after init, so this object receives the session's events.
		VunglePub.getInstance().setEventListeners(this);	//Attach Event interface
		Log.d("VideoAdsMediation", "VungleAdNetwork.initVideoAds()");
	}
	/**
	 * Check Vungle Video Ads availability
	 */
	public boolean isVungleVideoAvailable(){
		Log.d("VideoAdsMediation", "isVungleVideoAvailable() : "+VunglePub.getInstance().isAdPlayable());
		return VunglePub.getInstance().isAdPlayable();
	}
	/**
	*  if vungle video ads is available then show it 
	*/
	public void showVideo(){
		VunglePub.getInstance().playAd();
	}
	/**
	*  Overriding vungle ads event interface 
	*/
	@Override
	public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
		Log.i("VideoAdsMediation", "onAdEnd"+wasSuccessfulView);
		videoAdListner.onAdEnd(wasSuccessfulView);
	}
	@Override
	public void onAdStart() {
		videoAdListner.onAdStart();
	}
	@Override
	public void onAdPlayableChanged(boolean isAdPlayable) {
		
	}
	@Override
	public void onAdUnavailable(String reason) {
		
	}
	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		// The end reaches the listener once, from onAdEnd, which Vungle sends after this.
	}
	/**
	 * assign listener
	 * @param listener
	 */
	public void setVideoAdListner(VideoAdListener listener){
		// Each showVideoAd call replaces the listener, so only the latest caller receives results.
		videoAdListner = listener;		
	}
	/**
	 * These must be forwarded from the host activity's lifecycle.
	 */
	public void onPause(){
		VunglePub.getInstance().onPause();
	}
	public void onResume(){
		VunglePub.getInstance().onResume();
	}
}
