package in.veltafen.gamename.tetrino;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.ui.Tile;

/**
 * A straight line of tiles, horizontal for rotation ONE and vertical for any other rotation.
 */
public class IShape extends Shape{

	public IShape(int number, Constants.ShapeRotationType shapeRotationType, Constants.ShapeColour shapeColour, boolean isfruit) {
		shapeArray = new Tile[number][number];
		initailzeShape(number,shapeColour,shapeRotationType,isfruit);
	}

	@Override
	protected void initailzeShape(int number, Constants.ShapeColour shapeColour, Constants.ShapeRotationType shapeRotationType, boolean isfruit) {
		// As in the siblings, index i sets x and j sets y. The first tile is the fruit when isfruit
		// is set.
		boolean horizontal = shapeRotationType == Constants.ShapeRotationType.ONE;
		for(int k = 0; k < number; k++)
		{
			int i = horizontal ? k : 0;
			int j = horizontal ? 0 : k;
			Constants.ShapeColour colour = (isfruit && k == 0) ? Constants.ShapeColour.FRUIT : shapeColour;
			shapeArray[i][j] = new Tile(colour, Constants.TILE_SIZE * i, Constants.TILE_SIZE * j, Constants.TILE_SIZE, Constants.TILE_SIZE);
			addActor(shapeArray[i][j]);
		}
	}
}
