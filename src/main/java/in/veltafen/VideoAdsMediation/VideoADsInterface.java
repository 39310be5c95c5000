package in.veltafen.VideoAdsMediation;

public interface VideoADsInterface {

	/**
	 * A request may be ignored within the frequency window, in which case the listener is never
	 * called.
	 */
	public void showVideoAd(VideoAdListener videoAdListener);
	
	public boolean isVideoAvailable();
	
	/**
	 * 
	 * @param frequencyInMilliSeconds It is used to ignore ads which might be coming in frequency less than specified frequency
	 */
	public void setVideoAdsFrequency(long frequencyInMilliSeconds);
}
