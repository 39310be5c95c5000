package in.veltafen.VideoAdsMediation;

import android.app.Activity;

public class VideoADS implements VideoADsInterface{
	
	private VideoAdsMediation videoAdsMediation;
	
	//For eliminating frequent ads situation
	private long videoAdsFrequency;
	/**
	 * Both values start at 0, so the first request passes. With no frequency set, no request is
	 * ever held back.
	 */
	private long lastTimeAdShown;
	
	/**
	 * Must run before any other method, since the mediation object is created here.
	 */
	public void initializeVideoAds(Activity _activity, String _unityAdID, String _vungleAdID){
		videoAdsMediation = new VideoAdsMediation();
		videoAdsMediation.initVideoAds(_activity, _unityAdID, _vungleAdID);
	}

	@Override
	public void showVideoAd(VideoAdListener _videoAdListner) {
		// With a frequency of 60000 and an ad at time t, the next request is honoured only after t
		// + 60000 ms. The timestamp updates only when an ad was playable.
		if(System.currentTimeMillis() - lastTimeAdShown > videoAdsFrequency){
			System.out.println("ShowVideoAdCalled - ");
			boolean playable = videoAdsMediation.isVideoAvailable();
			videoAdsMediation.showVideoAd(_videoAdListner);
			if(playable)
				lastTimeAdShown = System.currentTimeMillis();
		}
	}
	
	@Override
	public boolean isVideoAvailable() {
		if(System.currentTimeMillis() - lastTimeAdShown < videoAdsFrequency)
			return false;
		else
			return videoAdsMediation.isVideoAvailable();
	}
	
	@Override
	public void setVideoAdsFrequency(long frequencyInMilliSeconds) {
		this.videoAdsFrequency = frequencyInMilliSeconds; 
	}
	
	
	public void onStart(){
		videoAdsMediation.onStart();
	}
	
	public void onResume(){
		videoAdsMediation.onResume();
	}
	
	public void onPause(){
		videoAdsMediation.onPause();
	}
	
	
}
