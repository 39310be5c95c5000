/*
 * Links a game screen to its grid view: level patterns are handed to the view, and jelly tiles are
 * respawned in the tile array once none are left. One random generator is created here and reused
 * for every placement.
 */
package in.veltafen.gamename.model;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.gamename.view.GameGridView;

import java.util.Random;

public class GameGridDataModel
{
	GameScreen gameScreen;
	GameGridView view_model;
	Random random;

	public GameGridDataModel(GameScreen gameScreen, GameGridView view_Model)
	{
		this.gameScreen = gameScreen;
		this.view_model = view_Model;
		random = new Random();
	}

	public void addNewTetriminoToGame()
	{

	}

	public void initPattern(BlockInfo levelPattern[][])
	{
		view_model.addPatternBg(levelPattern);
		view_model.initialize(levelPattern);
	}

	/**
	 * Acts only when the screen has jelly enabled and the grid holds no jelly, then places
	 * PUT_JELLY_IN_GRID jellies, each on a different empty cell because a filled cell is no longer
	 * empty.
	 */
	public void addJelly(Tile tileArray[][])
	{
		if (gameScreen.isJellyEnable)
		{
			if (checkForAllJellyClear(tileArray)) {
				for (int i = 0; i < Constants.PUT_JELLY_IN_GRID; i++)
					putJellyRuntimeInGrid(tileArray);
			}
		}
	}

	private void putJellyRuntimeInGrid(Tile tileArray[][])
	{
		int r = random.nextInt(Constants.MAP_ROW_SIZE);
		int c = random.nextInt(Constants.MAP_COLUMN_SIZE);
		// Keeps redrawing until an empty cell is hit, so the grid needs at least one empty cell.
		while (tileArray[r][c].getType() != GameGridView.BLOCK_EMPTY)
		{
			r = random.nextInt(Constants.MAP_ROW_SIZE);
			c = random.nextInt(Constants.MAP_COLUMN_SIZE);
		}
		// Position is column and row scaled by tile size: size 50, row 2, column 3 gives x 150, y
		// 100.
		tileArray[r][c] = new Tile(GameGridView.BLOCK_JELLY, gameScreen.mTileSize * c, gameScreen.mTileSize * r, gameScreen.mTileSize, gameScreen.mTileSize);
	}

	private boolean checkForAllJellyClear(Tile tileArray[][])
	{
		for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
		{
			for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
			{
				if (tileArray[row][col].getType() == GameGridView.BLOCK_JELLY)
				{
					return false;
				}
			}
		}
		return true;
	}
}
