/*
 * Writes the board layout to static fields: a tile size from a row-dependent share of the screen
 * width split over the columns, and offsets that centre the board.
 */
package in.veltafen.gamename.ui;

import in.veltafen.Constants.AppSettings;
import in.veltafen.Constants.Constants;

public class GridSize {
	GridSize gridSize;
	private double mXRatio = getMxRatio();

	public static int mTileSize;
	public static int mXOffset;
	public static int mYOffset;
	
	public GridSize() {
		// For example, width 720, ratio 0.75 and 10 columns give tile 54 and x offset (720-540)/2
		// = 90.
		mTileSize = (int) Math.floor((AppSettings.SCREEN_W * mXRatio)
				/ Constants.MAP_COLUMN_SIZE);
		mXOffset = (int) ((AppSettings.SCREEN_W - mTileSize
				* Constants.MAP_COLUMN_SIZE) / 2f);
		mYOffset = (int) ((AppSettings.SCREEN_H - mTileSize
				* Constants.MAP_ROW_SIZE) / 2f);
		

	}

	private double getMxRatio() {
		return (Constants.MAP_ROW_SIZE >= 14) ? 0.65
				: (Constants.MAP_ROW_SIZE >= 12) ? 0.75
						: (Constants.MAP_ROW_SIZE >= 10) ? 0.8 : 0.7;
	}

}
