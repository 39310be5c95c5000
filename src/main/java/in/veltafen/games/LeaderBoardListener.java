package in.veltafen.games;

/**
 * Called when ScoreHandler.fetchLeaderBoard has finished; the rows are then read with getLeaderBoard.
 */
public interface LeaderBoardListener {
	public void done();
}
