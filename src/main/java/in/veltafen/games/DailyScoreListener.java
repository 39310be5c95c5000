package in.veltafen.games;

/**
 * Called when ScoreHandler.fetchDailyScore has finished; the score is then read with getDailyScore.
 */
public interface DailyScoreListener {
	public void done();
}
