/*
 * Static helpers connect the game to the Facebook features of its SDK object: login and logout
 * with their progress and result pop-ups, sending app requests to friends, loading friends and
 * per-level leaderboards, and pulling incoming requests into FBAppRequestManager. Most entry
 * points first call isFBAllowed, which needs social features on, an SDK with Facebook utilities
 * and a connected user. The work runs in SDK callbacks, so results arrive after the calls return.
 * A finished login asks for both friends with leaderboards and notification requests, and the size
 * of the last fetched batch is kept in a static field.
 */
package in.veltafen.facebook;

import in.veltafen.constants2.ScreenNames;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.FBAppRequest;
import in.veltafen.games.FBRequestCallback;
import in.veltafen.games.FBRequestlistener;
import in.veltafen.games.FriendsListListener;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.games.GameUserLogoutCallback;
import in.veltafen.games.LeaderBoardListener;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.SettingsScreen;

import java.util.List;

import org.json.JSONException;

public class FbHandler {
	
	/**
	 * Stays -1 until a notification fetch completes, then holds the size of the latest batch.
	 */
	static int noOfMessagesReceived = -1;

    public static void sendFbNotification(final SpiceGame game, String fbId, String userName,
            final String notifMessage,final String requestName) {

        if (!isFBAllowed(game)) {
            return;
        }

        SpiceLoggerAgent.logCustomEvent("Send_fb_notif", "fbID:" + fbId + "-message:" + notifMessage + "-requestname:" + requestName);

        // The request id joins the name and fbId with an underscore, the same form
        // FBAppRequestManager uses for keys. When fbId is a comma-joined list, as the accept
        // pop-up sends, the id holds the whole list.
        String requestId = requestName + "_" + fbId;
        FBAppRequest req = new FBAppRequest(requestName, notifMessage, userName, fbId, requestId);
        game.getSdkObject().getFbUtils().sendFriendRequest(req, new FBRequestCallback() {

            @Override
            public void success(int requestReceipent) {
                // The ask-life pop-up is closed in whichever of the three outcomes the SDK
                // reports: success, failure or cancel.
                if ("ask_life".equals(requestName)) {
                    PopUpManager.getInstance().closeAskLifePopUp();
                }
            }

            @Override
            public void failure(String msg) {
                if ("ask_life".equals(requestName)) {
                    PopUpManager.getInstance().closeAskLifePopUp();
                }
            }

            @Override
            public void cancelled() {
                if ("ask_life".equals(requestName)) {
                    PopUpManager.getInstance().closeAskLifePopUp();
                }
            }

        });

    }

    public static boolean loginWithfb(final SpiceGame game, final int level) {

        // Returns false only when social features are off or the SDK or its Facebook utilities are
        // missing. True means the flow started, not that login succeeded.
        if (!game.isSocialEnabled()) {
            return false;
        }

        if (game.getSdkObject() == null
                || game.getSdkObject().getFbUtils() == null) {
            // A level of 0 or more marks a login the player started, so pop-ups are shown; -1 is
            // the automatic login and shows none.
            if (level >= 0) {
                PopUpManager.getInstance().showFailedFBLoginPopUp();
            }

            SpiceLoggerAgent.logCustomEvent("FB_login_failed", "failed due to sdk not initialized");
            return false;

        }

        if (level >= 0) {
            PopUpManager.getInstance().showProgressPopUp();
        }

        // Automatic login skips the SDK login call and goes straight to fetching friends,
        // leaderboards and requests. getFBNotificationRequests checks the notification flag
        // itself.
        if (level == -1) {
            SpiceLoggerAgent.logCustomEvent("FB_login_success", "auto login");
            fetchFriendsAndLeaderBoard(game);
            getFBNotificationRequests(game);
        } else {

            // Any other level, including values below -1, runs the SDK login; values below -1 get
            // no progress or failure pop-ups.
            game.getSdkObject().getFbUtils().initiateFBLogin(new GameUserLoginCallBack() {

                @Override
                public void done(GameUser user) {

                    showWelcomePopUpWithProfilePic(game, level);
                    SpiceLoggerAgent.logCustomEvent("FB_login_success", "FB button clicked");

                    fetchFriendsAndLeaderBoard(game);

                    // The notification flag is also checked inside getFBNotificationRequests, so
                    // this test only saves the call.
                    if (game.isFbNotificationEnabled()) {
                        getFBNotificationRequests(game);
                    }

                }

                @Override
                public void cancelled() {
                    if (level >= 0) {
                        SpiceLoggerAgent.logCustomEvent("FB_login_cancelled", "User cancelled");

                        PopUpManager.getInstance().hideProgressPopUp();
                        PopUpManager.getInstance().showFailedFBLoginPopUp();
                    }

                }
            });
        }

        return true;

    }

