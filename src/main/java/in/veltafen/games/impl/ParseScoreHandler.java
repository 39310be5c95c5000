/*
 * Keeps the player's per-category high scores in one HighScoreParseObject held by the current
 * ParseGamesUser, and per-day scores in DailyScoreParseObjects looked up by Parse user id and
 * date. Posting writes the value, then hands the object to GamesUtilImpl.saveParseObject as its
 * own save listener. Leaderboards take two steps: fetchLeaderBoard loads the friends' HighScore
 * objects into friendsScores, then getLeaderBoard merges them with the player's own object and
 * sorts. Daily scores are likewise fetched into the local store first and read from it afterwards.
 */
package in.veltafen.games.impl;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import in.veltafen.games.DailyScoreListListener;
import in.veltafen.games.DailyScoreListener;
import in.veltafen.games.LeaderBoardListener;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.games.ScoreHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ScoreHandler on Parse: the user's scores live in their HighScoreParseObject, daily scores in
 * DailyScoreParseObjects, and leaderboards are built from the friends' high-score objects.
 */
public class ParseScoreHandler implements ScoreHandler {

	/**
	 * Every daily lookup, write and query filter here uses this one category.
	 */
	private static final String DAILY_CATEGORY = "Daily";

	/** Friends' high-score objects from the last leaderboard fetch. */
	private volatile List<HighScoreParseObject> friendsScores = new ArrayList<HighScoreParseObject>();

	@Override
	public int getHighScore(String category) {
		HighScoreParseObject hs = ParseGamesUser.getCurrentGameUser().getHighScoreParseObject();
		// With no high-score object yet, every category reads as 0.
		return (hs == null) ? 0 : hs.getHighScore(category);
	}

	@Override
	public int getDailyScore(String parseUserId, String dateGame) {
		DailyScoreParseObject daily = DailyScoreParseObject.findLocalObject(parseUserId, dateGame, DAILY_CATEGORY);
		return (daily == null) ? 0 : daily.getScore();
	}

	@Override
	public void postScore(String category, int score) {
		ParseGamesUser user = ParseGamesUser.getCurrentGameUser();
		HighScoreParseObject hs = user.getHighScoreParseObject();
		// The first post creates the object, tags it with the player's Facebook id and name so
		// friends' leaderboard queries can match it on UserId, and attaches it to the user so
		// later posts reuse it.
		if (hs == null) {
			hs = new HighScoreParseObject(new ParseObject(HighScoreParseObject.PARSE_CLASS_HIGHSCORE));
			hs.setUserId(user.getUserFBId());
			hs.setUserName(user.getUserName());
			user.setHighScoreParseObject(hs);
		}
		hs.setHighScore(category, score);
		// hs is passed as the ParseObjectSaveListener, so once the save finishes its done()
		// rewrites the local copy.
		GamesUtilImpl.saveParseObject(hs.getParseObject(), hs);
	}

	@Override
	public void postHighScore(String category, int score) {
		// Only a strictly greater score is posted; ties and lower scores are dropped. An unset
		// category reads 0, so any positive first score posts.
		if (score > getHighScore(category)) {
			postScore(category, score);
		}
	}

	/**
	 * For games where a lower score is better; 0 means no score yet.
	 */
	@Override
	public void postHighScoreAscending(String category, int score) {
		int highScore = getHighScore(category);
		// Without the zero check an unset 0 could never be beaten. Example: stored 0 posts 45;
		// stored 40 posts 35 but not 45.
		if (highScore == 0 || score < highScore) {
			postScore(category, score);
		}
	}

	@Override
	public void setDailyScore(String parseUserId, String dateGame, int score) {
		DailyScoreParseObject daily = DailyScoreParseObject.findLocalObject(parseUserId, dateGame, DAILY_CATEGORY);
		// With no local record for this user and date a new object is made; otherwise the stored
		// one is updated and saved again.
		if (daily == null) {
			daily = new DailyScoreParseObject(parseUserId, dateGame, DAILY_CATEGORY);
		}
		daily.setDailyScore(score);
		GamesUtilImpl.saveParseObject(daily.getParseObject(), daily);
	}

