package in.veltafen.game;

import in.veltafen.games.LeaderBoardRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of the friends' leaderboards, one list per level under "LevelNumber_<level>", filled by
 * the Facebook handlers. Scores rank high first, or low first when the game scores ascending.
 * Rows of 0 or less (never posted) and the player's own row are left out of the comparisons.
 */
public class LeaderBoards {

	private final SpiceGame game;
	private final Map<String, List<LeaderBoardRow>> map = new HashMap<String, List<LeaderBoardRow>>();

	public LeaderBoards(SpiceGame game) {
		this.game = game;
	}

	public Map<String, List<LeaderBoardRow>> getMap() {
		return map;
	}

	/**
	 * The 1-based place score would take on the level's leaderboard; equal scores share a place.
	 * 0 when the level has no rows or the score is not positive.
	 */
	public int getRankInLeaderBoard(int score, int level) {
		List<LeaderBoardRow> rows = map.get("LevelNumber_" + level);
		if (rows == null || rows.isEmpty() || score <= 0)
			return 0;
		int rank = 1;
		String playerId = getPlayerFbId();
		for (LeaderBoardRow row : rows) {
			if (isFriendScore(row, playerId) && isBetter(row.score, score))
				rank++;
		}
		return rank;
	}

	/**
	 * The friend placed just behind score, the one it has just overtaken, or null.
	 */
	public LeaderBoardRow getFBUserBeatenId(int score, int level) {
		List<LeaderBoardRow> rows = map.get("LevelNumber_" + level);
		LeaderBoardRow beaten = null;
		if (rows == null)
			return null;
		String playerId = getPlayerFbId();
		for (LeaderBoardRow row : rows) {
			if (isFriendScore(row, playerId) && isBetter(score, row.score)
					&& (beaten == null || isBetter(row.score, beaten.score)))
				beaten = row;
		}
		return beaten;
	}

	private boolean isFriendScore(LeaderBoardRow row, String playerId) {
		return row.score > 0 && (playerId == null || !playerId.equals(row.fbUserId));
	}

	private boolean isBetter(int score, int other) {
		return game.isScoringAscending() ? score < other : score > other;
	}

	private String getPlayerFbId() {
		if (game.getSdkObject() == null || game.getSdkObject().getGamesSDK() == null)
			return null;
		return game.getSdkObject().getGamesSDK().getCurrentGameUser().getUserFBId();
	}
}
