package in.veltafen.gamename.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Constants.AppSettings;
import in.veltafen.Constants.Constants;
import in.veltafen.VideoAdsMediation.VideoAdListener;
import in.veltafen.blockpuzzle.storage.Storage;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.facebook.FacebookHelper;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.Assets.FontResource;
import in.veltafen.gamename.model.BlockInfo;
import in.veltafen.gamename.model.GameGridDataModel;
import in.veltafen.gamename.model.LevelDefination;
import in.veltafen.gamename.ui.GridSize;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.gamename.view.GameGridView;
import in.veltafen.kingpuzzle.utils.MyDate;
import in.veltafen.kingpuzzle.utils.SoundUtils;
import in.veltafen.logging.MISLogger;
import in.veltafen.newscreens.implemtation.HomeScreenTetraBlockTheme;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SpiceGameScreen;

import java.util.Random;

public class GameScreen extends SpiceGameScreen {

	private int bombCountInGrid;
	private int bombFrequency;
	private Group mainGroup;
	private Group patternGroup;
	private boolean isPatternRemove = false;

	private String description;
	LevelDefination level_defination;

	public boolean isJellyEnable = false;
	private boolean isIceBlockClear = false;
	private int totalJellyClear;
	public int jellyFrequency;

	private boolean isStoneClear = false;

	public boolean isFruitEnable;
	public int totalFruit;
	public int fruitFrequency;
	public boolean isFruitComeSelectedBlock;

	private boolean isMovesEnable = false;
	private int total_moves = 0;
	private int blocks;

	private boolean isChocolate = false;
	private boolean isIceyFruit = false;
	private boolean isChocoClearLevel = false;



	public Random random;

	private GameGridDataModel dataModel;
	public BlockInfo levelPattern[][];
	private GameGridView gridView;
	private boolean isBombEnable;
	private int nextBombBlock = 0;
	private boolean isGameLoose;
	private boolean isGameWin;
	Image bombImage; 
	Image fill_block;
	public boolean isBlockFill;
	public boolean isBombBlast;
	Label bombBlastLabel; 
	private int bombBlastValue;
	private int blocksFillValue;
	private CustomClickListener customClickListener;
	Label movesLabel;
	Image titleImage;
	Image bombLabelCircle;
	Image fillLabelCircle;
	Label fillBlockLabel;
	Image starImage;
	Label scoreLabel;
	float scoreYPosition;
	Label highScoreLabel;
	int score;
	Image shareButton;
	Image day_night;

	// Tutorial state
	int clickonFillBlocks;
	int clickonBombs;
	private int bombPutInArray = 1;
	private Image flip_hand_image = null;
	private Image tap_here = null;

	private Image bg_image;
	public int mTileSize;
	public int mXOffSet;

	public int mYOffSet;
	public boolean daynight = false;
	private boolean isScoreAchieved;
	private int targetScore;
	Label targetLabel;

	private boolean isFillBlockTutorialComes;




	private enum MessageOf {
		WIN, LOSE
	}
	private Label messageLabel;
	private Group messageGroup;
	int highScore;
	MyDate myDate;
	private boolean isBombPowerVideo;

	/**
	 * Builds the level from its config file, fixes the grid geometry and loads the stored power-up
	 * counts. The level definition is read before anything else, because it sets
	 * Constants.MAP_ROW_SIZE/MAP_COLUMN_SIZE and levelPattern, which show() and the grid use
	 * later.
	 */
	public GameScreen(SpiceGame game, String screenName, int level) {
		super(game, screenName, level);
		AssetsLoader.load();
		this.game = game;
		AppSettings.setUp();
		random = new Random();


		initialiseLevelDefinition();
		daynight = Storage.getInstance().getBoolean(Constants.DAY_NIGHT);
		GridSize size = new GridSize();
		mTileSize = size.mTileSize;
		mXOffSet = size.mXOffset;
		// Moves the grid down by 3% of screen height, truncated to an int. For example, SCREEN_H
		// 1280 gives 38.4, so 38 px.
		mYOffSet = size.mYOffset - (int) (AppSettings.SCREEN_H * 0.03f);

		// Set Background
		if (!daynight) {
			drawBackGround(AssetsLoader.white);
		} else {
			drawBackGround(AssetsLoader.black_screen);
		}

		highScore = 5000;
		// Brush Values
		blocksFillValue = in.veltafen.cloudsync.Storage.getInstance().getInteger(CloudSyncConstats.BRUSH_VALUE, 1);
		// A stored bomb count that is not numeric throws NumberFormatException here, inside the
		// constructor. With nothing stored, the player starts with 2.
		bombBlastValue = Integer.valueOf(in.veltafen.blockpuzzle.storage.Storage.getInstance().getString(Constants.BLOCK_BOMB_POWER, "2"));
		in.veltafen.cloudsync.Storage.getInstance().setInteger(CloudSyncConstats.LAST_LEVEL,game.getMaxLevelReached());

		// Google Analytics
		game.getGoogleAnalyitcs().logStartEvent("" + level);
	}

	/**
	 * Stretches the background over the whole stage and puts it near the bottom of the stage's
	 * draw order.
	 */
	private void drawBackGround(TextureRegion bgImage) {
		bg_image = new Image(bgImage);
		bg_image.setWidth(getStage().getWidth());
		bg_image.setHeight(getStage().getHeight());
		getStage().addActor(bg_image);
		bg_image.setZIndex(1);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}


	@Override
	public void show() {
		super.show();


		if (HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.CLASSIC) {
			setStartText1(description);
			setStartText2("");
			setStartText3("");
		} else {
			setStartText2("");
			setStartText3(description);
		}
		mainGroup = new Group();
		patternGroup = new Group();

		// sound gets on/off on basis of sound db setting
		SoundUtils.isSoundOn = game.isSoundEnabled();

		gridView = new GameGridView(dataModel, this, patternGroup, mainGroup);
		dataModel = new GameGridDataModel(this, gridView);
		dataModel.addNewTetriminoToGame();
		dataModel.initPattern(levelPattern);
		drawGameScreen();
		getStage().addActor(mainGroup);

		addBackButton();
	}
	/**
	 * Returns false only for levels with no intro screen, so onStart then falls back to
	 * powerUpTutorials. Levels 2 to 4 call powerUpTutorials here and return true, so it is not run
	 * twice.
	 */
	private boolean showUserExp(int level){
		boolean exp = true;
		switch (level) {

		case 0:
			addExpImage(AssetsLoader.tutorial_screen);
			break;
		case 1:
			addExpImage(AssetsLoader.tutorial_screen);
			break;
		case 2:
			powerUpTutorials();
			break;
		case 3:
			powerUpTutorials();
			break;
		case 4:
			powerUpTutorials();
			break;
		case -1:
			addExpImage(AssetsLoader.bomb_power_tutorial);
			break;
		case -2:
			addExpImage(AssetsLoader.paint_power_tutorial);
			break;
		case 21:
			addExpImage(AssetsLoader.jelly_tutorial);
			break;
		case 26:
			addExpImage(AssetsLoader.bomb_tutorial);
			break;
		case 41:
			addExpImage(AssetsLoader.stone_tutorial);
			break;
		case 51:
			addExpImage(AssetsLoader.fruit_tutorial);
			break;
		case 101:
			addExpImage(AssetsLoader.ice_block_tutorial);
			break;
		case 111:
			addExpImage(AssetsLoader.frozen_fruit_tutorial);
			break;
		case 151:
			addExpImage(AssetsLoader.choco_bar_tutorial);
			break;
		default:
			exp = false;
			break;
		}
		return exp;
	}

	/**
	 * Points the hand at a fixed cell of the grid. gridArray[3][5] and [4][5] must exist, so these
	 * levels need grids of at least 5 rows and 6 columns.
	 */
	private void showDemoTutorials(int level){

		switch (level) {



		case 1:
			tutorialsAdded(gridView.gridArray[3][5].getX(), gridView.gridArray[3][5].getY());
			break;

		case 2:
			tutorialsAdded(gridView.gridArray[4][5].getX(), gridView.gridArray[4][5].getY());
			break;

		case 3:
			tutorialsAdded(gridView.gridArray[4][5].getX(), gridView.gridArray[4][5].getY());
			break;
		case 4:
			tutorialsAdded(gridView.gridArray[4][5].getX(), gridView.gridArray[4][5].getY());
			break;

		}


	}


