package in.veltafen.games;

/**
 * Entry point to the social back end: the current user, scores and properties.
 */
public interface GamesSDK {
	public GameUser getCurrentGameUser();

	public ScoreHandler getScoreHandler();

	public GamesUtil getGamesUtil();
}
