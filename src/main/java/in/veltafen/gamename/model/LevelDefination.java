/*
 * Holds one level's goal flags and targets, and decides whether the current grid and counters meet
 * that goal. checkLevelWin tests only one goal, picked by a fixed priority among the flags, and
 * reads the stored level pattern to learn which cells are ice. For the ice goal it clears the
 * shared idList, fills it with tile names and then checks it, so those two helpers must run in
 * that order.
 */
package in.veltafen.gamename.model;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.gamename.view.GameGridView;

import java.util.ArrayList;

public class LevelDefination
{
	boolean isPatternRemove;
	boolean isJellyEnable;
	boolean isIceBlockClear;
	private int totalJellyCounter;
	boolean isStoneClear;
	/**
	 * Kept by reference, not copied; the ice checks index it [row][col] over MAP_ROW_SIZE by
	 * MAP_COLUMN_SIZE.
	 */
	BlockInfo levelPattern[][];
	ArrayList<String> idList;
	private boolean isScoreAchieved;
	private int targetScore;
	private boolean isFruitEnable;
	private int totalFruitCounter;
	private boolean isChocolate;
	private boolean isIceyFruit;
	private boolean isChocoBarClear;


	public LevelDefination(boolean isPatternRemove, boolean isJellyEnable, boolean isIceBlockClear, int totalJellyCounter, boolean isStoneClear, BlockInfo levelPattern[][], boolean isScoreAchieved, int targetScore, boolean isFruitEnable, int totalFruitCounter, boolean isChocolate, boolean isIceyFruit, boolean isChocoBarClear)
	{
		this.isPatternRemove = isPatternRemove;
		this.isJellyEnable = isJellyEnable;
		this.isIceBlockClear = isIceBlockClear;
		this.totalJellyCounter = totalJellyCounter;
		this.isStoneClear = isStoneClear;
		this.levelPattern = levelPattern;
		this.isScoreAchieved = isScoreAchieved;
		this.targetScore = targetScore;
		this.isFruitEnable = isFruitEnable;
		this.totalFruitCounter = totalFruitCounter;
		this.isChocolate=isChocolate;
		this.isIceyFruit=isIceyFruit;
		this.isChocoBarClear=isChocoBarClear;
		idList = new ArrayList<String>();
	}

	/**
	 * Goal priority: score, then jelly count, fruit count, stone clear and ice fill; only when
	 * none of those is set are chocolate, choco bar and icey fruit tried. A counted goal wins once
	 * it reaches its target: with target 500, a score of 500 returns true and 499 falls through to
	 * false.
	 */
	public boolean checkLevelWin(Tile tileArray[][], int jellyCounter, int score, int fruitCounter)
	{
		// A pattern-removal level never wins through this method.
		if (isPatternRemove)
		{
			return false;
		}
		else
		{
			if (isScoreAchieved)
			{
				if (score >= targetScore)
				{
					return true;
				}
			}
			else if (isJellyEnable)
			{
				if (jellyCounter >= totalJellyCounter)
				{
					return true;
				}
			}
			else if (isFruitEnable)
			{
				if (fruitCounter >= totalFruitCounter)
				{
					return true;
				}
			}
			else if (isStoneClear)
			{
				for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
				{
					for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
					{
						if (tileArray[row][col].getType() == GameGridView.BLOCK_STONE)
						{
							return false;
						}
					}
				}
				return true;
			}
			else if (isIceBlockClear)
			{
				// Wins only when every ice cell is filled and no name seen on an ice cell appears
				// on any non-ice cell.
				if (checkForAllIceBlockFill(tileArray))
				{
					idList.clear();
					getShapeIdList(tileArray);
					if (checkAllIdIsUnique(tileArray))
					{
						return true;
					}
					return false;
				}
				return false;
			}else
			{
				if(isChocolate){
					for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
					{
						for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
						{
							if (tileArray[row][col].getType() == GameGridView.BLOCK_CHOCOLATE)
							{
								return false;
							}
						}
					}
					return true;
				}else if (isChocoBarClear){
					for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
					{
						for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
						{
							if (tileArray[row][col].getType() == GameGridView.BLOCK_CHOCOBAR)
							{
								return false;
							}
						}
					}
					return true;
				}else if (isIceyFruit){
					for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
					{
						for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
						{
							if (tileArray[row][col].getType() == GameGridView.BLOCK_ICEY_FRUIT || tileArray[row][col].getType() == GameGridView.BLOCK_ICEY_FRUIT_SECOND)
							{
								return false;
							}
						}
					}
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Collects tile names on ice cells, skipping null names and keeping duplicates.
	 */
	private void getShapeIdList(Tile tileArray[][])
	{
		for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
		{
			for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
			{
				if (levelPattern[row][col].isIce() && tileArray[row][col].getName() != null)
				{
					idList.add(tileArray[row][col].getName());
				}
			}
		}
	}

	/**
	 * Example: ice cells named A, A and B with a non-ice cell named B give false. A null name off
	 * the ice never matches, since nulls are never collected.
	 */
	private boolean checkAllIdIsUnique(Tile tileArray[][])
	{
		for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
		{
			for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
			{
				if (levelPattern[row][col].isIce() == false)
				{
					if (idList.contains(tileArray[row][col].getName()))
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * An ice cell counts as filled when its tile is anything but BLOCK_EMPTY.
	 */
	private boolean checkForAllIceBlockFill(Tile tileArray[][])
	{
		for (int row = 0; row < Constants.MAP_ROW_SIZE; row++)
		{
			for (int col = 0; col < Constants.MAP_COLUMN_SIZE; col++)
			{
				if (levelPattern[row][col].isIce())
				{
					if (tileArray[row][col].getType() == GameGridView.BLOCK_EMPTY)
					{
						return false;
					}
				}
			}
		}
		return true;
	}


}
