package in.veltafen.games;

/**
 * The Activity-side Facebook operations the game calls.
 */
public interface FBUtil {
	public void initiateFBLogin(GameUserLoginCallBack cbk);

	public void fetchFriendsList(FriendsListListener cbk);

	public void sendFriendRequest(FBAppRequest request, FBRequestCallback cbk);

	public void getFBNotificationData(FBRequestlistener listener);
}
