/*
 * A scene2d Group that draws the puzzle board as a grid of Tile actors, kept in step with
 * gameScreen.levelPattern, and deals the three tray shapes the player drags onto it. A drop goes
 * through isShapeFitToGrid, which tests it with canItFitToGrid (and with canShapeInIceBLockLevel
 * on ice levels) and then moves the blocks in with fitToGrid. onShapeSuccessfullyPut then clears
 * full rows and columns, deals a new trio after every third placement, and asks the screen for a
 * win or a loss, or spawns jelly and choco bars. Line clears and bomb blasts edit both gridArray
 * and levelPattern, since ice, stone counters, bombs and frozen fruit are recorded in the pattern.
 * The constructor must run first, as it sets the static view and Constants.TILE_SIZE that the
 * placement math uses.
 */
package in.veltafen.gamename.view;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.model.BlockInfo;
import in.veltafen.gamename.model.GameGridDataModel;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.gamename.tetrino.IShape;
import in.veltafen.gamename.tetrino.LShape;
import in.veltafen.gamename.tetrino.OShape;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.kingpuzzle.utils.SoundUtils;

import java.util.ArrayList;
import java.util.Random;

public class GameGridView extends Group {
	/**
	 * Block type codes shared by Tile.getType() and BlockInfo.getType(); only BLOCK_EMPTY (0)
	 * counts as a free cell for placement, for the full-line tests and for the jelly and choco
	 * spawns, so every other code, holes included, fills a line.
	 */
	public static final int BLOCK_BLUE = 2;
	public static final int BLOCK_BOMB = 11;
	public static final int BLOCK_BOMB_BLAST_POWER = 14;
	public static final int BLOCK_CHOCOBAR = 19;
	public static final int BLOCK_CHOCOLATE = 16;
	public static final int BLOCK_EMPTY = 0;
	public static final int BLOCK_FRUIT = 13;
	public static final int BLOCK_GREEN = 3;
	public static final int BLOCK_HOLE = 8;
	public static final int BLOCK_ICE = 12;
	public static final int BLOCK_ICEY_FRUIT = 17;
	public static final int BLOCK_ICEY_FRUIT_SECOND = 18;
	public static final int BLOCK_JELLY = 9;
	public static final int BLOCK_LIGHBLUE = 6;
	public static final int BLOCK_ORANGE = 7;
	public static final int BLOCK_PINK = 5;
	public static final int BLOCK_RED = 1;
	public static final int BLOCK_STONE = 10;
	public static final int BLOCK_YELLOW = 4;
	public static final int FILL_BLOCKS = 15;