	/**
	 * Full-screen intro image. Tapping either the image or the "tap to continue" strip fades both
	 * out over 0.25 s and then moves on to the power-up tutorials.
	 */
	private void addExpImage(final TextureRegion texture) 
	{
			final Image image = new Image(texture); 
			image.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
			getStage().addActor(image);
			final Image tap_to_continue = new Image(AssetsLoader.tap_to_continue);
			tap_to_continue.setSize(AppSettings.SCREEN_W*0.8f, AppSettings.SCREEN_H*0.08f);
			tap_to_continue.setPosition(AppSettings.SCREEN_W*0.1f, AppSettings.SCREEN_H*0.05f);
			getStage().addActor(tap_to_continue);
			tap_to_continue.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					event.getListenerActor().addAction(
							Actions.sequence(
									Actions.alpha(0f, 0.25f), 
									Actions.removeActor())
							);
					image.addAction(Actions.sequence(Actions.alpha(0f, 0.25f), Actions.removeActor()));
					powerUpTutorials();
				}
			});
			image.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					event.getListenerActor().addAction(
							Actions.sequence(
									Actions.alpha(0f, 0.25f), 
									Actions.removeActor())
							);
					tap_to_continue.addAction(Actions.sequence(Actions.alpha(0f, 0.25f), 
							Actions.removeActor()));
					powerUpTutorials();
				}
			});
	}

	/**
	 * Only one tutorial runs per call, and the bomb one wins. Each counter starts at 1 and is
	 * raised by drawGameScreen every time its button is shown, so it reads 2 only on the first
	 * screen that shows the button. Setting it to 3 keeps the tutorial from showing again.
	 */
	private void powerUpTutorials(){
		if(in.veltafen.blockpuzzle.storage.Storage.getInstance().getInteger(Constants.BOMB_TUTORIALS,1)==2){
			showBombPowerUpsTutorials(bombImage.getX(),bombImage.getY()-AppSettings.SCREEN_H*0.1f);
			in.veltafen.blockpuzzle.storage.Storage.getInstance().setInteger(Constants.BOMB_TUTORIALS,3);
		}
		else if(in.veltafen.blockpuzzle.storage.Storage.getInstance().getInteger(Constants.ADD_BLOCK,1)==2){
			isFillBlockTutorialComes=true;
			showFillBlocksTutorials(fill_block.getX(),fill_block.getY()-AppSettings.SCREEN_H*0.1f);
			in.veltafen.blockpuzzle.storage.Storage.getInstance().setInteger(Constants.ADD_BLOCK,3);

		}
		else if(getLevel()<5 && HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.ARCADE) {
			showDemoTutorials(getLevel());
		}
	}

	/**
	 * Step-by-step bomb tutorial driven by clickonBombs: 1 = bomb button tapped, 2 = hand arrived
	 * at the centre, 3 = show the grid sample, 4 = waiting, 5 = clean up.
	 */
	private void showBombPowerUpsTutorials(float x, float y) {
		final Image blackBgImage=new Image(CommonAssets.black_transparent);
		blackBgImage.setBounds(0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		getMainGroup().addActor(blackBgImage);

		final Image fillBlockhandImage=new Image(AssetsLoader.handImage);
		fillBlockhandImage.setBounds(x, y,AppSettings.SCREEN_W*0.12f,AppSettings.SCREEN_W*0.12f);
		getMainGroup().addActor(fillBlockhandImage);

		final Image bombImages=new Image(AssetsLoader.bombImageGrid);
		bombImages.setBounds(AppSettings.SCREEN_W/2f,AppSettings.SCREEN_H*0.6f,AppSettings.SCREEN_W*0.16f,AppSettings.SCREEN_W*0.16f);
		getMainGroup().addActor(bombImages);
		bombImages.setVisible(false);



		bombImages.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				bombImages.setDrawable(new TextureRegionDrawable(AssetsLoader.bombImageGridwithBombs));
				bombImages.addAction(Actions.sequence(Actions.delay(0.5f),
						Actions.repeat(3,Actions.sequence(Actions.alpha(0, 0.25f),Actions.alpha(1f, 0.25f))),Actions.delay(0.5f),
						new Action(){
							@Override
							public boolean act(float delta) {
								clickonBombs=5;
								return true;
							}
						}));
			}
		});


		fillBlockhandImage.toFront();
		// The moveTo targets use the position at creation time, so the hand bobs between y-1.25%
		// and y+1.25% of screen height. For example, 1280 px high gives ±16 px.
		fillBlockhandImage.addAction(Actions.sequence(
				Actions.forever(Actions.sequence(
						Actions.moveTo(fillBlockhandImage.getX(), fillBlockhandImage.getY()-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
						Actions.moveTo(fillBlockhandImage.getX(), fillBlockhandImage.getY()+AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
						)
						)
				)
				);
		// This local shadows the tap_here field, so flipHandImageAndTapHereImageGone does not
		// remove it; only step 5 does.
		final Image tap_here=new Image(AssetsLoader.tap_here);
		tap_here.setBounds(fillBlockhandImage.getX()-AppSettings.SCREEN_W*0.15f,fillBlockhandImage.getY()-(AppSettings.SCREEN_H*0.05f+
				fillBlockhandImage.getHeight()),
				AppSettings.SCREEN_W*0.3f, AppSettings.SCREEN_H*0.1f);
		getMainGroup().addActor(tap_here);
		tap_here.addAction(Actions.sequence(
				Actions.forever(Actions.sequence(
						Actions.moveTo(tap_here.getX(), tap_here.getY()-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
						Actions.moveTo(tap_here.getX(), tap_here.getY()+AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
						)
						)
				)
				);

		// Raises the real bomb button and its counter above the dark overlay so they stay visible
		// and tappable.
		bombImage.toFront();
		bombLabelCircle.toFront();
		bombBlastLabel.toFront();

		// This action returns false, so it stays on the main group and is polled every frame for
		// the rest of the screen. After step 5 it keeps calling remove() on actors that are
		// already detached.
		Action action = new Action() {
			@Override
			public boolean act(float delta) {
				switch (clickonBombs) {
				case 1:
					changeImageBomb(false);
					tap_here.setVisible(false);
					tap_here.clearActions();
					fillBlockhandImage.clearActions();
					fillBlockhandImage.addAction(Actions.sequence(
							Actions.delay(0.01f),
							Actions.moveTo(AppSettings.SCREEN_W/2f, AppSettings.SCREEN_H/2f, 0.5f),
							Actions.delay(0.5f), new Action(){
								@Override
								public boolean act(float delta) {
									clickonBombs=2;
									return true;
								}
							}
							));
					// 4 matches no case and parks the machine while the hand travels. The inner
					// action sets 2 when the move finishes.
					clickonBombs=4;
					break;
				case 2:
					fillBlockhandImage.clearActions();
					fillBlockhandImage.setPosition(AppSettings.SCREEN_W/2f, AppSettings.SCREEN_H/2f);
					fillBlockhandImage.addAction(Actions.sequence(Actions.delay(0.5f),
							Actions.forever(Actions.sequence(
									Actions.moveBy( 0,-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
									Actions.moveBy( 0,AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
									)
									)));
					clickonBombs=3;
					break;
				case 3:
					bombImages.setVisible(true);
					tap_here.setVisible(true);
					tap_here.setPosition(fillBlockhandImage.getX()-AppSettings.SCREEN_W*0.1f,fillBlockhandImage.getY()-(AppSettings.SCREEN_H*0.05f+fillBlockhandImage.getHeight()));
					tap_here.addAction(Actions.sequence(
							Actions.forever(Actions.sequence(
									Actions.moveBy( 0,-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
									Actions.moveBy( 0,AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
									)
									)
							)
							);
					// Goes from 3 to 4 and waits. Tapping the sample then blinks it 3 × 0.5 s
					// between two 0.5 s delays, so step 5 comes 2.5 s after the tap.
					clickonBombs++;
					break;
				case 5:
					blackBgImage.remove();
					fillBlockhandImage.remove();
					tap_here.remove();
					bombImages.remove();
					break;

				}
				return false;
			}
		};

		getMainGroup().addAction(action);

	}
	/**
	 * Fill-block tutorial with the same step scheme, driven by clickonFillBlocks. Both the real
	 * button and the hand advance the count, and onUpdateScore jumps it to 5.
	 */
	private void showFillBlocksTutorials(float x, float y) {
		final Image blackBgImage=new Image(CommonAssets.black_transparent);
		blackBgImage.setBounds(0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		getMainGroup().addActor(blackBgImage);
		final Image fillBlockhandImage=new Image(AssetsLoader.handImage);
		fillBlockhandImage.setBounds(x, y,AppSettings.SCREEN_W*0.12f,AppSettings.SCREEN_W*0.12f);


		getMainGroup().addActor(fillBlockhandImage);

		fillBlockhandImage.toFront();
		fillBlockhandImage.addAction(Actions.sequence(
				Actions.forever(Actions.sequence(
						Actions.moveTo(fillBlockhandImage.getX(), fillBlockhandImage.getY()-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
						Actions.moveTo(fillBlockhandImage.getX(), fillBlockhandImage.getY()+AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
						)
						)
				)
				);
		final Image fillBlockTapHere=new Image(AssetsLoader.tap_here);
		fillBlockTapHere.setBounds(fillBlockhandImage.getX()-AppSettings.SCREEN_W*0.1f,fillBlockhandImage.getY()-(AppSettings.SCREEN_H*0.05f+
				fillBlockhandImage.getHeight()),
				AppSettings.SCREEN_W*0.3f, AppSettings.SCREEN_H*0.1f);
		getMainGroup().addActor(fillBlockTapHere);
		fillBlockTapHere.addAction(Actions.sequence(
				Actions.forever(Actions.sequence(
						Actions.moveTo(fillBlockTapHere.getX(), fillBlockTapHere.getY()-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
						Actions.moveTo(fillBlockTapHere.getX(), fillBlockTapHere.getY()+AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
						)
						)
				)
				);

		fill_block.toFront();
		fillLabelCircle.toFront();
		fillBlockLabel.toFront();

		fillBlockhandImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Fills the cell under the screen centre. The offsets are subtracted to turn stage
				// coordinates into grid-local ones.
				gridView.fillBlockInGrid(AppSettings.SCREEN_W/2f-mXOffSet,AppSettings.SCREEN_H/2f-mYOffSet);
				clickonFillBlocks++;
			}
		});
		Action action = new Action() {
			@Override
			public boolean act(float delta) {
				switch (clickonFillBlocks) {
				case 1:

					// Here the dark overlay is hidden at step 1. It is never removed.
					blackBgImage.setVisible(false);
					fillBlockTapHere.setVisible(false);
					fillBlockTapHere.clearActions();
					fillBlockhandImage.clearActions();
					fillBlockhandImage.addAction(Actions.sequence(
							Actions.delay(0.01f),
							Actions.moveTo(AppSettings.SCREEN_W/2f, AppSettings.SCREEN_H/2f, 0.5f),
							Actions.delay(0.5f), new Action(){
								@Override
								public boolean act(float delta) {
									clickonFillBlocks=2;
									return true;
								}
							}
							));
					clickonFillBlocks=4;
					break;
				case 2:
					fillBlockhandImage.clearActions();
					fillBlockhandImage.setPosition(AppSettings.SCREEN_W/2f, AppSettings.SCREEN_H/2f);
					fillBlockhandImage.addAction(Actions.sequence(Actions.delay(0.5f),
							Actions.forever(Actions.sequence(
									Actions.moveBy( 0,-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
									Actions.moveBy( 0,AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
									)
									)));
					clickonFillBlocks=3;
					break;
				case 3:
					fillBlockTapHere.setVisible(true);
					fillBlockTapHere.setPosition(fillBlockhandImage.getX()-AppSettings.SCREEN_W*0.1f,fillBlockhandImage.getY()-(AppSettings.SCREEN_H*0.05f+fillBlockhandImage.getHeight()));
					fillBlockTapHere.addAction(Actions.sequence(
							Actions.forever(Actions.sequence(
									Actions.moveBy( 0,-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
									Actions.moveBy( 0,AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
									)
									)
							)
							);

					clickonFillBlocks++;
					break;
				case 5:

					if (fillBlockhandImage != null)
						fillBlockhandImage.remove();
					if (fillBlockTapHere != null)
						fillBlockTapHere.remove();
				}
				return false;
			}
		};

		getMainGroup().addAction(action);
	}
	/**
	 * Takes grid-local tile coordinates, so the offsets are added back. The hand and the "place
	 * here" label are kept in fields so the first score can remove them.
	 */
	private void tutorialsAdded(float x, float y) {
		x+=mXOffSet;
		y+=mYOffSet;
		flip_hand_image = new Image(AssetsLoader.fliphandImage);
		flip_hand_image.setBounds(x, y,AppSettings.SCREEN_W*0.12f,AppSettings.SCREEN_W*0.12f);


		getMainGroup().addActor(flip_hand_image);

		flip_hand_image.toFront();
		flip_hand_image.addAction(Actions.sequence(
				Actions.forever(Actions.sequence(
						Actions.moveTo(flip_hand_image.getX(), flip_hand_image.getY()-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
						Actions.moveTo(flip_hand_image.getX(), flip_hand_image.getY()+AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
						)
						)
				)
				);

		// Unlike the other tutorials, this label sits above the hand (+ instead of -).
		tap_here = new Image(AssetsLoader.place_here);
		tap_here.setBounds(flip_hand_image.getX()-AppSettings.SCREEN_W*0.1f,flip_hand_image.getY()+(AppSettings.SCREEN_H*0.05f+
				flip_hand_image.getHeight()),
				AppSettings.SCREEN_W*0.3f, AppSettings.SCREEN_H*0.1f);
		getMainGroup().addActor(tap_here);
		tap_here.addAction(Actions.sequence(
				Actions.forever(Actions.sequence(
						Actions.moveTo(tap_here.getX(), tap_here.getY()-AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2),
						Actions.moveTo(tap_here.getX(), tap_here.getY()+AppSettings.SCREEN_H*0.0125f, 0.5f,Interpolation.pow2)
						)
						)
				)
				);

	}

	private void addBackButton() { 
		SmartModel backButton = getBackButton(CommonAssets.backButtonTexture);
		backButton.setPosition(0f,
				getStage().getHeight() - backButton.getHeight());
		getStage().addActor(backButton);
	}

	/**
	 * All three shape groups share one listener instance, so removeListener can later detach the
	 * same object.
	 */
	public void addShapeAndItsListener() {
		gridView.getFirstGroup().addListener(getClickListener());
		gridView.getSecondGroup().addListener(getClickListener());
		gridView.getThirdGroup().addListener(getClickListener());

		getMainGroup().addActor(gridView.getFirstGroup());
		getMainGroup().addActor(gridView.getSecondGroup());
		getMainGroup().addActor(gridView.getThirdGroup());
	}

	public void removeListener() {

		gridView.getFirstGroup().removeListener(getClickListener());
		gridView.getSecondGroup().removeListener(getClickListener());
		gridView.getThirdGroup().removeListener(getClickListener());
	}

	/**
	 * Created lazily on first use; gridView must already be set at that point.
	 */
	public EventListener getClickListener() {
		if (customClickListener == null)
			customClickListener = new CustomClickListener(this, gridView);

		return customClickListener;
	}

	private void drawGameScreen() {

		// Strip layout from the top: ads 8.8%, a top bar 7.9%, then the power strip 7.25%. With
		// SCREEN_H 1280 the strip starts at 1280-112.64-101.12-92.8 = 973.44, and the background
		// is raised 1% to 986.24.
		float adsHeight = AppSettings.SCREEN_H * 0.088f;
		float stripYPOsition = AppSettings.SCREEN_H - adsHeight - AppSettings.SCREEN_H * 0.0725f
				- AppSettings.SCREEN_H * 0.079f;

		Image powerBg = new Image(AssetsLoader.strip_bg);
		powerBg.setBounds(0f, stripYPOsition + AppSettings.SCREEN_H *0.01f, AppSettings.SCREEN_W,
				AppSettings.SCREEN_H * 0.0725f);
		getMainGroup().addActor(powerBg);


		if (!daynight) {
			day_night = new Image(AssetsLoader.light_off);

		} else {
			day_night = new Image(AssetsLoader.light_on);
		}
		// Centres the square icons vertically in the strip. For example, W 720 gives a 72 px icon
		// in a 92.8 px strip, so 10.4 px.
		float ratioDiff=(AppSettings.SCREEN_H * 0.0725f-AppSettings.SCREEN_W*0.10f)/2f;
		day_night.setHeight(AppSettings.SCREEN_W*0.10f);
		day_night.setWidth(AppSettings.SCREEN_W*0.10f);
		day_night.setPosition(AppSettings.SCREEN_W*0.04f, stripYPOsition +AppSettings.SCREEN_H *0.01f+ratioDiff);
		getMainGroup().addActor(day_night);
		day_night.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				if (!daynight) {
					bg_image.setDrawable(new TextureRegionDrawable(AssetsLoader.black_screen));
					day_night.setDrawable(new TextureRegionDrawable(AssetsLoader.light_on));
					in.veltafen.blockpuzzle.storage.Storage.getInstance().setBoolean(Constants.DAY_NIGHT, true);
					gridView.setGridBlockBg(AssetsLoader.grid_block_night);
					// Reads the flag back from storage instead of assigning it, so the field
					// always follows what was stored.
					daynight = in.veltafen.blockpuzzle.storage.Storage.getInstance().getBoolean(Constants.DAY_NIGHT);

				} else {
					bg_image.setDrawable(new TextureRegionDrawable(AssetsLoader.white));
					day_night.setDrawable(new TextureRegionDrawable(AssetsLoader.light_off));
					gridView.setGridBlockBg(AssetsLoader.gridBlock);
					in.veltafen.blockpuzzle.storage.Storage.getInstance().setBoolean(Constants.DAY_NIGHT, false);
					daynight = in.veltafen.blockpuzzle.storage.Storage.getInstance().getBoolean(Constants.DAY_NIGHT);
				}

			}
		});
		// Fill Block
		fill_block=new Image(AssetsLoader.paint_off);
		fill_block.setHeight(AppSettings.SCREEN_W*0.10f);
		fill_block.setWidth(AppSettings.SCREEN_W*0.10f);
		fill_block.setPosition(AppSettings.SCREEN_W*0.67f, stripYPOsition +AppSettings.SCREEN_H *0.01f+ratioDiff);
		fillLabelCircle=new Image(AssetsLoader.powerCircleIcon);
		fillLabelCircle.setHeight(AppSettings.SCREEN_W*0.065f);
		fillLabelCircle.setWidth(AppSettings.SCREEN_W*0.065f);
		fillLabelCircle.setPosition(fill_block.getX()+fill_block.getWidth()-fill_block.getWidth()*0.35f, fill_block.getTop()-fill_block.getHeight()*0.3f);
		fillBlockLabel=new Label(""+blocksFillValue, new Label.LabelStyle(FontResource.getGameButtomFont20(),Color.WHITE));
		fillBlockLabel.setHeight(AppSettings.SCREEN_W*0.065f);
		fillBlockLabel.setWidth(AppSettings.SCREEN_W*0.065f);
		fillBlockLabel.setPosition(fillLabelCircle.getX(), fillLabelCircle.getY());
		fillBlockLabel.setColor(0.26666668f,0.56078434f,0.76862746f, 1);
		fillBlockLabel.setAlignment(Align.center);
		// ADD_BLOCK is counted only on screens where the fill button is actually shown;
		// powerUpTutorials relies on this.
		if(in.veltafen.cloudsync.Storage.getInstance().getBoolean(CloudSyncConstats.IS_POWER_SHOW) && HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.ARCADE){
			getMainGroup().addActor(fill_block);
			getMainGroup().addActor(fillLabelCircle);
			getMainGroup().addActor(fillBlockLabel);
			int value = in.veltafen.blockpuzzle.storage.Storage.getInstance().getInteger(Constants.ADD_BLOCK,1);
			in.veltafen.blockpuzzle.storage.Storage.getInstance().setInteger(Constants.ADD_BLOCK,++value);
		}

		// Bomb Block
		bombImage = new Image(AssetsLoader.bombBlastPower);
		bombImage.setHeight(AppSettings.SCREEN_W*0.10f);
		bombImage.setWidth(AppSettings.SCREEN_W*0.10f);
		bombImage.setPosition(AppSettings.SCREEN_W*0.83f, stripYPOsition +AppSettings.SCREEN_H *0.01f+ratioDiff);
		bombLabelCircle=new Image(AssetsLoader.powerCircleIcon);
		bombLabelCircle.setHeight(AppSettings.SCREEN_W*0.065f);
		bombLabelCircle.setWidth(AppSettings.SCREEN_W*0.065f);
		bombLabelCircle.setPosition(bombImage.getX()+bombImage.getWidth()-bombImage.getWidth()*0.37f, bombImage.getTop()-bombImage.getHeight()*0.3f);
		bombBlastLabel=new Label(""+bombBlastValue, new Label.LabelStyle(FontResource.getGameButtomFont20(),Color.WHITE));
		bombBlastLabel.setHeight(AppSettings.SCREEN_W*0.065f);
		bombBlastLabel.setWidth(AppSettings.SCREEN_W*0.065f);
		bombBlastLabel.setPosition(bombLabelCircle.getX(), bombLabelCircle.getY());
		bombBlastLabel.setColor(0.26666668f,0.56078434f,0.76862746f, 1);
		bombBlastLabel.setAlignment(Align.center);


		shareButton=new Image(CommonAssets.shareBtn);
		shareButton.setHeight(AppSettings.SCREEN_W*0.10f);
		shareButton.setWidth(AppSettings.SCREEN_W*0.10f);
		shareButton.setPosition(AppSettings.SCREEN_W*0.2f, stripYPOsition +AppSettings.SCREEN_H *0.01f+ratioDiff);
		// Bomb power shows only in arcade mode, once enough levels have been won. LEVEL_WIN is
		// raised in onLevelWin.
		if((in.veltafen.cloudsync.Storage.getInstance().getInteger(CloudSyncConstats.LEVEL_WIN,0)>=CloudSyncConstats.BOMB_POWER_SHOW_UNLOCKEDLEVEL) && HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.ARCADE){

			int value = in.veltafen.blockpuzzle.storage.Storage.getInstance().getInteger(Constants.BOMB_TUTORIALS,1);
			in.veltafen.blockpuzzle.storage.Storage.getInstance().setInteger(Constants.BOMB_TUTORIALS,++value);
			getMainGroup().addActor(bombImage);
			getMainGroup().addActor(bombLabelCircle);
			getMainGroup().addActor(bombBlastLabel);
			// myDate exists only inside this branch. The share button is added only here too, so
			// its click listener always finds it set.
			myDate = new MyDate(0);


			// The share button appears when no date is stored, or when the stored date differs
			// from today, so at most once per day.
			if(in.veltafen.blockpuzzle.storage.Storage.getInstance().getString("DATE",null)==null)

			{
				getMainGroup().addActor(shareButton);
			}
			else{

				if(!in.veltafen.blockpuzzle.storage.Storage.getInstance().getString("DATE",myDate.getDateAsSimpleString()).equals(myDate.getDateAsSimpleString()))
				{
					getMainGroup().addActor(shareButton);
				}

			}

		}

		scoreYPosition = powerBg.getY() + powerBg.getHeight() + AppSettings.SCREEN_H * 0.018f;


		targetLabel = new Label("", new Label.LabelStyle(
				FontResource.getGameButtomFont45(), Color.WHITE));
		targetLabel.setWidth(AppSettings.SCREEN_W * 0.08f);
		targetLabel.setColor(0.26666668f,0.56078434f,0.76862746f, 1);

		getMainGroup().addActor(targetLabel);	
		movesLabel = new Label("", new Label.LabelStyle(
				FontResource.getGameButtomFont45(), Color.WHITE));
		movesLabel.setWidth(AppSettings.SCREEN_W * 0.08f);
		movesLabel.setColor(0.26666668f,0.56078434f,0.76862746f, 1);
		// targetLabel must exist before setTarget, and setTarget reads jelly/fruit counts from
		// gridView.
		setTarget();
		if (isMovesEnable) {
			getMainGroup().addActor(movesLabel);

			targetLabel.setWidth(AppSettings.SCREEN_W * 0.5f);
			targetLabel.setX(AppSettings.SCREEN_W*0.01f);
			targetLabel.setAlignment(Align.center);
			movesLabel.setWidth(AppSettings.SCREEN_W * 0.5f);
			movesLabel.setX(AppSettings.SCREEN_W*0.5f);
			movesLabel.setAlignment(Align.center);
			movesLabel.setY(targetLabel.getY());

		} else {
			// Without a move limit, the remaining-moves check in checkForTotalBlockUsed is kept
			// out of reach, and the moves label is not added.
			total_moves=5000;
		}


		starImage = new Image(AssetsLoader.starImage);

		// star image in center and score on left and highscore on Right
		if (isMovesEnable) {
			starImage.setHeight(AppSettings.SCREEN_H * 0.05f);
			starImage.setWidth(AppSettings.SCREEN_W * 0.1f);
			starImage.setPosition(AppSettings.SCREEN_W / 4f - starImage.getWidth()/2, scoreYPosition);
		}
		else{
			starImage.setHeight(AppSettings.SCREEN_H * 0.05f);
			starImage.setWidth(AppSettings.SCREEN_W * 0.1f);
			starImage.setPosition(AppSettings.SCREEN_W / 2f - starImage.getWidth()/2, scoreYPosition);
		}

		scoreLabel = new Label("0", new Label.LabelStyle(
				FontResource.getGameButtomFont45(), Color.WHITE));
		scoreLabel.setWidth(AppSettings.SCREEN_W * 0.08f);
		scoreLabel.setPosition(starImage.getX()-(AppSettings.SCREEN_W * 0.05f + scoreLabel.getWidth()), scoreYPosition);
		scoreLabel.setAlignment(Align.center);
		scoreLabel.setColor(0.26666668f,0.56078434f,0.76862746f, 1);
		if (isScoreAchieved) {
			highScoreLabel = new Label("" + targetScore, new Label.LabelStyle(
					FontResource.getGameButtomFont45(), Color.WHITE));

			if (isMovesEnable) {
				movesLabel.setY(scoreLabel.getY() + AppSettings.SCREEN_H * 0.026f);
			}
		} else {
			highScoreLabel = new Label("" + in.veltafen.blockpuzzle.storage.Storage.getInstance().getInteger("HIGH_SCORE", 0),
					new Label.LabelStyle(FontResource.getGameButtomFont45(),Color.WHITE));
		}
		highScoreLabel.setPosition(starImage.getX()+starImage.getWidth()+ AppSettings.SCREEN_W*0.05f, scoreYPosition);
		highScoreLabel.setColor(0.26666668f,0.56078434f,0.76862746f, 1);

		// add Image to Strip
		if (!isJellyEnable && !isIceBlockClear && !isStoneClear && !isFruitEnable && !isChocolate && !isIceyFruit && !isChocoClearLevel) {
			getMainGroup().addActor(starImage);
			getMainGroup().addActor(scoreLabel);
			getMainGroup().addActor(highScoreLabel);
		}


		// add Grid
		getMainGroup().addActor(patternGroup);
		getMainGroup().addActor(gridView);

		// add Listeners for start data
		addListeners();
		// onUpdateBlock counts this first call as a block, so the extra move keeps the label
		// exact. For example, 20 moves gives 21 - 1 = "Moves : 20".
		total_moves++;
		onUpdateBlock();
	}

	private void addListeners() {
		fill_block.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The fill button does nothing once the level is won or lost. With no brushes left
				// it opens the popup instead.
				if(!isGameWin && !isGameLoose){
					clickonFillBlocks++;
					if(blocksFillValue>0){
						isBlockFill =true;
						changeImageFillBlocks(isBlockFill);
					}
					else{
						fillBlockFinish();
					}
				}
			}
		});
		bombImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clickonBombs++;
				if(bombBlastValue>0){
					changeImageBomb(true);
				}
				else{
					showVideoPopUp();
				}
			}
		});
		shareButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				in.veltafen.blockpuzzle.storage.Storage.getInstance().setString("DATE", myDate.getDateAsSimpleString());
				shareButton.setVisible(false);
				// Adds 3, then bombBalstValueUpdated takes 1 and stores the result, a net gain of
				// 2. For example, 2 becomes 4.
				bombBlastValue=bombBlastValue+3;
				bombBalstValueUpdated();
				showSharePopUp();
			}
		});
	}

	public Group getMainGroup() {
		return mainGroup;
	}

	/**
	 * Later checks overwrite earlier text, so when several goals are set the fruit text wins. The
	 * centred X uses the width before moves mode widens the label and moves it left.
	 */
	public void setTarget() {
		if (isJellyEnable)
			targetLabel.setText("Jelly : " + gridView.getCountJellyClear() + " /"
					+ totalJellyClear);
		if (isStoneClear)
			targetLabel.setText(" Clear All Stones");
		if (isIceBlockClear)
			targetLabel.setText(" Ice Block Fill");
		if (isChocolate)
			targetLabel.setText("Clear All Ice Blocks");
		if (isIceyFruit)
			targetLabel.setText("Clear All Frozen Fruits");
		if (isChocoClearLevel)
			targetLabel.setText("Clear All Chocolates");
		if (isFruitEnable)
			targetLabel.setText("Fruit : " + gridView.getCountFruitClear() + " /"
					+ totalFruit);

		targetLabel.setPosition(AppSettings.SCREEN_W / 2f - targetLabel.getWidth() / 2, scoreYPosition + AppSettings.SCREEN_H * 0.015f);
		targetLabel.setAlignment(Align.center);
		if (isMovesEnable) {
			targetLabel.setWidth(AppSettings.SCREEN_W * 0.5f);
			targetLabel.setX(AppSettings.SCREEN_W*0.01f);
			targetLabel.setAlignment(Align.center);

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// With no stored property, the banner order defaults to admob first. Only the first entry
		// is looked at.
		if(game.getBannerAdsProperty() == null)
			game.setBannerAdsProperty("admob,mopub");
		String[] banner = game.getBannerAdsProperty().split(",");
		if(banner[0].equals("admob")) {
			game.showBannerAds(14, 10, 1);
		}
		else if(banner[0].equals("mopub")) {
			game.showBannerAds(14, 10, 1);
		}
		// Tutorials Screen
		if(!showUserExp(getLevel()))
			powerUpTutorials();
	}

	/**
	 * High score is saved only in classic mode. A callback fraction of 0 runs the end animation
	 * after the whole message: 0.5 + 2 + 0.5 + 2 = 5 s.
	 */
	public void onLevelLose(String message) {
		isGameLoose = true;
		game.getGoogleAnalyitcs().logLoseEvent(""+getLevel());
		removeListener();
		if (in.veltafen.blockpuzzle.storage.Storage.getInstance()
				.getInteger("HIGH_SCORE", 0) < score && HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.CLASSIC) {
			in.veltafen.blockpuzzle.storage.Storage.getInstance().setInteger("HIGH_SCORE", score);
		}
		SoundUtils.getInstance().looseSound();
		if (HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.CLASSIC) {
			setHighScore(in.veltafen.blockpuzzle.storage.Storage.getInstance()
					.getInteger("HIGH_SCORE", score));

		} else {
			setHighScore(score);

		}

		showMessage(message, MessageOf.LOSE, new Action() {

			@Override
			public boolean act(float delta) {
				gridView.gameEndAnimation(new Action() {

					@Override
					public boolean act(float delta) {
						endPopup(false);
						return true;
					}
				});
				return true;
			}
		}, 0f);
	}


	/**
	 * Stars come from blocks used / total_moves: at least 0.9 gives 1, at least 0.8 gives 2,
	 * anything less gives 3. For example, 15 / 21 ≈ 0.71 gives 3. Without a move limit the total
	 * is 5001, so the result is always 3.
	 */
	public void endPopup(boolean isWin){
		if (isWin) {
			float star;
			float total = total_moves;
			float use = getTotalBlockUsed();
			star = use / total;

			if (star >= 0.9f) {
				star = 1;
			} else if (star >= 0.8f) {
				star = 2;
			} else {
				star = 3;
			}

			setStar((int) star);
			end(true, "Sorry You Lose", null);
		} else
			end(false, "Sorry You Lose", null);

		showGameEndAds();

	}

	public void onUpdateScore(int points) {
		// hide the tutorial hints once the player scores
		if(getLevel()<5 || isFillBlockTutorialComes){
			clickonFillBlocks=5;
			flipHandImageAndTapHereImageGone();
		}

		score += points;
		setScore(score);

		// counts the score label up towards the real score
		Action action = new Action() {
			private float time;
			private int actionScore = score - points;
			private float delay = 0.1f;
			Random random = new Random();

			@Override
			public boolean act(float delta) {
				if (time >= delay && actionScore < getScore()) {
					time = 0;
					int dif = getScore() - actionScore;
					// Step size shrinks as the gap closes: a gap over 1000 steps 200, over 500
					// steps 100, over 100 steps 50, over 50 steps 10, over 10 steps 5, else 1. For
					// example, a gap of 60 moves the label up by 10.
					actionScore = dif > 1000 ? actionScore + 200 : dif > 500 ? actionScore + 100
							: dif > 100 ? actionScore + 50
							: dif > 50 ? actionScore + 10 : dif > 10 ? actionScore + 5 : actionScore + 1;
					if (score < actionScore)
						score = actionScore;
					scoreLabel.setText(String.valueOf(actionScore));
					// Next tick comes after a random delay of 0 to about 0.083 s.
					delay = random.nextFloat() / 12;

				}
				time += delta;

				return false;
			}
		};
		getMainGroup().addAction(action);
	}

	String getConfigFile() {
		if (HomeScreenTetraBlockTheme.getGameMode() == HomeScreenTetraBlockTheme.GameMode.CLASSIC)
			return "data/levels/ConfigrationFile/ConfigrationClassicRelease.txt";
		else 
			return "data/levels/ConfigrationFile/ConfigrationFebRelease.txt";
	}

	/**
	 * The config file is one line once newlines are removed. Entries are separated by "::" and
	 * each reads "level=path", e.g. "12=path". Returns null when no entry matches this level. An
	 * entry without "=" throws ArrayIndexOutOfBoundsException.
	 */
	String getFileName() {

		StringBuffer allLevelsBuf = new StringBuffer();
		FileHandle file = Gdx.files.internal(getConfigFile());
		byte[] data = file.readBytes();
		String fileStr = new String(data).replaceAll("\r\n", "").replaceAll("\n", "");
		allLevelsBuf.append(fileStr).append("\n");
		String[] Leveldata=allLevelsBuf.toString().split("::");
		for(int i=0;i<Leveldata.length;i++){
			String[] FileSplit=Leveldata[i].split("=");
			if(FileSplit[0].equals(""+getLevel())){
				return FileSplit[1];
			}
		}
		return null;


	}

	/**
	 * Level sections are separated by "||". In order they hold: 0 "rows,cols"; 1 cells; 2
	 * description; 4 moves; 5 bomb; 6 jelly; 7 target score; 10 stone; 11 ice; 13 fruit; 14-16 the
	 * last three goal flags. Sections 3, 8, 9 and 12 are not read. Each section parses on its own
	 * and falls back to defaults.
	 */
	private void initialiseLevelDefinition() {
		try {
			String readFileName = getFileName();

			FileHandle file = Gdx.files.internal(readFileName);
			if (!file.exists()) {
				// Returns from the method, so level_defination stays unset when the level file is
				// missing.
				return;
			}

			byte[] data = file.readBytes();
			String fileString = new String(data);
			fileString = fileString.replaceAll("\r\n", "");
			fileString = fileString.replaceAll("\n", "");
			StringBuffer allLevelsBuf = new StringBuffer(fileString.trim());
			allLevelsBuf.append("\n");
			String levelStr = allLevelsBuf.toString();
			if (levelStr.indexOf("||") != -1) {
				String[] levelStringParts = levelStr.split("\\|\\|");
				// fails early when the level has too few parts
				levelStringParts[2].trim();

				try {
					String[] strings = levelStringParts[0].trim().split(",");
					Constants.MAP_ROW_SIZE = Integer.parseInt(strings[0]);
					Constants.MAP_COLUMN_SIZE = Integer.parseInt(strings[1]);
				} catch (Exception e) {
					// A bad size line falls back to 10 × 10. These sizes are static and shared
					// with all other users of Constants.
					Constants.MAP_ROW_SIZE = 10;
					Constants.MAP_COLUMN_SIZE = 10;
					e.printStackTrace();
				}

				try
				{
					// Cells are separated by "!!" and each reads "count,type,color". Spaces are
					// removed first.
					String[] patternStrings = levelStringParts[1].replaceAll(" ", "").split("!!");
					levelPattern = new BlockInfo[Constants.MAP_ROW_SIZE][Constants.MAP_COLUMN_SIZE];
					for (int row = 0; row < Constants.MAP_ROW_SIZE; row++) {

						for (int column = 0; column < Constants.MAP_COLUMN_SIZE; column++) {
							// check whether level has multi type blocks
							int color = 0;
							int type = 0;
							int count = 0;
							try{
								// The file lists the top row first, while row 0 here is the
								// bottom. For example, in 10 × 10, row 0, column 3 reads cell
								// (10-0-1)*10+3 = 93.
								int index = (Constants.MAP_ROW_SIZE-row-1)*Constants.MAP_COLUMN_SIZE+column;
								String[] strings = patternStrings[index].split(",");
								color = Integer.parseInt(strings[2].trim());
								type = Integer.parseInt(strings[1].trim());
								count = Integer.parseInt(strings[0].trim());
							}catch(Exception e)
							{
								// A missing or bad cell leaves count, type and color at 0, which
								// becomes BlockInfo(0).
								e.printStackTrace();
							}
							if(type==Constants.TYPE_JELLY)
							{
								levelPattern[row][column] = new BlockInfo(GameGridView.BLOCK_JELLY);
							}
							else if (type==5) {
								levelPattern[row][column] = new BlockInfo(GameGridView.BLOCK_CHOCOLATE);
							}
							else if (type==7) {
								levelPattern[row][column] = new BlockInfo(GameGridView.BLOCK_ICEY_FRUIT);
							}
							else if (type==Constants.TYPE_CHOCOBAR) {
								levelPattern[row][column] = new BlockInfo(GameGridView.BLOCK_CHOCOBAR);
							}
							else if(type==Constants.TYPE_BOMB||type==Constants.TYPE_STONE||type==Constants.TYPE_ICE){
								levelPattern[row][column] = new BlockInfo(type,count);
							}
							else {
								levelPattern[row][column] = new BlockInfo(color);
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


				try {

					description = levelStringParts[2].trim();
				} catch (Exception e) {
					description = "Clear all star block";
					e.printStackTrace();
				}
				try {
					total_moves = Integer.parseInt(levelStringParts[4].trim());
					// Only a positive count turns on the move limit. A missing section gives 100
					// but leaves moves off, and drawGameScreen then replaces it with 5000.
					if (total_moves > 0)
						isMovesEnable = true;
				} catch (Exception e) {
					total_moves = 100;
					e.printStackTrace();
				}
				try {
					// Bomb section reads "count,?,frequency,enabled". Field 1 is not read.
					String[] strings = levelStringParts[5].trim().split(",");
					isBombEnable= Integer.parseInt(strings[3]) !=0;
					if(isBombEnable){
						bombCountInGrid = Integer.parseInt(strings[0]);
						bombFrequency = Integer.parseInt(strings[2]);
					}
				} catch (Exception e) {
					isBombEnable=false;
					bombCountInGrid = 0;
					bombFrequency = 0;
					e.printStackTrace();
				}

				try {
					// Jelly section reads "total,put-in-grid,frequency,enabled". It also sets the
					// shared Constants.PUT_JELLY_IN_GRID.
					String[] strings = levelStringParts[6].trim().split(",");
					isJellyEnable = Integer.parseInt(strings[3]) !=0;
					if(isJellyEnable){
						totalJellyClear = Integer.parseInt(strings[0]);
						Constants.PUT_JELLY_IN_GRID = Integer.parseInt(strings[1]);
						jellyFrequency = Integer.parseInt(strings[2]);
					}
				} catch (Exception e) {
					isJellyEnable=false;
					totalJellyClear = 0;
					Constants.PUT_JELLY_IN_GRID = 0;
					e.printStackTrace();
				}

				try {
					String[] strings = levelStringParts[7].trim().split(",");
					// "targetScore,enabled". When targetScore is shown, it replaces the stored
					// high score on screen.
					isScoreAchieved = Integer.parseInt(strings[1]) !=0;
					targetScore = Integer.parseInt(strings[0]);
				} catch (Exception e) {
					isScoreAchieved=false;
					e.printStackTrace();
				}
				try {

					isStoneClear = Integer.parseInt(levelStringParts[10].trim()) != 0 ;
				} catch (Exception e) {
					isStoneClear=false;
					e.printStackTrace();
				}
				try {

					isIceBlockClear = Integer.parseInt(levelStringParts[11].trim()) != 0;
				} catch (Exception e) {
					isIceBlockClear=false;
					e.printStackTrace();
				}
				try {
					// Fruit section reads "total,selected,frequency,enabled".
					// isFruitComeSelectedBlock is set even when fruit is off, and is true unless
					// field 1 is 2.
					String[] strings = levelStringParts[13].trim().split(",");
					isFruitEnable=Integer.parseInt(strings[3]) !=0;
					if(isFruitEnable){
						totalFruit = Integer.parseInt(strings[0]);
						fruitFrequency = Integer.parseInt(strings[2]);
					}
					isFruitComeSelectedBlock = Integer.parseInt(strings[1]) != 2;
				} catch (Exception e) {
					isFruitEnable=false;
					totalFruit = 0;
					fruitFrequency = 0;
					e.printStackTrace();
				}
				try {

					// Each of these three flags replaces the description, so the last one set
					// wins.
					isChocolate = Integer.parseInt(levelStringParts[14].trim()) != 0;
					if (isChocolate) {
						description = "Clear All Ice Blocks";
					}
				} catch (Exception e) {
					isChocolate = false;
					e.printStackTrace();
				}

				try {

					isIceyFruit = Integer.parseInt(levelStringParts[15].trim()) != 0;
					if (isIceyFruit) {
						description = "Clear All Frozen Fruits";
					}
				} catch (Exception e) {
					isIceyFruit = false;
					e.printStackTrace();
				}
				try {

					isChocoClearLevel = Integer.parseInt(levelStringParts[16].trim()) != 0;
					if (isChocoClearLevel) {
						description = "Clear All Chocolates";
					}
				} catch (Exception e) {
					isChocoClearLevel = false;
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		level_defination = new LevelDefination(isPatternRemove, isJellyEnable,
				isIceBlockClear, totalJellyClear, isStoneClear, levelPattern,
				isScoreAchieved, targetScore,isFruitEnable,totalFruit,isChocolate,isIceyFruit,isChocoClearLevel);
	}

	/**
	 * Safe to call repeatedly; the fields are nulled after removal.
	 */
	public void flipHandImageAndTapHereImageGone(){
		if(flip_hand_image!=null){
			flip_hand_image.setVisible(false);
			flip_hand_image.addAction(Actions.sequence(Actions.fadeOut(0.2f)));
			flip_hand_image.remove();
			flip_hand_image=null;
		}
		if(tap_here!=null){
			tap_here.setVisible(false);
			tap_here.remove();
			tap_here=null;
		}
	}

	public void onLevelWin(String message) {
		isGameWin = true;
		game.getGoogleAnalyitcs().logWinEvent(""+getLevel());
		// LEVEL_WIN counts only wins at or past the furthest level reached, once that is above 10.
		// This count unlocks the bomb power in drawGameScreen.
		if(game.getMaxLevelReached()>10 && game.getMaxLevelReached() <= getLevel()){
			int value = in.veltafen.cloudsync.Storage.getInstance().getInteger(CloudSyncConstats.LEVEL_WIN,0);
			in.veltafen.cloudsync.Storage.getInstance().setInteger(CloudSyncConstats.LEVEL_WIN,++value);
		}
		removeListener();
		SoundUtils.getInstance().winSound();
		showMessage(message, MessageOf.WIN, new Action() {

			@Override
			public boolean act(float delta) {
				endPopup(true);
				return true;
			}
		}, 0f);

	}

	/**
	 * VIDEO_PLAY counts games toward a video. With VIDEO_PLAY_GAME_PLAY = 3: a count of 2 becomes
	 * 3, and a video then plays in the same call and the count becomes 4. If no video is available
	 * at 3, the count waits there and interstitials show instead.
	 */
	private void showGameEndAds() {

		int video_no = CloudSynchronizer.getInstance().fetchInt(CloudSyncConstats.VIDEO_PLAY);
		System.out.println("Video is Availabel : "+game.getVideoInterface().isVideoAvailable());

		if(video_no%CloudSyncConstats.VIDEO_PLAY_GAME_PLAY !=0)
			CloudSynchronizer.getInstance().pushInt(CloudSyncConstats.VIDEO_PLAY, ++video_no);

		if(game.isSessionComplete()  && game.getVideoInterface().isVideoAvailable() && video_no%CloudSyncConstats.VIDEO_PLAY_GAME_PLAY==0){
			CloudSynchronizer.getInstance().pushInt(CloudSyncConstats.VIDEO_PLAY, ++video_no);
			showVungleVideo(false);
		}
		else if(game.isSessionComplete() ){
			if(game.getInterestitialAdsProperty() == null)
				game.setInterestitialAdsProperty("admob,mopub,chartboost");
			String[] interstitialOrders = game.getInterestitialAdsProperty().split(",");
			game.showFullScreenAds(interstitialOrders);
		}
	}

	/**
	 * With bomb false, a reward needs a completed video and a pending bomb-power request. With
	 * bomb true, the reward is given whether or not the video finished.
	 */
	private void showVungleVideo(final boolean bomb) {
		game.getVideoInterface().showVideoAd(new VideoAdListener() {
			@Override
			public void onAdStart() {
				MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS, "Video_start");
			}

			@Override
			public void onAdEnd(final boolean isVideoCompleted) {
				// The ad SDK may call back on another thread; labels and popups change on the render thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
				MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS,"Video_Completed");
				if(isBombPowerVideo && isVideoCompleted && bomb==false){
					System.out.print("Increase Bomb Numer222222");
					// Stores +3, reads it back, then bombBalstValueUpdated takes 1 and the result
					// is stored again, a net gain of 2. For example, 0 becomes 2.
					in.veltafen.blockpuzzle.storage.Storage.
					getInstance().setString(Constants.BLOCK_BOMB_POWER,
							String.valueOf(bombBlastValue+3));

					bombBlastValue = Integer.valueOf(in.veltafen.blockpuzzle.storage.Storage.
							getInstance().getString(Constants.BLOCK_BOMB_POWER, "5"));
					isBombPowerVideo = false;
					bombBalstValueUpdated();

					in.veltafen.blockpuzzle.storage.Storage.
					getInstance().setString(Constants.BLOCK_BOMB_POWER,
							String.valueOf(bombBlastValue));
					congratsPopUp();
				} else if (bomb) {
					in.veltafen.blockpuzzle.storage.Storage.
					getInstance().setString(Constants.BLOCK_BOMB_POWER,
							String.valueOf(bombBlastValue+3));
					bombBlastValue = Integer.valueOf(in.veltafen.blockpuzzle.storage.Storage.
							getInstance().getString(Constants.BLOCK_BOMB_POWER, "5"));
					isBombPowerVideo = false;
					bombBalstValueUpdated();
					in.veltafen.blockpuzzle.storage.Storage.
					getInstance().setString(Constants.BLOCK_BOMB_POWER,
							String.valueOf(bombBlastValue));
				}
					}
				});
			}

			@Override
			public void onAdClicked() {

			}
		});
	}

	/**
	 * Needs level_defination, which is not built when the level file is missing.
	 */
	public boolean checkForLevelCompletion(Tile[][] gridArray, int jellyCountInGrid, int fruitCountInGrid) {
		return level_defination.checkLevelWin(gridArray, jellyCountInGrid,score, fruitCountInGrid);
	}

	/**
	 * Slides the message down to mid-screen and back off: 0.5 s delay + 2 s in + 0.5 s hold + 2 s
	 * out. A positive fraction runs the callback in parallel after duration × fraction; otherwise
	 * it runs after the whole slide.
	 */
	public void showMessage(String message, MessageOf messageOf,
			Action callBackAction,
			float percentageCallBackDurationFromMessage) {
		float duration = 2f;
		if (messageGroup == null) {

			messageGroup = new Group();

			messageLabel = new Label(message, new Label.LabelStyle(FontResource.getGameButtomFont30(), Color.WHITE));
			messageLabel.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.1f);
			messageLabel.setAlignment(Align.center);
			messageLabel.setWrap(true);
			messageGroup.addActor(messageLabel);
			messageGroup.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.1f);
			messageGroup.setOrigin(AppSettings.SCREEN_W * .5f, AppSettings.SCREEN_H * 0.05f);
		} else {
			// The group is reused, so this also cancels any callback still pending from an earlier
			// message.
			messageGroup.clearActions();
		}

		messageGroup.setPosition(0, AppSettings.SCREEN_H);
		messageLabel.setText(message);
		Action action = null;
		if (messageOf != null)
			switch (messageOf) {
			case LOSE:
				duration = 2f;
				messageLabel.setStyle(new Label.LabelStyle(FontResource.getGameButtomFont30(), Color.WHITE));

				messageLabel.remove();
				final Image you_loose_image = new Image(AssetsLoader.you_lose);
				you_loose_image.setWidth(AppSettings.SCREEN_W*0.826388f);
				you_loose_image.setHeight(AppSettings.SCREEN_H*0.114f);
				you_loose_image.setX((AppSettings.SCREEN_W-you_loose_image.getWidth())/2f);
				messageGroup.addActor(you_loose_image);
				duration=2f;
				// The label is as wide as the screen, so this puts the group at x = 0.
				messageGroup.setPosition( (AppSettings.SCREEN_W - messageLabel.getWidth()) / 2 ,AppSettings.SCREEN_H);
				action = Actions.sequence(Actions.delay(0.5f),
						Actions.moveTo(messageGroup.getX(),Gdx.graphics.getHeight() * .5f - messageLabel.getHeight() / 2, duration, Interpolation.swingOut),
						Actions.delay(.25f * duration),
						Actions.moveTo(messageGroup.getX(),Gdx.graphics.getHeight() * 1.5f, duration, Interpolation.swingIn));
				break;
			case WIN:
				duration = 2f;
				messageLabel.setStyle(new Label.LabelStyle(FontResource.getGameButtomFont30(), Color.WHITE));
				messageLabel.remove();
				Image you_win_image = new Image(AssetsLoader.you_win);
				you_win_image.setWidth(AppSettings.SCREEN_W*0.826388f);
				you_win_image.setHeight(AppSettings.SCREEN_H*0.114f);
				you_win_image.setX((AppSettings.SCREEN_W-you_win_image.getWidth())/2f);
				messageGroup.addActor(you_win_image);
				duration=2f;
				messageGroup.setPosition( (AppSettings.SCREEN_W - messageLabel.getWidth()) / 2 ,AppSettings.SCREEN_H);
				action = Actions.sequence(Actions.delay(0.5f),
						Actions.moveTo(messageGroup.getX(),Gdx.graphics.getHeight() * .5f - messageLabel.getHeight() / 2, duration, Interpolation.swingOut),
						Actions.delay(.25f * duration),
						Actions.moveTo(messageGroup.getX(),Gdx.graphics.getHeight() * 1.5f, duration, Interpolation.swingIn));
				break;

			}
		if (callBackAction != null)
			if (percentageCallBackDurationFromMessage > 0)
				action = Actions.parallel(
						action,
						Actions.sequence(
								Actions.delay(duration * percentageCallBackDurationFromMessage),
								callBackAction));
			else
				action = Actions.sequence(action, callBackAction);
		messageGroup.addAction(Actions.sequence(action, Actions.removeActor()));
		getMainGroup().addActor(messageGroup);
	}

	/**
	 * Called once per placed shape. Bombs tick down before a new one can be placed, so a new bomb
	 * shows its full count until the next move.
	 */
	public void onUpdateBlock() {
		blocks++;
		movesLabel.setText("Moves : " + (total_moves - blocks));
		decreaseBombCount();
		if(isBombEnable)
			bombAddedInGrid();
	}

	/**
	 * When none is scheduled and the grid has no bomb, the next bomb is scheduled 1 to max(1,
	 * bombFrequency-1) moves ahead. For example, frequency 5 at block 10 gives block 11 to 14.
	 * bombFrequency must be positive for nextInt.
	 */
	private void bombAddedInGrid() {

		if(nextBombBlock==0 && checkIfAnyBombInGrid()){
			int n = random.nextInt(bombFrequency);
			if(n<=0) n++;
			nextBombBlock = blocks + n;
		}

		// bombPutInArray starts at 1, so at most bombCountInGrid bombs are placed in a level.
		if(nextBombBlock==blocks && checkIfAnyBombInGrid() && bombPutInArray<=bombCountInGrid){
			putBombInGrid();
			bombPutInArray++;
			nextBombBlock=0;
		}
	}

	// true when the grid holds no bomb tile
	private boolean checkIfAnyBombInGrid() {
		for(int row=0;row<Constants.MAP_ROW_SIZE;row++){
			for(int col=0;col<Constants.MAP_COLUMN_SIZE;col++){
				// 11 is the tile type putBombInGrid creates.
				if(gridView.gridArray[row][col].getType()==GameGridView.BLOCK_BOMB)
					return false;
			}
		}
		return true;
	}

	/**
	 * Picks random cells until one of type 0 turns up, so the grid needs at least one such cell
	 * for the loop to end. Column sets x and row sets y.
	 */
	private void putBombInGrid() {
		int r = random.nextInt(Constants.MAP_ROW_SIZE);
		int c = random.nextInt(Constants.MAP_COLUMN_SIZE);
		while(gridView.gridArray[r][c].getType()!=GameGridView.BLOCK_EMPTY){
			r = random.nextInt(Constants.MAP_ROW_SIZE);
			c = random.nextInt(Constants.MAP_COLUMN_SIZE);
		}

		levelPattern[r][c]=new BlockInfo(Constants.TYPE_BOMB, 4);
		gridView.gridArray[r][c]=new Tile(GameGridView.BLOCK_BOMB,(mTileSize)*c,(mTileSize)*r,mTileSize,mTileSize,levelPattern[r][c].getBomb());
		gridView.addActor(gridView.gridArray[r][c]);
	}


	/**
	 * Counts are lowered every move and are not clamped at zero here.
	 */
	private void decreaseBombCount() {
		for(int row=0;row<Constants.MAP_ROW_SIZE;row++){
			for(int col=0;col<Constants.MAP_COLUMN_SIZE;col++){
				if(gridView.gridArray[row][col].getType()==GameGridView.BLOCK_BOMB){
					levelPattern[row][col].setBomb(levelPattern[row][col].getBomb()-1);
					gridView.gridArray[row][col].setLabeltext(levelPattern[row][col].getBomb());
				}
			}
		}
	}

	public int getTotalBlockUsed()
	{
		return blocks;
	}


	public int nextJellyBlock = 0 ;

	public int getNextJellyBlock() {
		return nextJellyBlock;
	}

	public void setNextJellyBlock(int block) {
		nextJellyBlock= block;
	}

	// to check for ice and choco bar
	public boolean isIceClear(){
		return isIceBlockClear;
	}

	public boolean isChocoBarClear(){
		return isChocoClearLevel;
	}



	public void increaseMoves() {

	}

	public void loosePopUp() {

	}

	public void playOnClick() {
	}

	/**
	 * Both the fill and bomb modes arm the same empty-block listeners on the grid.
	 */
	public void changeImageFillBlocks(boolean value) {
		if(value){
			fill_block.setDrawable(new TextureRegionDrawable(AssetsLoader.paint_on));
			gridView.addListenerEmptyBlock(levelPattern);
		} else if (!value){
			fill_block.setDrawable(new TextureRegionDrawable(AssetsLoader.paint_off));
			gridView.removeListenerEmptyBlock(levelPattern);
		}
	}

	public void changeImageBomb(boolean on) {
		if(on){
			bombImage.setDrawable(new TextureRegionDrawable(AssetsLoader.bombBlastPowerPressed));
			isBombBlast = true;
			gridView.addListenerEmptyBlock(levelPattern);
		}else{
			isBombBlast =false;
			bombImage.setDrawable(new TextureRegionDrawable(AssetsLoader.bombBlastPower));
			gridView.removeListenerEmptyBlock(levelPattern);
		}
	}

	/**
	 * Takes one charge and stores it, but only when above 0. At 0 the label is not refreshed.
	 */
	public void bombBalstValueUpdated() {
		if(bombBlastValue>0){
			bombBlastValue--;
			in.veltafen.blockpuzzle.storage.Storage.getInstance().setString(Constants.BLOCK_BOMB_POWER, String.valueOf(bombBlastValue));
			bombBlastLabel.setText(""+bombBlastValue);
		}
	}
	/**
	 * Unlike the bomb version, the label is refreshed even when the count is already 0.
	 */
	public void blockFillValueUpdated() {
		if(blocksFillValue>0){
			blocksFillValue--;
			in.veltafen.cloudsync.Storage.getInstance().setInteger(CloudSyncConstats.BRUSH_VALUE, blocksFillValue);
		}
		fillBlockLabel.setText(""+blocksFillValue);
	}

	/**
	 * True when at most one move is left. For example, total 21 with blocks 20 leaves 1.
	 */
	public boolean checkForTotalBlockUsed()
	{	
		if(total_moves-blocks<=1)
			return true;	
		else
			return false;
	}


	private void showVideoPopUp() {
		if (game.getVideoInterface().isVideoAvailable()) {

			// Show Dialogue Box
			super.showVideoEarnBomb();
		} else
			// Show OK Popup
			super.showVideoNotAvailablePopUp();

	}

	private void congratsPopUp() {
		// Show Reward Dialog Box
		super.showCongratsPopUp(AssetsLoader.bombBlastPowerPressed);

	}

	private void fillBlockFinish() {
		super.fillBlockPopUp();
	}

	@Override
	public void increasePowerBombNumber(boolean bomb) {
		isBombPowerVideo= true;
		showVungleVideo(bomb);
	}

	/**
	 * +3 then -1 in bombBalstValueUpdated, a net gain of 2 that is stored.
	 */
	@Override
	public void increaseBombs() {
		bombBlastValue= bombBlastValue+3;
		bombBalstValueUpdated();
	}

	/**
	 * Hidden for 0.8 s, then fades in over 0.5 s, holds 1.5 s and fades out over 0.5 s. It is
	 * removed after 3.3 s.
	 */
	@Override
	public void showToast() {


		final Image toast=new Image(AssetsLoader.videoNotAvailableImage);
		toast.setBounds( AppSettings.SCREEN_W*0.1f, AppSettings.SCREEN_H*0.1f,AppSettings.SCREEN_W*0.8f, AppSettings.SCREEN_H*0.15f);
		toast.setVisible(false);
		toast.toFront();
		toast.addAction(Actions.sequence(Actions.delay(0.8f),
				Actions.fadeIn(0.5f), Actions.visible(true),Actions.delay(1.5f),
				Actions.fadeOut(0.5f),Actions.removeActor()));
		getMainGroup().addActor(toast);
	}


	/**
	 * Does nothing without a Facebook helper. A successful post clears FB_POST and skips forward
	 * only from the furthest level; a failed post or login sets FB_POST. Every outcome returns to
	 * the levels screen.
	 */
	private void skipLevelonFacebookPost() {
		if(game.getFaceBookHelper()!=null){

			final FacebookHelper.PostCall postCall=	new FacebookHelper.PostCall() {
				@Override
				public void done(boolean isDone) {
					if(isDone){
						in.veltafen.cloudsync.Storage.getInstance().setBoolean(CloudSyncConstats.FB_POST, false);
						if(game.getMaxLevelReached() == getLevel())
						{
							CloudSynchronizer.getInstance().setLevelReached(game.getMaxLevelReached()+1);
							MISLogger.logCustomEvent("SKIP_LEVEL", "Skip Level");
						   // postRunnable hands the screen change to the render thread, since this
						   // callback may arrive on another thread.
						   Gdx.app.postRunnable(new Runnable() {

				                        @Override
				                        public void run() {
				                        	ScreenManager.loadLevelsScreen();
				                        }
				                    });                                   
						}

						else{
							 Gdx.app.postRunnable(new Runnable() {

			                        @Override
			                        public void run() {
			                        	ScreenManager.loadLevelsScreen();
			                        }
			                    }); 

						}
					}else{
						in.veltafen.cloudsync.Storage.getInstance().setBoolean(CloudSyncConstats.FB_POST, true);
						Gdx.app.postRunnable(new Runnable() {

	                        @Override
	                        public void run() {
	                        	ScreenManager.loadLevelsScreen();
	                        }
	                    }); 

					}

				}
			};
			if(game.getFaceBookHelper().isLogin()){
				game.getFaceBookHelper().post(postCall);
			}else{
				game.getFaceBookHelper().login(new FacebookHelper.LogInCall() {

					@Override
					public void done(boolean isDone) {

						if(isDone)
							game.getFaceBookHelper().post(postCall);
						else{
							postCall.done(false);

						}

					}
				});
			}
		}
	}

	/**
	 * Only a completed video advances the furthest level, and only when this is that level. Every
	 * outcome returns to the levels screen.
	 */
	private void skipLevelonVideoSeen() {

		MISLogger.logCustomEvent("SKIP_LEVEL_BUTTON_PRESSED", "Skip_Level");
		game.getVideoInterface().showVideoAd(new VideoAdListener() {
			@Override
			public void onAdStart() {
				MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS, "Video_start");
			}

			@Override
			public void onAdEnd(boolean isVideoCompleted) {
				if(isVideoCompleted){
					MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS,"Video_Completed");
					if(game.getMaxLevelReached() == getLevel())
					{
						CloudSynchronizer.getInstance().setLevelReached(game.getMaxLevelReached()+1);
						MISLogger.logCustomEvent("SKIP_LEVEL", "Skip Level");
					   Gdx.app.postRunnable(new Runnable() {

		                        @Override
		                        public void run() {
		                        	ScreenManager.loadLevelsScreen();
		                        }
		                    });                                   
					}

					else{
						 Gdx.app.postRunnable(new Runnable() {

		                        @Override
		                        public void run() {
		                        	ScreenManager.loadLevelsScreen();
		                        }
		                    }); 

					}

				}
				else{
					System.out.println("Video is Not Completed 333333: "+isVideoCompleted);
					Gdx.app.postRunnable(new Runnable() {

                        @Override
                        public void run() {
                        	ScreenManager.loadLevelsScreen();
                        }
                    }); 
				}
			}

			@Override
			public void onAdClicked() {

			}
		});

	}

	/**
	 * true skips via a Facebook post, false via a video.
	 */
	@Override
	public void skipLevel(boolean viaFacebook) {

		if(viaFacebook){
			skipLevelonFacebookPost();
		}else{
			skipLevelonVideoSeen();
		}
	}

}
