package in.veltafen.games;

/**
 * Result of a Facebook logout.
 */
public interface GameUserLogoutCallback {
	public void done(boolean success);
}