	/**
	 * Live board indexed [row][column], with row r drawn at y = r * mTileSize in this group, so
	 * higher rows sit higher on screen under scene2d's y-up axis. Every cell holds a Tile, empty
	 * cells included, which is why the rest of the class calls getType() without null checks;
	 * replacing a cell means adding the new actor to this group, and the old one stays drawn until
	 * something calls remove() on it.
	 */
	public Tile[][] gridArray = new Tile[Constants.MAP_ROW_SIZE][Constants.MAP_COLUMN_SIZE];
    /**
     * Background images made by addPatternBg, one per non-hole cell; hole cells stay null and
     * setGridBlockBg skips them.
     */
    private Image[][] tile_refrence = new Image[Constants.MAP_ROW_SIZE][Constants.MAP_COLUMN_SIZE];
	/**
	 * Indices of full rows found by calculateTotalRowClear, packed from slot 0 with -1 marking an
	 * unused slot; removeCompleteRowAndColumn sets every slot back to -1 after each clear, so
	 * these arrays carry nothing between turns.
	 */
	private int[] removeRows = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	/**
	 * Same scheme for full columns; its reset loop runs over removeRows.length, which works
	 * because both arrays hold ten slots.
	 */
	private int[] removeColumns = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1 };


	private Group firstGroup;
    private Group secondGroup;
    private Group thirdGroup;
    private Image tile;
    Sprite sprite;

    /**
     * Running totals of jelly and fruit cells cleared by lines or blasts, handed to
     * gameScreen.checkForLevelCompletion after each move.
     */
    private int jellyClear;
	private  int fruitClear;
	/**
	 * Shapes placed since the last deal; onShapeSuccessfullyPut deals a new trio and resets it on
	 * reaching 3. Only fitToGrid increments it, so fill blocks and bomb blasts do not count.
	 */
	private int shapePuts;
	/**
	 * Next shape name; each dealt group is named with it and fitToGrid copies that name onto every
	 * block it moves into the grid.
	 */
	private int groupId;
	/**
	 * Set when this move cleared a line or a choco bar, and read by onShapeSuccessfullyPut to skip
	 * spawning a choco bar that turn; fitToGrid sets it back to false after the whole cascade
	 * returns.
	 */
	private boolean isChocolateClearLastTime;
	GameScreen gameScreen;
	/**
	 * Set to the newest instance in the constructor; isShapeFitToGrid runs its fit test and
	 * placement on this reference rather than on this.
	 */
	private static GameGridView view;
	GameGridDataModel dataModel;
	Group mainGroup , patternGroup;
	Random random ;
	/**
	 * Fruit bookkeeping for initalizeTouchableGroup: totalBlockAdded counts every shape dealt,
	 * totalFruitAddedInBlock counts those given fruit, and fruitAddedInShape is the flag for the
	 * shape being built.
	 */
	private boolean fruitAddedInShape;
	private int totalFruitAddedInBlock,totalBlockAdded;
	/**
	 * Count of choco spawns, checked against Constants.CHOCO_MAX_ADD in addChocoBarInGrid.
	 */
	private int chocoAddedInGridMax;
	
	/**
	 * Tray x positions for the three pending shapes, starting at the board's x offset with each
	 * slot four tiles to the right of the previous one.
	 */
	public int firstGroupmxOffset,secondGroupmxOffset,thirdGroupmxOffset;
	private int tileSize;


	public GameGridView(GameGridDataModel dataModel, GameScreen gameScreen, Group patternGroup, Group mainGroup) {
		this.gameScreen = gameScreen;
		this.dataModel = dataModel;
		this.mainGroup = mainGroup;
		this.patternGroup = patternGroup;
		view = this;
		// Loaded before any Tile is built, since initialize and every deal create Tile actors.
		Tile.loadTiles();
		firstGroupmxOffset = gameScreen.mXOffSet;
		secondGroupmxOffset = gameScreen.mXOffSet+ gameScreen.mTileSize*4;
		thirdGroupmxOffset  = gameScreen.mXOffSet+gameScreen.mTileSize*8;
		tileSize = (int) (gameScreen.mTileSize*0.7f);
		// The final value is the full mTileSize, replacing the scaled one just computed; tray
		// shapes are shrunk by setScale(0.7f) in addNextShapes instead.
		tileSize = gameScreen.mTileSize;
		// Constants.TILE_SIZE is shared state: the grid-index math in canItFitToGrid, fitToGrid,
		// fillBlockInGrid and fillBombInGrid divides by it, so it must be set here before any of
		// those run.
		Constants.TILE_SIZE = gameScreen.mTileSize;
		random = new Random();
		// Deals the first trio right away, so the three group getters return non-null groups once
		// construction ends.
		addNextShapes();
	}


	/**
	 * Builds three new tray shapes and stores them in the three group fields. Below level 5 the
	 * trio is fixed in form: an IShape of 2 blocks with rotation THREE, an OShape of 2 and an
	 * OShape of 3, each in a colour drawn from nextInt(8). From level 5 on, each shape type is
	 * nextInt(3) (0 OShape, 1 IShape, 2 LShape), its count is 1 to 4 and its rotation a coin flip.
	 */
	public void addNextShapes() {
		// Generate the next three shapes randomly
		if(gameScreen.getLevel() < 5) {
			//Starting the shapes
			firstGroup = initalizeTouchableGroup(1, 2,true, gameScreen.random.nextInt(8));
			secondGroup = initalizeTouchableGroup( 0, 2,gameScreen.random.nextBoolean(), gameScreen.random.nextInt(8));
			thirdGroup = initalizeTouchableGroup( 0, 3,gameScreen.random.nextBoolean(), gameScreen.random.nextInt(8));
		}else {
			//Starting the shapes
			firstGroup = initalizeTouchableGroup( gameScreen.random.nextInt(3),gameScreen.random.nextInt(4)+1,gameScreen.random.nextBoolean(), gameScreen.random.nextInt(8));
			secondGroup = initalizeTouchableGroup( gameScreen.random.nextInt(3),gameScreen.random.nextInt(4)+1,gameScreen.random.nextBoolean(), gameScreen.random.nextInt(8));
			thirdGroup = initalizeTouchableGroup( gameScreen.random.nextInt(3), gameScreen.random.nextInt(4)+1,gameScreen.random.nextBoolean(), gameScreen.random.nextInt(8));
		}
			
		// Each slot is 3 tiles wide and 5 tall, 0.8 tile above the bottom, and is then shown at
		// 70% size; the scale pivots on the origin set in initalizeTouchableGroup.
		firstGroup.setBounds(firstGroupmxOffset, gameScreen.mTileSize*0.8f, tileSize*3, tileSize*5);
		firstGroup.setScale(0.7f);
		secondGroup.setBounds(secondGroupmxOffset, gameScreen.mTileSize*0.8f, tileSize*3, tileSize*5);
		secondGroup.setScale(0.7f);
		thirdGroup.setBounds(thirdGroupmxOffset, gameScreen.mTileSize*0.8f, tileSize*3, tileSize*5);
		thirdGroup.setScale(0.7f);
		//Adding the shape
		addAction(Actions.sequence(Actions.delay(0.1f), new Action() {
			@Override
			public boolean act(float delta) {
				gameScreen.addShapeAndItsListener();

				return true;
			}
		}));
		
		
	}


	/**
	 * Builds the static cell backgrounds for a level: one image per non-hole cell at (c *
	 * mTileSize, r * mTileSize), using the night texture when gameScreen.daynight is set.
	 */
	public void addPatternBg(BlockInfo[][] levelPattern) {
		Group group = new Group();
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if(levelPattern[r][c].getType()!=BLOCK_HOLE){//Ignore if Hole is present as the Hole doesn't requires the Grid
					float pos_X = c * gameScreen.mTileSize;
					float pos_Y = r * gameScreen.mTileSize;
					if(!gameScreen.daynight){
						tile = new Image(AssetsLoader.gridBlock);
						tile_refrence[r][c] = tile;
					}else{
						tile = new Image(AssetsLoader.grid_block_night);
						tile_refrence[r][c] = tile;
					}
					
					tile.setBounds(pos_X, pos_Y, gameScreen.mTileSize,gameScreen.mTileSize);
					group.addActor(tile);
				}
			}
		}
		// patternGroup takes the same offsets that initialize gives this view and spans the whole
		// board, so each background image lies under its Tile.
		patternGroup.setBounds(gameScreen.mXOffSet, gameScreen.mYOffSet,  gameScreen.mTileSize * Constants.MAP_COLUMN_SIZE, gameScreen.mTileSize* Constants.MAP_ROW_SIZE);
		patternGroup.addActor(group);
	}


	/**
	 * Reskins every stored background cell with the given region, one new drawable per cell; cells
	 * never given an image are left alone.
	 */
	public void setGridBlockBg(TextureRegion region){
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if(tile_refrence[r][c]!=null)
					tile_refrence[r][c].setDrawable(new TextureRegionDrawable(region));
			}
		}

	}


	public void initialize(BlockInfo[][] levelPattern) {
		// Places this view at the board offset, so every Tile below uses board-local coordinates
		// (column * mTileSize, row * mTileSize).
		setPosition(gameScreen.mXOffSet,gameScreen.mYOffSet);
		// Every cell gets a Tile, empty ones included. Bomb and stone are tested before isIce, so
		// they receive their counters from getBomb() and getStone() and never the BLOCK_ICE extra;
		// an ice cell of any other type gets BLOCK_ICE, and the remaining branches all build the
		// same plain Tile.
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if (levelPattern[r][c].getType() == BLOCK_BOMB) {
					gridArray[r][c] = new Tile(levelPattern[r][c].getType(), c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
							gameScreen.mTileSize, gameScreen.mTileSize,levelPattern[r][c].getBomb());
					addActor(gridArray[r][c]);
				}else if(levelPattern[r][c].getType() == BLOCK_STONE){
					gridArray[r][c] = new Tile(levelPattern[r][c].getType(), c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
							gameScreen.mTileSize, gameScreen.mTileSize,levelPattern[r][c].getStone());
					addActor(gridArray[r][c]);
				}else if(levelPattern[r][c].isIce()){
					gridArray[r][c] = new Tile(levelPattern[r][c].getType(), c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
							gameScreen.mTileSize, gameScreen.mTileSize,BLOCK_ICE);
					addActor(gridArray[r][c]);
				}else if(levelPattern[r][c].getType() == BLOCK_JELLY){
					gridArray[r][c] = new Tile(levelPattern[r][c].getType(), c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
							gameScreen.mTileSize, gameScreen.mTileSize);
					addActor(gridArray[r][c]);	
				}
				else{
					if(levelPattern[r][c].getType() != BLOCK_EMPTY){
						gridArray[r][c] = new Tile(levelPattern[r][c].getType(), c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
								gameScreen.mTileSize, gameScreen.mTileSize);
						
						addActor(gridArray[r][c]);	
					}else{
						gridArray[r][c] = new Tile(levelPattern[r][c].getType(), c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
								gameScreen.mTileSize, gameScreen.mTileSize);
						
						addActor(gridArray[r][c]);
					}
				}
			}
		}

    }
	/**
	 * Attaches the screen's shared click listener to every cell of type 0; passing that same
	 * object lets removeListenerEmptyBlock detach it again.
	 */
	public void addListenerEmptyBlock(BlockInfo[][] levelPattern){
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if(gridArray[r][c].getType()==BLOCK_EMPTY)
				gridArray[r][c].addListener(gameScreen.getClickListener());
			}
		}
	}

	/**
	 * Only cells that are of type 0 at call time have the shared listener detached.
	 */
	public void removeListenerEmptyBlock(BlockInfo[][] levelPattern){
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if(gridArray[r][c].getType()==BLOCK_EMPTY)
					gridArray[r][c].removeListener(gameScreen.getClickListener());
			}
		}
	}


	/**
	 * 0 OShape
	 * 1 IShape
	 * 2 and others LShape
	 * 
	 */
	private Group initalizeTouchableGroup(int shapetype,int count , boolean rotation, int color) {
		// Every fruitFrequency-th shape dealt, counted across all deals, carries fruit until
		// totalFruit shapes have had it; with frequency 3 that is the 3rd, 6th and 9th. When
		// isFruitComeSelectedBlock is set the fruit shape is forced to 4 blocks. The modulo is
		// reached only when fruit is enabled and under the cap, and fruitFrequency must then be
		// non-zero, since % by zero throws.
		fruitAddedInShape=false;
		totalBlockAdded++;
		if(gameScreen.isFruitEnable && totalFruitAddedInBlock < gameScreen.totalFruit && (totalBlockAdded%gameScreen.fruitFrequency==0)){
			totalFruitAddedInBlock++;
			fruitAddedInShape = true;
			if(gameScreen.isFruitComeSelectedBlock)
				count = 4;
		}
		Group group = null;
		// Types 2 and above both build an LShape; OShape takes no rotation, and IShape and LShape
		// map true to rotation THREE and false to ONE.
		switch (shapetype) {
		case 0:
			group = new OShape(count,getCustomColor(color),fruitAddedInShape);
			break;
		
		case 1:
			group = new IShape(count,rotation?Constants.ShapeRotationType.THREE:Constants.ShapeRotationType.ONE,getCustomColor(color),fruitAddedInShape);
			break;
		case 2:
			group = new LShape(count,rotation?Constants.ShapeRotationType.THREE:Constants.ShapeRotationType.ONE,getCustomColor(color),fruitAddedInShape);
			
			break;
		default:
			group = new LShape(count,rotation?Constants.ShapeRotationType.THREE:Constants.ShapeRotationType.ONE,getCustomColor(color),fruitAddedInShape);
			break;
		}

		// getWidth() and getHeight() are this grid view's, not the shape's, so every shape shares
		// one pivot: half the view's width and three quarters of its height (h/2 + h/4).
		group.setOrigin(getWidth() / 2, getHeight() / 2 + getHeight() / 2 / 2);
		// Names are unique per instance because groupId only grows.
		group.setName(String.valueOf(groupId++));

		return group;
	}


	/**
	 * Maps colour codes 1 to 7 to fixed colours. A 0 or anything above 7 is replaced by nextInt(7)
	 * + 1, so code 0 from addNextShapes' nextInt(8) gets a random colour; a negative code reaches
	 * the default and becomes GREEN.
	 */
	private Constants.ShapeColour getCustomColor(int color) {
		if(color==0 || color >7){
			color = gameScreen.random.nextInt(7)+1;
		}
		switch (color) {
		case 1:
			return Constants.ShapeColour.GREEN;
		case 2:
			return Constants.ShapeColour.YELLOW;
		case 3:
			return Constants.ShapeColour.RED;
		case 4:
			return Constants.ShapeColour.ORANGE;
		case 5:
			return Constants.ShapeColour.LIGHT_BLUE;
		case 6:
			return Constants.ShapeColour.BLUE;
		case 7:
			return Constants.ShapeColour.PINK;
		default:
			return Constants.ShapeColour.GREEN;
		}
	}

	public Tile[][] getGridArray() {
		return gridArray;
	}

	public Group getFirstGroup() {
		return firstGroup;
	}

	public Group getSecondGroup() {
		return secondGroup;
	}

	public Group getThirdGroup() {
		return thirdGroup;
	}

	public void fixBlocksInGrid() {

	}
	public boolean isEmptySpace() {
		return false;
		
	}





	/**
	 * Fit test and placement in one call: on true the shape has already been moved into the grid
	 * by fitToGrid, so callers must not place it again. When gameScreen.isIceClear() is on, a
	 * shape that would cover both ice and non-ice cells is refused before placement; otherwise the
	 * ice test is skipped.
	 */
	public boolean isShapeFitToGrid(Shape inshape) {
		boolean status = false;
		boolean isIce=true;
		if(gameScreen.isIceClear()){
			isIce	= canShapeInIceBLockLevel(inshape);
		}
		
		if (view != null) {
			status = view.canItFitToGrid(inshape);
			if(status && isIce)
				view.fitToGrid(inshape);
		}
		
		// The result is canItFitToGrid's answer, further vetoed by the ice test; fitToGrid's own
		// return value is not used.
		if(!status || !isIce){
			status = false;
		}
		return status;
	}


	/**
	 * True when every block of the shape lands in an in-bounds cell of type 0, and false for a
	 * null or childless shape. Each block's cell is its position relative to the board, plus a
	 * tenth of a tile, divided by TILE_SIZE and truncated. Example with a 100 px tile and a 50 px
	 * y offset: a block at y 240 gives (240 - 50 + 10) / 100 = 2, so a block up to 10 px below a
	 * row line still snaps to that row.
	 */
	private boolean canItFitToGrid(Shape shape) {
		boolean status = false;
		boolean isIce =false;
		int row, column;
		if (shape != null) {
			for (Actor shapeBlock : shape.getChildren()) {
				row = (int) ((shape.getY() + shapeBlock.getY() - gameScreen.mYOffSet + (Constants.TILE_SIZE* 0.1f)) / Constants.TILE_SIZE);
				column = (int) ((shape.getX() + shapeBlock.getX() - gameScreen.mXOffSet + (Constants.TILE_SIZE* 0.1f)) / Constants.TILE_SIZE);

				// The sign test comes before the cast because (int) truncates toward zero: a block
				// at -0.5 tiles would otherwise become row 0.
				if (((shape.getY() + shapeBlock.getY() - gameScreen.mYOffSet + (Constants.TILE_SIZE* 0.1f)) >= 0)
						&& ((shape.getX() + shapeBlock.getX() - gameScreen.mXOffSet+ (Constants.TILE_SIZE* 0.1f)) >= 0)) {
					if (row < Constants.MAP_ROW_SIZE && row >= 0
							&& column < Constants.MAP_COLUMN_SIZE && column >= 0
								&& gridArray[row][column].getType() == BLOCK_EMPTY) {
							System.out.println("Ice row "+row+" col  : "+column);
							// Once a block lands on an ice cell, isIce stays set and any later
							// block on a non-ice cell fails the fit. Blocks on non-ice cells that
							// come before the first ice block in child order pass, so the
							// all-or-nothing rule comes from canShapeInIceBLockLevel when the
							// level's isIceClear is on.
							if(!status)status = true;
							if(gameScreen.levelPattern[row][column].isIce() && !isIce)isIce=true;
							if(isIce && gameScreen.levelPattern[row][column].isIce()==false){isIce=false;status=false;break;}
					} else {
						status = false;
						break;
					}
				} else {
					status = false;
					break;
				}
			}
		}

		return status;
	}


	// False when the shape would cover both ice and non-ice cells
	private boolean canShapeInIceBLockLevel(Shape shape) {
		// isAllIce means some covered cell is ice and isAllNoIce means some is not; the shape is
		// refused only when both are set. Cells out of bounds or not empty are skipped here, and a
		// block left of or below the board ends the scan, leaving the verdict to the blocks seen
		// so far.
		boolean isAllIce=false,isAllNoIce=false,status = false;
		int row, column;
		if (shape != null) {
			for (Actor shapeBlock : shape.getChildren()) {
				row = (int) ((shape.getY() + shapeBlock.getY() - gameScreen.mYOffSet + (Constants.TILE_SIZE* 0.1f)) / Constants.TILE_SIZE);
				column = (int) ((shape.getX() + shapeBlock.getX() - gameScreen.mXOffSet + (Constants.TILE_SIZE* 0.1f)) / Constants.TILE_SIZE);

				if (((shape.getY() + shapeBlock.getY() - gameScreen.mYOffSet + (Constants.TILE_SIZE* 0.1f)) >= 0)
						&& ((shape.getX() + shapeBlock.getX() - gameScreen.mXOffSet+ (Constants.TILE_SIZE* 0.1f)) >= 0)) {
					if (row < Constants.MAP_ROW_SIZE && row >= 0
							&& column < Constants.MAP_COLUMN_SIZE && column >= 0
								&& gridArray[row][column].getType() == BLOCK_EMPTY) {
							if(!isAllIce && gameScreen.levelPattern[row][column].isIce())isAllIce=true;
							if(!isAllNoIce && gameScreen.levelPattern[row][column].isIce()==false)isAllNoIce=true;
					}
				} else
					break;
			}
		}
		if(isAllIce && isAllNoIce)status=false;
		else status = true;
		return status;
	}

	/**
	 * Moves each block into its cell: it takes the empty Tile's position, the shape's name and its
	 * slot in gridArray, after the empty Tile is removed from this group. Every child is cast to
	 * Tile, so shapes must be built from Tile actors. It runs after canItFitToGrid has passed for
	 * the same position.
	 */
	private boolean fitToGrid(Shape shape) {
		boolean status = false;
		int row, column;
		String shapeId = shape.getName();
		if (shape != null) {
			// Blocks are gathered here and re-parented only after the loop, because Group.addActor
			// detaches an actor from its old parent and would change shape.getChildren() while it
			// is being iterated.
			ArrayList<Actor> actors = new ArrayList<Actor>();
			for (Actor shapeBlock : shape.getChildren()) {
				row = (int) ((shape.getY() + shapeBlock.getY()  - gameScreen.mYOffSet + (Constants.TILE_SIZE* 0.1f)) / Constants.TILE_SIZE);
				column = (int) ((shape.getX() + shapeBlock.getX()  - gameScreen.mXOffSet + (Constants.TILE_SIZE* 0.1f)) / Constants.TILE_SIZE);

				if (row < Constants.MAP_ROW_SIZE
						&& row >= 0
						&& column < Constants.MAP_COLUMN_SIZE
						&& column >= 0
							&& gridArray[row][column].getType() == BLOCK_EMPTY) {
					shapeBlock.setPosition(gridArray[row][column].getX() , gridArray[row][column].getY() );
					shapeBlock.setName(shapeId);
					gridArray[row][column].remove();
					gridArray[row][column] = (Tile)shapeBlock;
					// Ice stays a property of the cell in levelPattern, so the block placed there
					// gets the ice overlay.
					if(gameScreen.levelPattern[row][column].isIce()){
						gridArray[row][column].addIceImage();
					}
					actors.add(shapeBlock);
					if(!status)status = true;
				} else {
					status = false;
					break;
				}
			}
			// The emptied shape group is hidden and dropped from the stage; checkForLose relies on
			// the hidden flag to skip it in the tray.
			shape.setVisible(false);
			shape.remove();
			for (Actor actor : actors) {
				addActor(actor);

			}
			
		}
		// A successful placement scores BLOCK_PUT_SCORE, counts toward the trio and runs the clear
		// and win/lose cascade; isChocolateClearLastTime is reset only after that cascade has used
		// it.
		if(status){
			gameScreen.onUpdateScore(Constants.BLOCK_PUT_SCORE);
			shapePuts++;
			onShapeSuccessfullyPut(shape);
			isChocolateClearLastTime = false;
		}

		return status;
	}


	/**
	 * Post-move cascade, recursive until it settles. Example: the third shape of a trio fills a
	 * row. First call: lineCheck is true, so the row clears and it recurses. Second call: no full
	 * line and shapePuts is 3, so the counter resets, a new trio is dealt and it recurses. Third
	 * call: the win test runs, then the lose test against the new trio. The shape argument is only
	 * passed along and is null when called from fill and bomb moves.
	 */
	private void onShapeSuccessfullyPut(final Shape shape) {
		gameScreen.setTarget();
		if (lineCheck()) {
			isChocolateClearLastTime = true;
			removeCompleteRowAndColumn();
			onShapeSuccessfullyPut(shape);
		} else {
			if (shapePuts == 3) {
				shapePuts = 0;
				checkForAddingNewShapes();
				onShapeSuccessfullyPut(shape);
			} else {
				if (gameScreen.checkForLevelCompletion(gridArray, getCountJellyClear(), getCountFruitClear())) {
					gameScreen.removeListener();
					gameScreen.onLevelWin("win");
				} else {
					// checkForLose returns true when some tray shape still fits, so this branch
					// means play can go on. Even then a bomb whose counter has reached 1, or the
					// screen's block budget being used up, ends the level; otherwise the turn's
					// jelly and choco bar spawns run.
					if (checkForLose()) {
						if(checkForBombBlast() || gameScreen.checkForTotalBlockUsed()){
							gameScreen.removeListener();
							gameScreen.onLevelLose("lose");
						}else{
							addJelly(gridArray);
							// No choco bar spawns on a turn that cleared a line or a choco bar.
							if(!isChocolateClearLastTime)
								addChocoBarInGrid(gridArray);
						}
					} else {
						// No tray shape fits anywhere, so the level is lost.
						gameScreen.removeListener();
						gameScreen.onLevelLose("lose");
					}
				}

			}
		}

	}
	/**
	 * True when any bomb tile still on the board has a levelPattern bomb counter of 1; cells whose
	 * tile has changed type are ignored even if their pattern still records a bomb.
	 */
	private boolean checkForBombBlast() {
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if(gridArray[r][c].getType() == BLOCK_BOMB && gameScreen.levelPattern[r][c].getBomb()==1){
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Both full-line sets are collected before anything is removed, so a row and a column crossing
	 * in one cell both count. Example: one full row and one full column give totalLineClear 2 and
	 * TWO_LINE_SCORE. Rows are then removed before columns.
	 */
	private void removeCompleteRowAndColumn() {
		calculateTotalRowClear();
		calculateTotalColumnClear();
		int totalLineClear=0;
		for (int i = 0; i < removeRows.length; i++) {
			if(removeRows[i] > -1 )totalLineClear++;
		}
		for (int i = 0; i < removeColumns.length; i++) {
			if(removeColumns[i] > -1 )totalLineClear++;
		}
		if(totalLineClear>0){
			updateScore(totalLineClear);
		}
		removeRow(removeRows);
		removeColumn(removeColumns);
		// Resets both arrays in one loop over removeRows.length, relying on their equal lengths.
		for (int i = 0; i < removeRows.length; i++) {
			removeRows[i]=-1;
			removeColumns[i]=-1;
		}
	}

	/**
	 * Line counts of 5 or more all score FIVE_LINE_SCORE; the caller never passes 0.
	 */
	private void updateScore(int totalLineClear) {
		switch (totalLineClear) {
		case 1:
			gameScreen.onUpdateScore(Constants.ONE_LINE_SCORE);
			break;
		case 2:
			gameScreen.onUpdateScore(Constants.TWO_LINE_SCORE);
			break;
		case 3:
			gameScreen.onUpdateScore(Constants.THREE_LINE_SCORE);
			break;
		case 4:
			gameScreen.onUpdateScore(Constants.FOUR_LINE_SCORE);
			break;
		default:
			gameScreen.onUpdateScore(Constants.FIVE_LINE_SCORE);
			break;
		}
	}

	public int getCountJellyClear() {
		return jellyClear;
	}

	public int getCountFruitClear() {
		return fruitClear;
	}

	

	/**
	 * A column is full when none of its cells is type 0, so holes, stones and spawned blocks all
	 * count as filled. Full column indices are written from slot 0 upward in ascending order.
	 */
	private void calculateTotalColumnClear() {
		int count = 0;
		for (int column = 0; column < Constants.MAP_COLUMN_SIZE; column++) {
			boolean isColumn = true;
			for (int row = 0; row < Constants.MAP_ROW_SIZE; row++) {
				if (gridArray[row][column].getType() == BLOCK_EMPTY) {
					isColumn = false;
				}
			}
			if (isColumn) {
				removeColumns[count++] = column;
			}
		}

	}

	/**
	 * Same rule for rows, writing into removeRows.
	 */
	private void calculateTotalRowClear() {
		int count = 0;
		for (int row = 0; row < Constants.MAP_ROW_SIZE; row++) {
			boolean isRow = true;
			for (int column = 0; column < Constants.MAP_COLUMN_SIZE; column++) {
				if (gridArray[row][column].getType() == BLOCK_EMPTY) {
					isRow = false;
				}
			}
			if (isRow) {
				removeRows[count++] = row;
			}
		}
	}
	

	/**
	 * Clears each listed column. Cells that are not holes and have no stone counter get a fresh
	 * Tile at once, while the old actor is removed by a delayed action. The delay grows by 0.05 s
	 * for every slot of the array, -1 slots included, and by 0.05 s for every cleared cell, so old
	 * tiles leave one after another: the first listed column's cells go at 0.15, 0.2, 0.25 s and
	 * so on.
	 */
	private void removeColumn(int columnArray[]) {
		
		float duration = 0.05f;
		
		for (int i = 0; i < columnArray.length; i++) {
			duration+=0.05f;
			if(columnArray[i]>-1){
				for (int j = 0; j < Constants.MAP_ROW_SIZE; j++) {
					// Jelly and fruit are tallied, and a choco bar marks the turn, before the
					// clearing rule is applied, using the type of the tile currently in the cell.
					if(gridArray[j][columnArray[i]].getType() == BLOCK_JELLY)jellyClear++;if(gridArray[j][columnArray[i]].getType() == BLOCK_CHOCOBAR)isChocolateClearLastTime=true;
					
					if(gridArray[j][columnArray[i]].getType() == BLOCK_FRUIT)fruitClear++;
					if(gridArray[j][columnArray[i]].getType() !=BLOCK_HOLE && gameScreen.levelPattern[j][columnArray[i]].getStone()==0){				
						duration+=0.05f;
						final Tile tile = gridArray[j][columnArray[i]];						
						// An ice cell comes back as a new ice Tile of the pattern's type;
						// levelPattern's ice flag is untouched, so the cell stays ice after every
						// clear.
						if(gameScreen.levelPattern[j][columnArray[i]].isIce()){
							gridArray[j][columnArray[i]] = new Tile(gameScreen.levelPattern[j][columnArray[i]].getType(), columnArray[i] * gameScreen.mTileSize , j* gameScreen.mTileSize ,
									gameScreen.mTileSize, gameScreen.mTileSize,BLOCK_ICE);
							gridArray[j][columnArray[i]].setName(null);
						
						}else if(gameScreen.levelPattern[j][columnArray[i]].getType()==BLOCK_ICEY_FRUIT){
							
							SmartModel smartModel = new SmartModel(gameScreen.mTileSize*j, columnArray[i] * gameScreen.mTileSize, new Random(), true);
							smartModel.setPosition(gridArray[j][columnArray[i]].getX()-gameScreen.mTileSize/2, gridArray[j][columnArray[i]].getY()-gameScreen.mTileSize/2);
							smartModel.setTextureRegion(AssetsLoader.transparentTexture,true);
							smartModel.setSize(gridArray[j][columnArray[i]].getWidth()*2,gridArray[j][columnArray[i]].getHeight()*2);
							addActor(smartModel);
							smartModel.toFront();
							smartModel.setAnimationMomentary(AssetsLoader.animation,true, AssetsLoader.animation, false, true);
							tile.remove();
							gameScreen.levelPattern[j][columnArray[i]] = new BlockInfo(BLOCK_ICEY_FRUIT_SECOND);
							gridArray[j][columnArray[i]] = new Tile(gameScreen.levelPattern[j][columnArray[i]].getType(), columnArray[i] * gameScreen.mTileSize , j* gameScreen.mTileSize ,
									gameScreen.mTileSize, gameScreen.mTileSize);
							
						}
						else{
						gridArray[j][columnArray[i]] = new Tile(BLOCK_EMPTY, columnArray[i] * gameScreen.mTileSize , j* gameScreen.mTileSize ,
								gameScreen.mTileSize, gameScreen.mTileSize);
						gridArray[j][columnArray[i]].setName(null);
						}
						addActor(gridArray[j][columnArray[i]]);
						// The second-stage fruit tile gets no click listener; every other new tile
						// here does.
						if(gameScreen.levelPattern[j][columnArray[i]].getType()!=BLOCK_ICEY_FRUIT_SECOND)
						gridArray[j][columnArray[i]].addListener(gameScreen.getClickListener());
						
						Action action = Actions.sequence(Actions.delay(duration),new Action(){
							@Override
							public boolean act(float delta) {
								
								tile.remove();
								return true;
							}});
						
						addAction(action);
					}else{
						// Stone cells lose one from their counter per clear and show the new
						// value; at 0 the stone tile is swapped for an empty one with a listener
						// and removed after the same kind of delay. A stone at 2 needs two clears,
						// and a hole with a counter of 0 is left as it is.
						if(gameScreen.levelPattern[j][columnArray[i]].getStone()!=0){
							gameScreen.levelPattern[j][columnArray[i]].setStone(gameScreen.levelPattern[j][columnArray[i]].getStone()-1);
							gridArray[j][columnArray[i]].setLabeltext(gameScreen.levelPattern[j][columnArray[i]].getStone());
							if(gameScreen.levelPattern[j][columnArray[i]].getStone()==0){
								duration+=0.05f;
								final Tile tile = gridArray[j][columnArray[i]];							
								gridArray[j][columnArray[i]] = new Tile(BLOCK_EMPTY, columnArray[i] * gameScreen.mTileSize , j* gameScreen.mTileSize ,
										gameScreen.mTileSize, gameScreen.mTileSize);
								addActor(gridArray[j][columnArray[i]]);
								gridArray[j][columnArray[i]].addListener(gameScreen.getClickListener());
								Action action = Actions.sequence(Actions.delay(duration),new Action(){
									@Override
									public boolean act(float delta) {
										
										tile.remove();
										return true;
									}});
								// Remove the old tile after a delay
								addAction(action);
							}
							
						}
					}
				}
			
			}
		}
	}


	/**
	 * Row version of removeColumn with the same clearing rules and delay scheme, plus a line-clear
	 * sound for each full row; removeColumn plays none.
	 */
	private void removeRow(int rowArray[]) {
		
		float duration = 0.05f;
		for (int i = 0; i < rowArray.length; i++) {
			duration+=0.05f;
			
			if(rowArray[i]>-1){
				SoundUtils.getInstance().lineClearSound();
				for (int j = 0; j < Constants.MAP_COLUMN_SIZE; j++) {
					if(gridArray[rowArray[i]][j].getType() == BLOCK_JELLY)jellyClear++;
					if(gridArray[rowArray[i]][j].getType() == BLOCK_CHOCOBAR)isChocolateClearLastTime=true;
					if(gridArray[rowArray[i]][j].getType() == BLOCK_FRUIT)fruitClear++;
					if(gridArray[rowArray[i]][j].getType() !=BLOCK_HOLE && gameScreen.levelPattern[rowArray[i]][j].getStone()==0){					
						duration+=0.05f;
						final Tile tile = gridArray[rowArray[i]][j];						
						if(gameScreen.levelPattern[rowArray[i]][j].isIce()){
							gridArray[rowArray[i]][j] = new Tile(gameScreen.levelPattern[rowArray[i]][j].getType(), j * gameScreen.mTileSize , rowArray[i]* gameScreen.mTileSize ,
									gameScreen.mTileSize, gameScreen.mTileSize,BLOCK_ICE);
							gridArray[rowArray[i]][j].setName(null);
						
						}else if(gameScreen.levelPattern[rowArray[i]][j].getType()==BLOCK_ICEY_FRUIT){
							
							SmartModel smartModel = new SmartModel(rowArray[i]*gameScreen.mTileSize, j * gameScreen.mTileSize, new Random(), true);
							smartModel.setPosition(gridArray[rowArray[i]][j].getX()-gameScreen.mTileSize/2, gridArray[rowArray[i]][j].getY()-gameScreen.mTileSize/2);
							smartModel.setTextureRegion(AssetsLoader.transparentTexture,true);
							smartModel.setSize(gridArray[rowArray[i]][j].getWidth()*2,gridArray[rowArray[i]][j].getHeight()*2);
							addActor(smartModel);
							smartModel.toFront();
							smartModel.setAnimationMomentary(AssetsLoader.animation,true, AssetsLoader.animation, false, true);
							tile.remove();
							gameScreen.levelPattern[rowArray[i]][j] = new BlockInfo(BLOCK_ICEY_FRUIT_SECOND);
							gridArray[rowArray[i]][j] = new Tile(gameScreen.levelPattern[rowArray[i]][j].getType(), j * gameScreen.mTileSize , rowArray[i]* gameScreen.mTileSize ,
									gameScreen.mTileSize, gameScreen.mTileSize);
							
						}
						else{
						gridArray[rowArray[i]][j] = new Tile(BLOCK_EMPTY, j * gameScreen.mTileSize , rowArray[i]* gameScreen.mTileSize ,
								gameScreen.mTileSize, gameScreen.mTileSize);
						gridArray[rowArray[i]][j].setName(null);
						}
						addActor(gridArray[rowArray[i]][j]);
						if(gameScreen.levelPattern[rowArray[i]][j].getType()!=BLOCK_ICEY_FRUIT_SECOND)
						gridArray[rowArray[i]][j].addListener(gameScreen.getClickListener());
						
						Action action = Actions.sequence(Actions.delay(duration),new Action(){
							@Override
							public boolean act(float delta) {
								
								tile.remove();
								return true;
							}});
						
						addAction(action);
					}
					else{
						if(gameScreen.levelPattern[rowArray[i]][j].getStone()!=0){
							gameScreen.levelPattern[rowArray[i]][j].setStone(gameScreen.levelPattern[rowArray[i]][j].getStone()-1);
							gridArray[rowArray[i]][j].setLabeltext(gameScreen.levelPattern[rowArray[i]][j].getStone());
							if(gameScreen.levelPattern[rowArray[i]][j].getStone()==0){
								duration+=0.05f;
								final Tile tile = gridArray[rowArray[i]][j];							
								gridArray[rowArray[i]][j] = new Tile(BLOCK_EMPTY, j * gameScreen.mTileSize , rowArray[i]* gameScreen.mTileSize ,
										gameScreen.mTileSize, gameScreen.mTileSize);
								addActor(gridArray[rowArray[i]][j]);
								gridArray[rowArray[i]][j].addListener(gameScreen.getClickListener());
								Action action = Actions.sequence(Actions.delay(duration),new Action(){
									@Override
									public boolean act(float delta) {
										
										tile.remove();
										return true;
									}});
								// Remove the old tile after a delay
								addAction(action);
							}
							
						}
					}
				}

			}
		}
	}



	/**
	 * Same fullness rule as calculateTotalRowClear and calculateTotalColumnClear, but stops at the
	 * first full line found, so it only answers whether removeCompleteRowAndColumn has anything to
	 * do.
	 */
	private boolean lineCheck() {
		for (int i = 0; i < Constants.MAP_ROW_SIZE; i++) {
			boolean isRow = true;
			for (int j = 0; j < Constants.MAP_COLUMN_SIZE; j++) {
				if (gridArray[i][j].getType() == BLOCK_EMPTY) {
					isRow = false;
				}
			}
			if (isRow) {
				return true;
			}
		}

		for (int j = 0; j < Constants.MAP_COLUMN_SIZE; j++) {
			boolean isColumn = true;
			for (int i = 0; i < Constants.MAP_ROW_SIZE; i++) {
				if (gridArray[i][j].getType() == BLOCK_EMPTY) {
					isColumn = false;
				}
			}
			if (isColumn) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true when at least one visible tray shape fits somewhere on the board. Each shape is
	 * moved so its origin sits on every cell in turn, row by row, and tested with canItFitToGrid,
	 * stopping at the first fit. Placed shapes are hidden by fitToGrid, so only unplaced ones are
	 * tried; the ice-level check is not applied here.
	 */
	private boolean checkForLose() {
		boolean allLeft = false;
		Group[] array = { firstGroup, secondGroup,thirdGroup };
		for (Group group : array) {

			if (group != null && group.isVisible()) {
				// The probe moves the real tray actor, so its position is saved here and put back
				// after the scan.
				final float oldx = group.getX(), oldY = group.getY();
				for (int row = 0; row < Constants.MAP_ROW_SIZE; row++) {
					for (int column = 0; column < Constants.MAP_COLUMN_SIZE; column++) {
						group.setX((column) * gameScreen.mTileSize + gameScreen.mXOffSet);
						group.setY((row) * gameScreen.mTileSize + gameScreen.mYOffSet);
						if (canItFitToGrid((Shape) group)) {
							allLeft = true;
							break;
						}
					}
					if (allLeft) {
						break;
					}
				}

				group.setPosition(oldx,oldY);
				if (allLeft) {
					break;
				}
			}
		}
		return allLeft;

	}


	/**
	 * Plays the new-piece sound, then deals the next trio.
	 */
	private void checkForAddingNewShapes() {
		SoundUtils.getInstance().newPieceSound();
		addNextShapes();
	}

	private boolean checkForWin() {
		return false;
	}

	private void addChocoBarInGrid(Tile[][] gridArray) {
		// Runs only on choco-bar levels, and only while fewer than CHOCO_MAX_ADD spawns have
		// happened or shapePuts is even. It first tries to grow a bar from the first existing one,
		// in row-major order, that has a usable neighbour; the loops end by pushing r and c past
		// their bounds. If no bar grew, the spawn count still goes up and a bar is dropped on a
		// random empty cell.
		if(gameScreen.isChocoBarClear() && (chocoAddedInGridMax<Constants.CHOCO_MAX_ADD || shapePuts%2==0)){
			
			boolean chocoBarIsPut=false;
			for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
				for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
					if(gridArray[r][c].getType() == BLOCK_CHOCOBAR){
						chocoBarIsPut = putChocoBarRuntimeInGrid(r, c, gridArray);
						if(chocoBarIsPut){
							chocoAddedInGridMax++;
							r=Constants.MAP_ROW_SIZE;c=Constants.MAP_COLUMN_SIZE;;
						}
					}
				}
			}
			
			if(!chocoBarIsPut){
				chocoAddedInGridMax++;
				putChocoRandomlyInGrid(gridArray);
			}
		}
	}
	/**
	 * Each usable neighbour stores its own code from 1 to 8 in its slot and the rest stay 0, the
	 * codes standing for (r, c-1), (r+1, c-1), (r+1, c), (r+1, c+1), (r, c+1), (r-1, c+1), (r-1,
	 * c) and (r-1, c-1). A random slot is redrawn until it holds a non-zero code, which ends
	 * because allAltenateValueNotEmpty has just confirmed one exists, and the switch maps that
	 * code back to the same offset.
	 */
	private boolean putChocoBarRuntimeInGrid(int r, int c, Tile[][] gridArray) {
		boolean placed = false;
		int[] neighbours = new int[8];
		if(checkForSide(r, c-1, gridArray))neighbours[0] = 1;
		if(checkForSide(r+1, c-1, gridArray))neighbours[1] = 2;
		if(checkForSide(r+1,c, gridArray))neighbours[2] = 3;
		if(checkForSide(r+1, c+1, gridArray))neighbours[3] = 4;
		if(checkForSide(r, c+1, gridArray))neighbours[4] = 5;
		if(checkForSide(r-1, c+1, gridArray))neighbours[5] = 6;
		if(checkForSide(r-1, c, gridArray))neighbours[6] = 7;
		if(checkForSide(r-1,c-1, gridArray))neighbours[7] = 8;
		if(allAltenateValueNotEmpty(neighbours)){
			int index = random.nextInt(neighbours.length);
			while(neighbours[index] ==0)
				index = random.nextInt(neighbours.length);
			switch (neighbours[index]) {
			case 1:
				putChocoInRowAndColumn(r, c-1,gridArray);
				placed = true;
				break;
			case 2:
				putChocoInRowAndColumn(r+1, c-1,gridArray);
				placed = true;
				break;
			case 3:
				putChocoInRowAndColumn(r+1, c,gridArray);
				placed = true;
				break;
			case 4:
				putChocoInRowAndColumn(r+1, c+1,gridArray);
				placed = true;
				break;
			case 5:
				putChocoInRowAndColumn(r, c+1,gridArray);
				placed = true;
				break;
			case 6:
				putChocoInRowAndColumn(r-1, c+1,gridArray);
				placed = true;
				break;
			case 7:
				putChocoInRowAndColumn(r-1, c,gridArray);
				placed = true;
				break;
			case 8:
				putChocoInRowAndColumn(r-1, c-1,gridArray);
				placed = true;
				break;
			default:
				putChocoInRowAndColumn(r-1, c-1,gridArray);
				placed = true;
				break;
			}
			
		}
		return placed;
	}
	/**
	 * True when any slot holds a non-zero code.
	 */
	private boolean allAltenateValueNotEmpty(int[] neighbours) {
		for (int i = 0; i < neighbours.length; i++) {
			if(neighbours[i] > 0)return true;
		}
		return false;
	}


	/**
	 * A neighbour is usable when it is on the board, of type 0, and its row and column each have
	 * more than one type-0 cell, so a spawned bar never fills the last gap of a row or column and
	 * never completes a line by itself.
	 */
	private boolean checkForSide(int r, int c, Tile[][] gridArray) {
		if(r >= 0 && r< Constants.MAP_ROW_SIZE && c >=0 && c< Constants.MAP_COLUMN_SIZE 
				&& gridArray[r][c].getType() == BLOCK_EMPTY && checkForRowComplete(r) && checkForColumnComplete(c)){
			return true;
		}
		return false;
	}


	private boolean checkForRowComplete(int row) {
		return countForSpaceInRow(row)>1;
	}


	/**
	 * Number of type-0 cells in the row; checkForRowComplete needs more than one and hasEmptyCell
	 * needs at least one.
	 */
	private int countForSpaceInRow(int row) {
		int total = 0;
		for (int i = 0; i < Constants.MAP_COLUMN_SIZE; i++) {
			if(gridArray[row][i].getType() == BLOCK_EMPTY)
				total++;
		}
		return total;
	}


	/**
	 * True when any row has a type-0 cell; guards the random-cell loops that stop only on such a
	 * cell.
	 */
	private boolean hasEmptyCell() {
		for (int row = 0; row < Constants.MAP_ROW_SIZE; row++) {
			if(countForSpaceInRow(row) > 0)
				return true;
		}
		return false;
	}


	private boolean checkForColumnComplete(int col) {
		return countForSpaceInColumn(col)>1;
	}


	/**
	 * Number of type-0 cells in the column.
	 */
	private int countForSpaceInColumn(int col) {
		int total = 0;
		for (int i = 0; i < Constants.MAP_ROW_SIZE; i++) {
			if(gridArray[i][col].getType() == BLOCK_EMPTY)
				total++;
		}
		return total;
	}


	/**
	 * Writes a choco bar Tile into the cell and adds it to this group.
	 */
	private void putChocoInRowAndColumn(int row, int column,Tile[][] gridArray) {
		gridArray[row][column] = new Tile(BLOCK_CHOCOBAR, column * gameScreen.mTileSize , row* gameScreen.mTileSize ,
				gameScreen.mTileSize, gameScreen.mTileSize);
		addActor(gridArray[row][column]);
	}

	/**
	 * Loops until it hits an empty cell, so it places nothing when the grid has none left (jelly
	 * placed earlier in the same turn may have taken the last ones).
	 */
	private void putChocoRandomlyInGrid(Tile[][] gridArray) {
		if(!hasEmptyCell())
			return;
		// The random row and column are redrawn until they point at a type-0 cell.
		int r = gameScreen.random.nextInt(Constants.MAP_ROW_SIZE);
		int c = gameScreen.random.nextInt(Constants.MAP_COLUMN_SIZE);
		while(gridArray[r][c].getType() != BLOCK_EMPTY){
			r = gameScreen.random.nextInt(Constants.MAP_ROW_SIZE);
			c = gameScreen.random.nextInt(Constants.MAP_COLUMN_SIZE);
		}
		gridArray[r][c] = new Tile(BLOCK_CHOCOBAR, c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
				gameScreen.mTileSize, gameScreen.mTileSize);
		addActor(gridArray[r][c]);
	}


	private void addJelly(Tile[][] gridArray) {
		// Jelly spawns only on jelly levels, when no jelly is left on the board and the
		// block-count threshold has been reached; checkJellyFrequency advances the threshold
		// whenever it says yes, so the next batch waits for more blocks to be used.
		if(gameScreen.isJellyEnable){
			boolean allClear = checkForAllJellyClear(gridArray);
			boolean isJellyDue = checkJellyFrequency(allClear,gameScreen.getNextJellyBlock());
			if( allClear && isJellyDue){
				
				// Each placement takes one empty cell, and the loop inside only ends on finding
				// one, so placing stops when the grid has no empty cell left.
				for (int i = 0; i < Constants.PUT_JELLY_IN_GRID && hasEmptyCell(); i++) {
					putJellyRuntimeInGrid(gridArray);
				}
			}
		}
	}
	
	/**
	 * Jelly comes back only once the total blocks used reach the stored threshold (0 at first).
	 * The next jelly threshold is total blocks used plus a random step of 1 to jellyFrequency-1. A
	 * 0 draw is bumped to 1. With jellyFrequency 4 and 20 blocks used it becomes 21 to 23.
	 * jellyFrequency must be positive, since nextInt rejects 0.
	 */
	private boolean checkJellyFrequency(boolean allClear, int nextJellyBlock) {
		if(allClear && gameScreen.getTotalBlockUsed() >= nextJellyBlock){
			int increment = gameScreen.random.nextInt(gameScreen.jellyFrequency);
			if(increment<=0)increment=increment+1;
			int nextBlock = gameScreen.getTotalBlockUsed()+increment;
			gameScreen.setNextJellyBlock(nextBlock);
			return true;
		}else{
			return false;
		}
	}


	/**
	 * Drops one jelly on a random type-0 cell, redrawing until it finds one; addJelly's
	 * hasEmptyCell test keeps the loop finite. Unlike the choco bar spawn, it does not check
	 * whether the cell is the last gap in its row or column.
	 */
	private void putJellyRuntimeInGrid(Tile[][] gridArray) {
		
		int r = gameScreen.random.nextInt(Constants.MAP_ROW_SIZE);
		int c = gameScreen.random.nextInt(Constants.MAP_COLUMN_SIZE);
		
		while(gridArray[r][c].getType() != BLOCK_EMPTY){
			r = gameScreen.random.nextInt(Constants.MAP_ROW_SIZE);
			c = gameScreen.random.nextInt(Constants.MAP_COLUMN_SIZE);
		}
		
		gridArray[r][c] = new Tile(BLOCK_JELLY, c * gameScreen.mTileSize , r* gameScreen.mTileSize ,
				gameScreen.mTileSize, gameScreen.mTileSize);
		addActor(gridArray[r][c]);
	}

	/**
	 * True when no cell holds a jelly tile.
	 */
	private boolean checkForAllJellyClear(Tile[][] gridArray) {
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if(gridArray[r][c].getType() == BLOCK_JELLY)
					return false;
			}
		}
		return true;
	}
	
	/**
	 * End-of-level collapse: every non-empty tile waits, wobbles and falls off the board. The base
	 * duration starts at 0.25 s and grows 0.05 s per row. A tile waits duration plus nextInt(20)
	 * percent of it, scales up by 0.25 over 20% of duration while nudged a quarter tile and back,
	 * then turns 45 degrees either way over 10% while moving one tile sideways to a y below the
	 * board over 60%. Its whole run is under 1.99 times its row's duration, and the callback waits
	 * twice the last row's, so every fall ends first.
	 */
	public void gameEndAnimation(Action callBackAction){
		float duration = 0.25f;
		for (int r = 0; r < Constants.MAP_ROW_SIZE; r++) {
			//Each row starts a little later than the one before
			duration += 0.05f;
			for (int c = 0; c < Constants.MAP_COLUMN_SIZE; c++) {
				if(gridArray[r][c].getType()!=BLOCK_EMPTY){
					final Tile tile = gridArray[r][c];
					tile.getX();
					int rotation;
					if(gameScreen.random.nextBoolean())rotation = 45; else rotation = -45;
					float pos_X;
					if(gameScreen.random.nextBoolean()){//fall left
							pos_X = (tile.getX()-gameScreen.mTileSize);
					}else{//fall right
							pos_X = (tile.getX()+gameScreen.mTileSize);
					}
					//Fall action: rotate while dropping below the grid
					Action actionParal = Actions.parallel(Actions.rotateBy(rotation,duration*0.1f),Actions.moveTo(pos_X, -(gameScreen.mYOffSet+(gameScreen.mTileSize*2)), duration*0.6f)); 
					Action actionFadeScale = null;
					float shiftX,shiftY;
					if(gameScreen.random.nextBoolean())shiftX=gameScreen.mTileSize*0.25f; else shiftX=-gameScreen.mTileSize*0.25f;
					if(gameScreen.random.nextBoolean())shiftY=gameScreen.mTileSize*0.25f; else shiftY=-gameScreen.mTileSize*0.25f;
					actionFadeScale = Actions.sequence(Actions.parallel(Actions.scaleBy(0.25f, 0.25f, duration*0.2f), Actions.sequence(Actions.moveBy(shiftX, shiftY, duration*0.1f),Actions.moveBy(-shiftX, -shiftY, duration*0.1f))),  actionParal);
					actionParal = Actions.sequence(Actions.delay(((gameScreen.random.nextInt(20)*duration))/100+duration), actionFadeScale);
					tile.addAction(actionParal);
				
				}
			}
		}
	    	// The callback runs on the screen's main group rather than on a tile, after twice the
	    	// final row's duration.
	    	gameScreen.getMainGroup().addAction(Actions.sequence(Actions.delay(duration*2), callBackAction));
	}


	/**
	 * Fill power-up: x and y are divided by TILE_SIZE with no offset taken off, so they must
	 * already be relative to the board corner. An in-bounds type-0 cell becomes a FILL_BLOCKS
	 * tile, the screen leaves fill mode and updates its counter, and the move cascade runs with no
	 * shape and without counting toward shapePuts. A non-empty cell just ends fill mode, a point
	 * off the board changes nothing, and coordinates between -TILE_SIZE and 0 truncate to index 0.
	 */
	public void fillBlockInGrid(float x, float y) {
		int i = (int) (y/Constants.TILE_SIZE);// row
		int j =(int)(x/Constants.TILE_SIZE);

		if(i >=0 && i < Constants.MAP_ROW_SIZE && j >=0 && j < Constants.MAP_COLUMN_SIZE ){
			if(gridArray[i][j].getType()==BLOCK_EMPTY && gridArray[i][j].getType()!=BLOCK_JELLY && gridArray[i][j].getType()!=BLOCK_BOMB && gridArray[i][j].getType()!=BLOCK_STONE && gridArray[i][j].getType()!=BLOCK_ICE){
				gridArray[i][j].remove();
				gridArray[i][j] = new Tile(FILL_BLOCKS, j * gameScreen.mTileSize , i* gameScreen.mTileSize ,
					gameScreen.mTileSize, gameScreen.mTileSize);
				addActor(gridArray[i][j]);
				gameScreen.isBlockFill=false;
				gameScreen.changeImageFillBlocks(gameScreen.isBlockFill);
				gameScreen.blockFillValueUpdated();
				onShapeSuccessfullyPut(null);
			}else{
				gameScreen.isBlockFill=false;
				gameScreen.changeImageFillBlocks(gameScreen.isBlockFill);
			}
		}
		
	}


	/**
	 * Bomb power-up: any cell except a jelly, bomb, stone or ice type, empty or not, becomes a
	 * blast tile and the 3 by 3 blast runs around it; on a refused cell the screen's bomb mode
	 * simply ends. The cell math is the same board-relative division as in fillBlockInGrid.
	 */
	public void fillBombInGrid(float x, float y) {
		int i = (int) (y/Constants.TILE_SIZE);// row
		int j =(int)(x/Constants.TILE_SIZE);
		if(gridArray[i][j].getType()!=BLOCK_JELLY && gridArray[i][j].getType()!=BLOCK_BOMB && gridArray[i][j].getType()!=BLOCK_STONE && gridArray[i][j].getType()!=BLOCK_ICE){
			gridArray[i][j].remove();
			gridArray[i][j] = new Tile(BLOCK_BOMB_BLAST_POWER, j * gameScreen.mTileSize , i* gameScreen.mTileSize ,
					gameScreen.mTileSize, gameScreen.mTileSize);
			addActor(gridArray[i][j]);
			gameScreen.changeImageBomb(false);
			gameScreen.bombBalstValueUpdated();
			activateBombBlastPower(i,j);
		}else{
			gameScreen.changeImageBomb(false);
		}
	
	}

	/**
	 * Clears the 3 by 3 block around the blast centre, clipped to the board, with the same
	 * per-cell rules as a line clear: jelly and fruit are tallied, ice comes back as ice, stones
	 * lose one from their counter and empty at 0, holes stay. Unlike a line clear, a choco bar
	 * here does not set isChocolateClearLastTime. The blast tile at the centre is cleared too.
	 */
	private void activateBombBlastPower(int r, int c) {
		float duration = 0.05f;
		for (int row = r-1; row <= r+1; row++) {
			for (int col = c-1; col <=c+1; col++) {
				if(row >= 0 && col >=0 && row < Constants.MAP_ROW_SIZE && col < Constants.MAP_COLUMN_SIZE){
					if(gridArray[row][col].getType() == BLOCK_JELLY)jellyClear++; 
					
					if(gridArray[row][col].getType() == BLOCK_FRUIT)fruitClear++;
					
					if(gridArray[row][col].getType() !=BLOCK_HOLE && gameScreen.levelPattern[row][col].getStone()==0){
						duration+=0.05f;
						final Tile tile = gridArray[row][col];						
						if(gameScreen.levelPattern[row][col].isIce()){
							gridArray[row][col] = new Tile(gameScreen.levelPattern[row][col].getType(), col * gameScreen.mTileSize , row* gameScreen.mTileSize ,
									gameScreen.mTileSize, gameScreen.mTileSize,BLOCK_ICE);
							gridArray[row][col].setName(null);
						}
						else{
						gridArray[row][col] = new Tile(BLOCK_EMPTY, col * gameScreen.mTileSize , row* gameScreen.mTileSize ,
								gameScreen.mTileSize, gameScreen.mTileSize);
						gridArray[row][col].setName(null);
						// A blasted frozen fruit leaves the level pattern too, so a later line clear finds an empty cell.
						if(gameScreen.levelPattern[row][col].getType()==BLOCK_ICEY_FRUIT)
							gameScreen.levelPattern[row][col]=new BlockInfo(BLOCK_EMPTY);
						}
							// Duration is fixed at 1.5 s for the old tile's exit: a 0.5 s wait,
							// two blinks of two 0.124 s fades, up to 0.135 s of random delay, then
							// a 45 degree turn either way over 0.12 s with a 0.6 s drop below the
							// board, after which removeActor takes it off the group.
							duration=1.5f;
							//Blink animation effect 
							Action actionBlink = Actions.sequence(Actions.fadeOut(duration*0.0825f), Actions.fadeIn(duration*0.0825f));
							actionBlink = Actions.sequence(Actions.delay(0.5f), Actions.repeat(2, actionBlink));
							//Fall action: rotate while dropping below the grid, then remove
							int rota = new Random().nextBoolean()?45:-45;
							actionBlink = Actions.sequence(actionBlink,Actions.delay(((new Random().nextInt(10)*duration))/100), Actions.parallel(Actions.rotateBy(rota,duration*0.08f),Actions.moveTo(col*gameScreen.mTileSize, (-(gameScreen.mYOffSet+gameScreen.mTileSize)),duration*0.4f)),Actions.removeActor()); 
							tile.addAction(actionBlink);
							tile.toFront();
							// The replacement tile is added after the old one is brought to the
							// front, and it takes the click listener.
							addActor(gridArray[row][col]);
							gridArray[row][col].addListener(gameScreen.getClickListener());
					}else{
						// A stone that reaches 0 on this hit gets the same blink-and-fall exit,
						// and its replacement empty tile is added before that exit is scheduled.
						if(gameScreen.levelPattern[row][col].getStone()!=0){
							gameScreen.levelPattern[row][col].setStone(gameScreen.levelPattern[row][col].getStone()-1);
							gridArray[row][col].setLabeltext(gameScreen.levelPattern[row][col].getStone());
							if(gameScreen.levelPattern[row][col].getStone()==0){
								duration+=0.05f;
								final Tile tile = gridArray[row][col];							
								gridArray[row][col] = new Tile(BLOCK_EMPTY, col * gameScreen.mTileSize , row* gameScreen.mTileSize ,
										gameScreen.mTileSize, gameScreen.mTileSize);
								addActor(gridArray[row][col]);
								duration=1.5f;
								//Blink animation effect 
								Action actionBlink = Actions.sequence(Actions.fadeOut(duration*0.0825f), Actions.fadeIn(duration*0.0825f));
								actionBlink = Actions.sequence(Actions.delay(0.5f), Actions.repeat(2, actionBlink));
								//Fall action: rotate while dropping below the grid, then remove
								int rota = new Random().nextBoolean()?45:-45;
								actionBlink = Actions.sequence(actionBlink,Actions.delay(((new Random().nextInt(10)*duration))/100), Actions.parallel(Actions.rotateBy(rota,duration*0.08f),Actions.moveTo(col*gameScreen.mTileSize, (-(gameScreen.mYOffSet+gameScreen.mTileSize)),duration*0.4f)),Actions.removeActor()); 
								tile.addAction(actionBlink);
								tile.toFront();
								gridArray[row][col].addListener(gameScreen.getClickListener());
								Action action = Actions.sequence(Actions.delay(duration),new Action(){
									@Override
									public boolean act(float delta) {
										
										tile.remove();
										return true;
									}});
								// Remove the old tile after a delay
								addAction(action);
							}
							
						}
					}
					
				}
			}
		}
		// Runs once after the whole blast, so line clearing and the win and lose checks see it all.
		onShapeSuccessfullyPut(null);
	}



}
