package in.veltafen.game;

import in.veltafen.Assets.AssetsInterface;

/**
 * What a game supplies to SpiceGame: its level count, its own assets and its screen factory.
 */
public class GameData {

	private final int maxLevels;
	private final AssetsInterface gameAssets;
	private final AbstractGameScreenFactory gameFactory;

	public GameData(int totalLevels, AssetsInterface gameAssets, AbstractGameScreenFactory gameFactory) {
		this.maxLevels = totalLevels;
		this.gameAssets = gameAssets;
		this.gameFactory = gameFactory;
	}

	public int getMAxLevels() {
		return maxLevels;
	}

	public AssetsInterface getGameAssets() {
		return gameAssets;
	}

	public AbstractGameScreenFactory getGameFactory() {
		return gameFactory;
	}
}
