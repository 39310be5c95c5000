/*
 * Serves as the single Parse-backed GamesSDK: getGamesSdk builds the instance on its first call
 * and returns that same one afterwards, and it hands out the GamesUtilImpl and ParseScoreHandler
 * created with it.
 */
package in.veltafen.games.impl;

import in.veltafen.games.GameUser;
import in.veltafen.games.GamesSDK;
import in.veltafen.games.GamesUtil;
import in.veltafen.games.ScoreHandler;

/**
 * The Parse-backed GamesSDK, a lazily created singleton.
 */
public class GamesSDKImpl implements GamesSDK {

	private static GamesSDKImpl gamesSdk;

	private final GamesUtil gamesUtil = new GamesUtilImpl();

	private final ScoreHandler scoreHandler = new ParseScoreHandler();

	private GamesSDKImpl() {
	}

	public static GamesSDK getGamesSdk() {
		if (gamesSdk == null) {
			gamesSdk = new GamesSDKImpl();
		}
		return gamesSdk;
	}

	@Override
	public GameUser getCurrentGameUser() {
		// The user is not held here; each call asks ParseGamesUser for the current one.
		return ParseGamesUser.getCurrentGameUser();
	}

	@Override
	public ScoreHandler getScoreHandler() {
		return scoreHandler;
	}

	@Override
	public GamesUtil getGamesUtil() {
		return gamesUtil;
	}
}
