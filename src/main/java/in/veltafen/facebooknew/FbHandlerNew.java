/*
 * Static helpers that run the Facebook side of the game SDK: login, logout and a chain that loads
 * friends and leaderboards. After a successful login, or when called directly, the chain fetches
 * the friend list, then the leaderboards, then copies each level's rows into the game's
 * leaderboard map and requests profile images for the rows of the highest unlocked level. checkFb
 * needs only the SDK's Facebook utilities, while checkFbifloggedIn also needs the current game
 * user to be Facebook-connected; every step after login re-checks the latter and stops quietly
 * when it fails.
 */
package in.veltafen.facebooknew;

import in.veltafen.facebook.ProfilePicLoader;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.FriendsListListener;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.games.GameUserLogoutCallback;
import in.veltafen.games.LeaderBoardListener;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.logging.SystemLogger;

import java.util.List;

public class FbHandlerNew {
	
	    
		/**
		 * True when game, its SDK object and the SDK's Facebook utilities are all non-null; the
		 * login state is not checked.
		 */
		private static boolean checkFb(SpiceGame game){
			 return game != null && 
					 game.getSdkObject() != null
					&& game.getSdkObject().getFbUtils() != null;
		}
		/**
		 * Same chain as checkFb, plus the current games-SDK user's Facebook connection.
		 */
		private static boolean checkFbifloggedIn(SpiceGame game){
			
			 return game != null && game.getSdkObject() != null
						&& game.getSdkObject().getFbUtils() != null
				 && game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
		}
	
	// *************Login Logout Concept
		public static void initiateLogin(final SpiceGame game, final GameUserLoginCallBack cbk) {
			
			// cbk must be non-null, since an unavailable Facebook SDK is reported through
			// cbk.cancelled.
			if (!checkFb(game)) {
				cbk.cancelled();
				return;
			}
			game.getSdkObject().getFbUtils().initiateFBLogin( new
					GameUserLoginCallBack() {
						
						

						@Override
						public void done(GameUser user) {
							// Starts loading friends and leaderboards before the caller's callback
							// runs; the loading continues asynchronously.
							loadFriendListandLeaderBoard(game, user);
							cbk.done(user);
							
						}

						@Override
						public void cancelled() {
							cbk.cancelled();
						}
					});
				
			
			
		}

	/**
	 * Overload that looks up the current game user itself after the login check.
	 */
	public static void loadFriendListandLeaderBoard(SpiceGame game) {
		if(!checkFbifloggedIn(game))
			return;
		GameUser gameUser=game.getSdkObject()
				.getGamesSDK().getCurrentGameUser();
		loadFriendListandLeaderBoard(game, gameUser);
	}
	public static void loadFriendListandLeaderBoard(final SpiceGame game,
			GameUser gameUser) {
		SystemLogger.P1("VeltaFen loadFriendListandLeaderBoard 0");
		if(!checkFbifloggedIn(game))
			return;
		SystemLogger.P1("VeltaFen loadFriendListandLeaderBoard");
		
		gameUser.fetchFriendsList(new FriendsListListener() {
			@Override
			public void done(boolean status) {
				// The status is ignored, so leaderboards are fetched even if the friend list
				// failed.
				fetchLeaderBoard(game);
			}
		});
	}
	public static void fetchLeaderBoard(final SpiceGame game) {
		SystemLogger.P1("VeltaFen fetchLeaderBoard 0");
		if(!checkFbifloggedIn(game))
			return;
		SystemLogger.P1("VeltaFen fetchLeaderBoard");
		game.getSdkObject().getGamesSDK().getScoreHandler()
				.fetchLeaderBoard(new LeaderBoardListener() {
					@Override
					public void done() {
						refreshLeaderBoardMap(game);
					}
				});
	}
	public static void refreshLeaderBoardMap(SpiceGame game) {
		
		if(!checkFbifloggedIn(game))
			return;
		SystemLogger.P1("VeltaFen refreshLeaderBoardMap");
		List<LeaderBoardRow> scores;
		// Levels run from 1 to getTotalLevels inclusive, keyed "LevelNumber_" plus the number;
		// three levels give LevelNumber_1 to LevelNumber_3.
		for (int level = 1; level <= game.getTotalLevels(); level++) {
			// The game's scoring order selects which sorted leaderboard the score handler returns.
			if(game.isScoringAscending())
			scores = game.getSdkObject().getGamesSDK().getScoreHandler()
					.getLeaderBoardAscending("LevelNumber_" + level);
			else
			scores = game.getSdkObject().getGamesSDK().getScoreHandler()
				.getLeaderBoard("LevelNumber_" + level);
	
			// A null result skips the level, so whatever that key held in the map before stays in
			// place.
			if (scores != null && 
					game.getLeaderBoards() !=null) {
				game.getLeaderBoards().getMap()
						.put("LevelNumber_" + level, scores);
				// Profile images are requested only for the rows of the level equal to
				// getMaxLevelReached, which may itself write a default level to cloud sync.
				if (game.getMaxLevelReached() == level) {
					for (LeaderBoardRow score : scores) {
						String fbId = score.fbUserId;
						printLeaderBoardRow(score);
						ProfilePicLoader.createUserProfileImage(game, fbId,null);
					}
				}
			}
		}
	}
	public static void printLeaderBoardRow(LeaderBoardRow lRow) {
		SystemLogger.P1("VeltaFen FBID=" + lRow.fbUserId);
		SystemLogger.P1("VeltaFen Score=" + lRow.score);
		SystemLogger.P1("VeltaFen UserName=" + lRow.userName);
	}

	public static void initiateLogout(final SpiceGame game, final GameUserLogoutCallback cbk) {
		
		// Without a Facebook-connected user, logout reports done(false) immediately.
		if(!checkFbifloggedIn(game)){
			cbk.done(false);
			return;
		}
		
		
		game.getSdkObject().getGamesSDK().getCurrentGameUser()
		.logoutFacebookUser( new GameUserLogoutCallback() {
					@Override
					public void done(boolean successful) {
						// Passes the SDK's logout result straight through to the caller.
						cbk.done(successful);
						
						
						
					}

					
				});
		
	}

}
