package in.veltafen.games.impl;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.parse.ParseFacebookUtils;

import in.veltafen.games.FBAppRequest;
import in.veltafen.games.FBRequestCallback;
import in.veltafen.games.FBRequestlistener;
import in.veltafen.games.FBUtil;
import in.veltafen.games.FriendsListListener;
import in.veltafen.games.GameUserLoginCallBack;

/**
 * The libGDX activity that also serves as the game's FBUtil, through the Parse/Facebook helpers of
 * ParseGamesUser and GamesUtilImpl.
 */
public abstract class FBUtilLibGdxActivity extends AndroidApplication implements FBUtil {

	/**
	 * No login button is passed, so ParseGamesUser logs in through ParseFacebookUtils.
	 */
	@Override
	public void initiateFBLogin(GameUserLoginCallBack cbk) {
		ParseGamesUser.initiateFbLogin(this, null, null, cbk);
	}

	@Override
	public void fetchFriendsList(FriendsListListener cbk) {
		ParseGamesUser.getCurrentGameUser().fetchFriendsList(cbk);
	}

	@Override
	public void sendFriendRequest(FBAppRequest request, FBRequestCallback cbk) {
		GamesUtilImpl.sendFBRequest(this, request, cbk);
	}

	@Override
	public void getFBNotificationData(FBRequestlistener listener) {
		GamesUtilImpl.checkForFBNotification(this, listener);
	}

	/**
	 * The Facebook login started by ParseFacebookUtils finishes here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
	}
}
