/*
 * Holds shared game values: board and piece sizes, scores per number of cleared lines, tile type
 * codes, level numbers, tutorial ids, key strings, and enums for piece colour and rotation. Most
 * are plain static fields that other code reads directly, and some of them are not final.
 */
package in.veltafen.Constants;

public class Constants {

	public static final int TETRIMINO_MAP_ROW_SIZE = 5;
	public static final int TETRIMINO1_MAP_SIZE = 3;
	public static final int TETRIMINO2_MAP_SIZE = 3;
	public static final int TETRIMINO3_MAP_SIZE = 3;

	/**
	 * These are neither final nor set here, so they read as 0 (TILE_SIZE as 0f) until other code
	 * assigns them.
	 */
	public static int MAP_ROW_SIZE ;
	public static int MAP_COLUMN_SIZE ;
	public static int PUT_JELLY_IN_GRID ;

	/**
	 * Unlike the other line scores, BLOCK_PUT_SCORE and FIVE_LINE_SCORE are not final, so other
	 * code can change them at run time.
	 */
	public static int BLOCK_PUT_SCORE = 5;
	public static final int TWO_LINE_SCORE = 250;
	public static final int THREE_LINE_SCORE = 400;
	public static final int FOUR_LINE_SCORE = 600;
	public static int FIVE_LINE_SCORE = 1000;
	
	public static int CHOCO_MAX_ADD = 8;
	
	public static int TYPE_JELLY = 2;
	public static int TYPE_STONE = 3;
	public static int TYPE_ICE = 4;
	public static int TYPE_BOMB = 6;
	public static int TYPE_CHOCOBAR=8;
	
	public static float TILE_SIZE;

	public static final int JELLY_LEVEL = 21;
	public static final int STONE_LEVEL = 41;
	public static final int FRUIT_LEVEL = 51;
	public static final int CHOCO_BAR_LEVEL=151;

	public static final int ONE_LINE_SCORE = 100;

	public static final int CLASSIC_LEVEL = 0;
	public static final int ARCADE_LEVEL = 1;


	// GamePlay Related

	public static enum ShapeColour {
		/**
		 * Ordinals follow the order of declaration, RED 0 up to FRUIT 7, so adding or reordering
		 * constants changes what ordinal() and values() return.
		 */
		RED,  GREEN, ORANGE, YELLOW, PINK,  BLUE,  LIGHT_BLUE, FRUIT;
	}

	public static enum ShapeRotationType {
		ONE, TWO, THREE, FOUR;
	}

	public static final int TOTAL_SHAPE_PUT = 3;
	
	public final static String POPUP_LOSE = "Sorry You Lose";
	public static String DAY_NIGHT="DAY_NIGHT";
	
	public static String FILL_BLOCK_VALUE="BLOCK_FILL";
	public static String BLOCK_BOMB_POWER="POWER_BOMB";
	
	public static String BOMB_TUTORIALS="BOMB";
	public static final int FROZEN_FRUIT_TUTORIAL=111;
	public static final int ICE_LEVEL=105;
	public static final int BOMB_LEVEL=26;
	public static final int ICE_BLOCK_CLEAR_TUTORIAL=101;
	/**
	 * Both values are negative, so they cannot equal any of the positive level numbers above.
	 */
	public static final int BOMB_TUTORIAL=-1;
	public static final int ADD_BLOCK_TUTORIAL=-2;
	
	public static String ADD_BLOCK="ADD";
	public static String EVENT_VIDEO_ADS = "Video_Ads";
	public final static String DATE = "DATE";

	public final static String EVENTNAME="SKIP_LEVEL";

}