    /**
     * Check if user connected to fb or not.
     * @return -1 if sdk is not initialized.
     *          1 if user connected to fb
     *          0 if user not connected to fb
     * -2 if social feature not enabled
     */
    public static int isUserFBConnected(SpiceGame game) {
        if (!game.isSocialEnabled()) {
            return -2;
        }
        // Only the games SDK is checked here, not the Facebook utilities; isFBAllowed checks both.
        if (game.getSdkObject() == null
                || game.getSdkObject().getGamesSDK() == null) {

            return -1;

        }
        return game.getSdkObject().getGamesSDK().getCurrentGameUser().
                isUserFbConnected()?1:0;

    }

    private static void showWelcomePopUpWithProfilePic(SpiceGame game, int level) {

        if (!isFBAllowed(game)) {
            return;
        }
        // The success pop-up is shown only if hideProgressPopUp reports that it hid a progress
        // pop-up. A level above 0 also closes the game start pop-up first.
        if (level >= 0) {
            //show facebook connected toast only for fb login.
            boolean result = PopUpManager.getInstance().hideProgressPopUp();
            if (result) {

                if (level > 0) {
                    PopUpManager.getInstance().hideGameStartPopUp();
                }

                PopUpManager.getInstance().showSuccesfulFBLoginPopUp(game, level);
            }
        }

        // Loads the current user's profile picture with a listener that does nothing when done.
        GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();
        String fbId = user.getUserFBId();
        ProfilePicLoader.createUserProfileImage(game, fbId, new FBImageDownloadListener() {
            @Override
            public void done() {

            }
        });

    }

    private static void fetchFriendsAndLeaderBoard(final SpiceGame game) {
        if (!isFBAllowed(game)) {
            return;
        }
        // The leaderboard is fetched after the friends list whatever its success flag, so a failed
        // friends fetch still refreshes scores.
        game.getSdkObject().getFbUtils().fetchFriendsList(new FriendsListListener() {
            @Override
            public void done(boolean success) {
                game.getSdkObject().getGamesSDK().getScoreHandler()
                        .fetchLeaderBoard(new LeaderBoardListener() {

                            @Override
                            public void done() {
                                //fetching profile picture for highscores
                                refreshLeaderBoardMap();
                                // The pop-up refresh runs after the map is filled, so it reads the
                                // new boards.
                                PopUpManager.getInstance().refreshLeaderBoard(game);
                            }

                            private void refreshLeaderBoardMap() {
                                // Walks levels 1 through getTotalLevels inclusive, reading each
                                // board under the key LevelNumber_ plus the level, for example
                                // LevelNumber_3.
                                for (int i = 1; i <= game.getTotalLevels(); i++) {
                                    List<LeaderBoardRow> scores = null;
                                    // The game's scoring direction picks which sorted list the
                                    // score handler returns.
                                    if (game.isScoringAscending()) {
                                        scores = game.getSdkObject().getGamesSDK().getScoreHandler().getLeaderBoardAscending("LevelNumber_"
                                                + i);
                                    } else {

                                        scores = game.getSdkObject().getGamesSDK().getScoreHandler().getLeaderBoard("LevelNumber_"
                                                + i);
                                    }

                                    // A level with no scores, or a game without a leaderboard
                                    // holder, is skipped, which leaves any earlier entry for that
                                    // level in the map.
                                    if (scores == null || game.getLeaderBoards() == null) {
                                        continue;
                                    }
                                    game.getLeaderBoards().getMap().put("LevelNumber_" + i,
                                            scores);
                                    // Profile pictures are loaded only for the rows on the board
                                    // of the highest level reached, which limits downloads to that
                                    // one level.
                                    if (game.getMaxLevelReached() == i) {
                                        for (LeaderBoardRow score : scores) {
                                            String fbId = score.fbUserId;
                                            ProfilePicLoader.createUserProfileImage(game, fbId, null);
                                        }
                                    }

                                }

                            }
                        });

            }
        });
    }

