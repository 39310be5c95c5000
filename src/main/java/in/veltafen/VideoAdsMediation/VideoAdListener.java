/*
 * Callbacks that a video ad network sends during one ad playback.
 */
package in.veltafen.VideoAdsMediation;

public interface VideoAdListener {

	void onAdStart();
	/**
	 * 
	 * @param success
	 */
	void onAdEnd(boolean success);

	void onAdClicked();
}
