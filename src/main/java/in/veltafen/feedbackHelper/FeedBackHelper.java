package in.veltafen.feedbackHelper;

/**
 * Sends the player to the app's store page and supplies the review popup text.
 */
public interface FeedBackHelper {
	public void redirectToAppStore();

	public String getPopupText();
}
