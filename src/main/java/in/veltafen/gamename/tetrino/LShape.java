/*
 * Builds an L-shaped piece as a scene2d group of tiles. The constructor turns the requested size
 * into a 2x2 or 3x3 grid and allocates shapeArray. initailzeShape then reads a 0/1 mask from
 * getArr and places a Tile for each 1, offset by TILE_SIZE per cell.
 */
package in.veltafen.gamename.tetrino;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.ui.Tile;

public class LShape extends Shape{

	public LShape(int number, Constants.ShapeRotationType shapeRotationType, Constants.ShapeColour shapeColour, boolean isfruit) {
		
		// Size 1 becomes 2 and size 4 becomes 3, because getArr has masks only for 2 and 3.
		if(number == 1)
			number = 2;
		if(number == 4)
			number = 3;
		shapeArray = new Tile[number][number];
		initailzeShape(number,shapeColour,shapeRotationType,isfruit);
	}

	@Override
	protected void initailzeShape(int number, Constants.ShapeColour shapeColour, Constants.ShapeRotationType shapeRotationType, boolean isfruit) {
		
		int arr[][] = getArr(number, shapeRotationType);
		
		for(int i = 0; i < number; i++)
		{
			for(int j = 0; j < number; j++)
			{
				if(arr[i][j] != 0)
				{
					if(isfruit)
					{
						// Row index i sets x and column index j sets y.
						shapeArray[i][j] = new Tile(Constants.ShapeColour.FRUIT, i * Constants.TILE_SIZE, j * Constants.TILE_SIZE, Constants.TILE_SIZE, Constants.TILE_SIZE);
						// Clearing the flag makes only the first filled cell, in row order, a
						// fruit. With mask {1,0},{1,1} that cell is [0][0].
						isfruit = false;
					}
					else
					{
						shapeArray[i][j] = new Tile(shapeColour, Constants.TILE_SIZE * i, Constants.TILE_SIZE * j, Constants.TILE_SIZE, Constants.TILE_SIZE);
					}
					addActor(shapeArray[i][j]);
				}
			}
		}
		
	}
	
	private int[][] getArr(int number, Constants.ShapeRotationType shapeRotationType)
	{
		int arr[][] = null;
		switch (number) {

		case 2:
			// ONE picks the mask with the long arm in the last row. Any other rotation, null
			// included, picks the same mask flipped top to bottom.
			arr = shapeRotationType == Constants.ShapeRotationType.ONE ? new int[][]{
				{1 , 0}, {1, 1}
			} :  new int[][]{
				{1 , 1}, {1, 0}
			};
			break;

		case 3:
			arr = shapeRotationType == Constants.ShapeRotationType.ONE ? new int[][]{
				{1 , 0, 0}, {1, 0, 0}, {1, 1, 1}
			} :  new int[][]{
				{1 , 1, 1}, {1, 0, 0}, {1, 0, 0}
			};
			break;
		}
		return arr;
	}
}
