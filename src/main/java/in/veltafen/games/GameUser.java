package in.veltafen.games;

import java.util.List;

/**
 * The current player of the social back end.
 */
public interface GameUser {
	public boolean isUserFbConnected();

	public String getUserName();

	public String getUserFBId();

	public List<String> getFriendsFBIds();

	public void fetchFriendsList(FriendsListListener cbk);

	public void logoutFacebookUser(GameUserLogoutCallback cbk);
}
