package in.veltafen.social.utils;

/**
 * Cross-promotion hook with a single method implemented per platform.
 */
public interface CrossPromoInterface {
/**
 * to trigger the visibility of external ui in case the interface is implemented by a class which is not
 * a android activity
 */
	public void show();
}
