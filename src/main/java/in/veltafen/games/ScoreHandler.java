package in.veltafen.games;

import java.util.ArrayList;

public interface ScoreHandler {
	
	/* Locally Saved scores */
	
	public int getHighScore(String category);
	
	public int getDailyScore(String parseUserId,String dateGame);
	
	/* Remote score apis */
	
	public void postScore(String category,int score);
	
	public void postHighScore(String category,int score);
	
	public void setDailyScore(String parseUserId,String dateGame,int score);
	
	public void postHighScoreAscending(String category,int score);
	
	/* Remote high score leadboard */
	
	/**
	 * Fetch leaderboard asynchronously. Call getLeaderBoard/getLeaderBoardAscending from listener callback to get the leaderboard rows
	 * @param listener
	 */
	public void fetchLeaderBoard(LeaderBoardListener listener);
	
	/* Remote Daily scores */
	
	/**
	 * Fetch Daily Score asynchronously. Call getDailyScore from listener callback to get the Daily Score
	 *  
	 * @param parseUserId - User Id
	 * @param dateGame - game date
	 * @param listener
	 */
	public void fetchDailyScore(String parseUserId,String dateGame,DailyScoreListener listener);
	
	/**
	 * Fetch Daily Score asynchronously. Call getDailyScore from listener callback to get the Daily Scores
	 *  
	 * @param parseUserId[n] - User Id
	 * @param dateGame[n] - game date
	 * @param listener
	 */
	public void fetchDailyScore(String [] parseUserId,String[] dateGame,DailyScoreListListener listener);
	
	/* Remote high score leaderboard interfaces */
	
	public ArrayList<LeaderBoardRow> getLeaderBoard(String category);
	
	public ArrayList<LeaderBoardRow> getLeaderBoardAscending(String category);
	
}