	@Override
	public void fetchLeaderBoard(final LeaderBoardListener listener) {
		List<String> friendIds = ParseGamesUser.getCurrentGameUser().getFriendsFBIds();
		ParseQuery<ParseObject> query = ParseQuery.getQuery(HighScoreParseObject.PARSE_CLASS_HIGHSCORE);
		// A null friends list becomes an empty list, so the query is still built and matches no
		// UserId.
		query.whereContainedIn(HighScoreParseObject.KEY_USER_ID, (friendIds == null) ? new ArrayList<String>() : friendIds);
		query.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> objects, ParseException e) {
				if (e == null) {
					List<HighScoreParseObject> scores = new ArrayList<HighScoreParseObject>();
					for (ParseObject obj : objects) {
						scores.add(new HighScoreParseObject(obj));
					}
					// The whole list is swapped in only on success, and the field is volatile so a
					// later read on another thread sees the new list; after an error the previous
					// fetch stays.
					friendsScores = scores;
				}
				// Called on failure too, so done does not promise fresh rows.
				listener.done();
			}
		});
	}

	@Override
	public void fetchDailyScore(String parseUserId, String dateGame, final DailyScoreListener listener) {
		fetchDailyScore(new String[] { parseUserId }, new String[] { dateGame }, new DailyScoreListListener() {
			@Override
			public void done() {
				listener.done();
			}
		});
	}

	/**
	 * The fetched scores are stored locally, where getDailyScore reads them.
	 */
	@Override
	public void fetchDailyScore(String[] parseUserId, String[] dateGame, final DailyScoreListListener listener) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery(DailyScoreParseObject.PARSE_CLASS_DAILY);
		// The user ids and the dates are filtered separately, so with several of each the query
		// matches any listed user on any listed date.
		query.whereContainedIn("ParseUserId", Arrays.asList(parseUserId));
		query.whereContainedIn("GameDate", Arrays.asList(dateGame));
		query.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> objects, ParseException e) {
				if (e == null) {
					for (ParseObject obj : objects) {
						// Results are only written to the local store, where getDailyScore later
						// finds them.
						new DailyScoreParseObject(obj).saveState();
					}
				}
				listener.done();
			}
		});
	}

	@Override
	public ArrayList<LeaderBoardRow> getLeaderBoard(String category) {
		return getLeaderBoard(category, false);
	}

	@Override
	public ArrayList<LeaderBoardRow> getLeaderBoardAscending(String category) {
		return getLeaderBoard(category, true);
	}

	/**
	 * The user and the friends that have a score in category, best first.
	 */
	private ArrayList<LeaderBoardRow> getLeaderBoard(String category, final boolean ascending) {
		// A copy, so adding the player's own object never changes friendsScores.
		List<HighScoreParseObject> players = new ArrayList<HighScoreParseObject>(friendsScores);
		HighScoreParseObject own = ParseGamesUser.getCurrentGameUser().getHighScoreParseObject();
		if (own != null) {
			players.add(own);
		}
		ArrayList<LeaderBoardRow> rows = new ArrayList<LeaderBoardRow>();
		for (HighScoreParseObject hs : players) {
			int score = hs.getHighScore(category);
			// Players without a positive score here are left out, which keeps unset categories,
			// read as 0, off the board.
			if (score > 0) {
				rows.add(new LeaderBoardRow(hs.getUserName(), hs.getUserId(), score));
			}
		}
		Collections.sort(rows, new Comparator<LeaderBoardRow>() {
			@Override
			public int compare(LeaderBoardRow a, LeaderBoardRow b) {
				// Example: scores 30, 10 and 20 sort to 10, 20, 30 when ascending and to 30, 20,
				// 10 otherwise.
				return ascending ? a.score - b.score : b.score - a.score;
			}
		});
		return rows;
	}
}