    public static void doFBLogout(final SpiceGame game) {

        // When Facebook is not allowed, any progress pop-up is hidden and no logout is attempted.
        if (!isFBAllowed(game)) {
            PopUpManager.getInstance().hideProgressPopUp();
            return;
        }
        if (game.getSdkObject() != null
                && game.getSdkObject().getGamesSDK() == null) {
            PopUpManager.getInstance().hideProgressPopUp();
            PopUpManager.getInstance().showFailedFBLogoutPopUp();
            SpiceLoggerAgent.logCustomEvent("FB_logout_failed", "failed due to sdk not initialized");
            return;

        }

        game.getSdkObject().getGamesSDK().getCurrentGameUser().logoutFacebookUser(new GameUserLogoutCallback() {

            @Override
            public void done(boolean status) {
                // The progress pop-up is hidden before either result is shown.
                PopUpManager.getInstance().hideProgressPopUp();
                if (status) {
                    PopUpManager.getInstance().showSuccesfulFBLogoutPopUp();
                    SpiceLoggerAgent.logCustomEvent("FB_logout_success", "logout success");
                    // On success, the settings screen hides its logout button and the home screen
                    // shows its login button again.
                    SettingsScreen.getInstance(game,ScreenNames.settingsScreenName).hideLogoutButton();
                    HomeScreen.getInstance(game, ScreenNames.homeScreenName).showLoginButton();
                } else {
                    SpiceLoggerAgent.logCustomEvent("FB_logout_failed", "logout failed");
                    PopUpManager.getInstance().showFailedFBLogoutPopUp();
                }

            }
        });
    }

    public static boolean isFBAllowed(SpiceGame game){
        // Requires a game with social features, an SDK with Facebook utilities, and
        // isUserFBConnected returning 1; any null value or failed check gives false.
        if (game != null && game.isSocialEnabled()
                && game.getSdkObject() != null
                && game.getSdkObject().getFbUtils() != null
                && isUserFBConnected(game) > 0) {
            return true;
        }

        return false;
    }

    public static void getFBNotificationRequests(final SpiceGame game) {

        // Both Facebook access and the game's notification flag are needed before any request is
        // fetched.
        if (!isFBAllowed(game) || !game.isFbNotificationEnabled()) {
            return;
        }

        game.getSdkObject().getFbUtils().getFBNotificationData(new FBRequestlistener() {

            @Override
            public void onRequestreceived(List<FBAppRequest> requests) {
                System.out.println("FBNotif_data: (" + requests.size() + ")");
                for (int i = 0; i < requests.size(); i++) {

                    // Each request is stored under its name and friend id, which replaces any
                    // stored request with the same pair. It is then deleted through the games
                    // utilities by its requestId.
                    FBAppRequestManager.getInstance().addToStoredRequests(requests.get(i));

                    game.getSdkObject().getGamesSDK().getGamesUtil().deleteRequest(requests.get(i).requestId);

                    System.out.println("From: " + requests.get(i).friendId + ":"
                            + requests.get(i).friendName + " Msg" + requests.get(i).msg
                            + ":" + requests.get(i).requestName + ": Req ID" + requests.get(i).requestId);
                }
                // All received requests are saved in one write after the loop.
                try {
                    FBAppRequestManager.getInstance().saveRequests();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The count is replaced, not added to, so two fetches of 3 and then 0 requests
                // leave 0.
                setNoOfMessagesReceived(requests.size());

            }
        });
    }

 
    /**
     * Get count of notification received.
     * 0 if message goes zero and -1 if no messages at start.
     */
	public static int getNoOfMessagesReceived(){
		return noOfMessagesReceived;
	}

	/**
     * Set count of notification received.
     * 0 if message goes zero and -1 if no messages at start.
     */

	public static void setNoOfMessagesReceived(int noOfMessagesReceived){
		FbHandler.noOfMessagesReceived = noOfMessagesReceived;
	}
}
