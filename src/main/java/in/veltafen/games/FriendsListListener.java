package in.veltafen.games;

/**
 * Result of fetching the Facebook friends list into the user properties.
 */
public interface FriendsListListener {
	public void done(boolean success);
}
