package in.veltafen.games;

/**
 * Called when the fetch of several daily scores has finished; they are then read with getDailyScore.
 */
public interface DailyScoreListListener {
	public void done();
}
