/*
 * Abstract scene2d Group for one piece: subclasses allocate shapeArray, then fill it and add each
 * tile in initailzeShape.
 */
package in.veltafen.gamename.tetrino;

import com.badlogic.gdx.scenes.scene2d.Group;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.ui.Tile;

public abstract class Shape extends Group{
	
	protected Tile shapeArray[][];
	
	protected abstract void initailzeShape(int number, Constants.ShapeColour shapeColour, Constants.ShapeRotationType shapeRotationType ,boolean isfruit);

}
