/*
 * Builds a solid square piece in which every cell of an n-by-n grid gets a Tile, with size 4
 * reduced to 3. When isfruit is set, only cell [0][0] takes the fruit colour.
 */
package in.veltafen.gamename.tetrino;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.ui.Tile;

public class OShape extends Shape{

	public OShape(int number, Constants.ShapeColour shapeColour,boolean isfruit)
	{
		if(number == 4)
			number = 3;
		shapeArray = new Tile[number][number];
		// initailzeShape never reads the rotation, so null is passed.
		initailzeShape(number, shapeColour, null,isfruit);
	}

	@Override
	protected void initailzeShape(int number, Constants.ShapeColour shapeColour, Constants.ShapeRotationType shapeRotationType,boolean isfruit) {
		for(int i = 0; i < number; i++)
		{
			for(int j = 0; j < number; j++)
			{
					if(isfruit)
					{
						shapeArray[i][j] = new Tile(Constants.ShapeColour.FRUIT, i * Constants.TILE_SIZE, j * Constants.TILE_SIZE, Constants.TILE_SIZE, Constants.TILE_SIZE);
						isfruit = false;
					}
					else
					{
						shapeArray[i][j] = new Tile(shapeColour,  Constants.TILE_SIZE * i, Constants.TILE_SIZE * j, Constants.TILE_SIZE, Constants.TILE_SIZE);
					}
				addActor(shapeArray[i][j]);
			}
		}
	}

}
