/*
 * Builds the scrollable level map: level numbers are parsed from a text grid in the map assets,
 * each level's screen position is computed into positionarr, and a group is laid over every cell
 * holding a positive number. The constructor order matters, because the grid actor needs the
 * background's size, positions need the parsed grid, and the cell groups and friend icons read
 * those positions. Tapping an unlocked cell loads that level's game screen, and the player icon
 * and leaderboard friends are placed above the cells. The last played level is persisted under
 * "Level_Played" and decides whether the player icon is animated.
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.screens.ScreenManager;
import in.veltafen.store.PersistenceData;

import java.util.ArrayList;
import java.util.List;

public class ChallengeMap extends Group {

	// stores the number of open levels
	private int totalOpenedLevels;
	// is stored as index (e.g. 1 or 2 or 3 etc)
	private static int positionOfUser = 1;
	
	// grid like cross word puzzle game
	private Group[][] gridCell;
	private final Vector2 CROSSWORD_GRID_CELL_SIZE = new Vector2(58, 58);
	protected SpiceGame game;
	protected ChallengeMapBackgroundNew bg;
	ChallengeMapGrid mapGrid;
	private ChallengeUserIcon userIcon;
	Group responseCharacterContainer;
	// For Friends Map
	private ChallengeUserIcon[] friendsIcon;
	private int currentChallengeUserIndex;

	/**
	 * A positive value is the level number placed at that cell; other values are only drawn as
	 * path tiles by ChallengeMapGrid.
	 */
	public int [][]challengeMapGrid;
	
	// x and y position of each level
	public int [][] positionarr;
	
	float UserPosX, UserPosY;

	boolean callHome = false;

	public ChallengeMap(int unlockedLevels, Game game) {
		positionOfUser = PersistenceData.getInstance().getInteger("Level_Played", 1); 
			this.game = (SpiceGame) game;
			totalOpenedLevels = unlockedLevels;
			// Must run first, because ChallengeMapGrid and setGridPositions both read
			// challengeMapGrid.
			readMapFromFile();
			bg = new ChallengeMapBackgroundNew();
			addActor(bg);
			
			setSize(bg.getWidth(),bg.getHeight());
			mapGrid = new ChallengeMapGrid(bg.getWidth(), bg.getHeight(), challengeMapGrid, totalOpenedLevels);
			addActor(mapGrid);		
			setGridPositions();			
			generateLevels();
			showFriendsOnMap();
	}
	
	/**
	 * Walks the grid from the top row, stepping x by the dotted line width minus 2 and y down by
	 * 56, and stores each level's cell origin shifted by -7, the same shift ChallengeMapGrid uses
	 * for level tiles. Example with height 2500: the first row sits at y 2326 and the second at
	 * 2270. Cells without a level in 1..getTotalLevels still advance x, so columns keep their
	 * spacing.
	 */
	void setGridPositions() {
		float cellSize = CROSSWORD_GRID_CELL_SIZE.x;
		TextureRegion dottedLine = LeadearMapAssests.dottedLine;
		float posX = 0;
		float posY = getHeight() - (cellSize * 3);
		
		positionarr = new int[game.getTotalLevels()][2];
		for (int i = 0; i < challengeMapGrid.length; i++) {
			for (int j = 0; j < challengeMapGrid[i].length; j++) {
				if (challengeMapGrid[i][j] <= game.getTotalLevels() && challengeMapGrid[i][j] > 0) {
					positionarr[challengeMapGrid[i][j] - 1][0] = (int) (getX() + posX - 7);
					positionarr[challengeMapGrid[i][j] - 1][1] = (int) (getY() + posY - 7);
				}
				posX += dottedLine.getRegionWidth() - 2;
			}
			posX = 0;
			posY -= cellSize - 2;
		}		
	}

	/**
	 * Splits the map string into rows on "},", drops each row's text up to and including its first
	 * '{', cuts the last row at its first '}', and parses the comma-separated cells. Example:
	 * "{1,-1},{0,2}" gives rows starting 1, -1 and 0, 2; since columns are sized by the first
	 * chunk's character length (5 here), the rest of each row stays 0. A non-numeric cell throws
	 * NumberFormatException.
	 */
	private void readMapFromFile() {
		String[]strArray;
		int[][]mapArrayInt;		
		strArray = LeadearMapAssests.mapString.split("\\},");		
		mapArrayInt = new int[strArray.length][ strArray[ 0].length()];		
		for(int i =0; i < strArray.length; i++){			
			strArray[i]=strArray[i].substring( strArray[i].indexOf('{')+1);			
			if(i == strArray.length-1){
				strArray[i]=strArray[i].substring(0, strArray[i].indexOf('}'));
			}			
			String []cells = strArray[i].split(",");
			for(int j = 0; j < cells.length; j++ ){			
				mapArrayInt[i][j]=Integer.parseInt(cells[j].trim());
			}
		}
		challengeMapGrid =  mapArrayInt;
	}
	
	/**
	 * Creates one group per positive cell, sized to the level tile and placed at that level's
	 * stored position. Only levels 1..totalOpenedLevels get a tap listener; higher ones are inert.
	 * Needs totalOpenedLevels of at least 1, since UserPosX/Y are read from
	 * positionarr[totalOpenedLevels - 1].
	 */
	private void generateLevels() {
		responseCharacterContainer = new Group();
		float cellSize = CROSSWORD_GRID_CELL_SIZE.x;
		gridCell = new Group[challengeMapGrid.length][challengeMapGrid[0].length];
		
		responseCharacterContainer.setSize(challengeMapGrid[0].length * cellSize, challengeMapGrid.length * cellSize);

		float x = 0;
		float y = getHeight() - (cellSize * 3);
		for (int i = 0; i < gridCell.length; i++) {
			for (int j = 0; j < gridCell[i].length; j++) {
				if (challengeMapGrid[i][j] > 0 && challengeMapGrid[i][j] <= totalOpenedLevels) {

					gridCell[i][j] = new Group();
					final int levelnum = challengeMapGrid[i][j];
					// Copied into finals so the listener keeps this cell's level and indices.
					final int indexi = i, indexj=j;
					gridCell[i][j].addListener(new ActorGestureListener() {

						@Override
						public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
							System.out.println("LevelScreen touchUp");
							super.touchUp(event, x, y, pointer, button);
							CallGameScreen(levelnum, indexi, indexj);
						}
						
						
					});
					
					gridCell[i][j].setWidth(LeadearMapAssests.playedLevel.getRegionWidth());
					gridCell[i][j].setHeight(LeadearMapAssests.playedLevel.getRegionHeight());
					
					gridCell[i][j].setPosition(positionarr[challengeMapGrid[i][j] - 1][0], 
													positionarr[challengeMapGrid[i][j] - 1][1]);
													
					UserPosX = positionarr[totalOpenedLevels - 1][0];
					UserPosY = positionarr[totalOpenedLevels - 1][1];
					responseCharacterContainer.addActor(gridCell[i][j]);
				}
				else if (challengeMapGrid[i][j] > totalOpenedLevels) {
					gridCell[i][j] = new Group();					
					gridCell[i][j].setWidth(LeadearMapAssests.playedLevel.getRegionWidth());
					gridCell[i][j].setHeight(LeadearMapAssests.playedLevel.getRegionHeight());
					
					gridCell[i][j].setPosition(positionarr[challengeMapGrid[i][j] - 1][0], 
							positionarr[challengeMapGrid[i][j] - 1][1]);
					responseCharacterContainer.addActor(gridCell[i][j]);
				}
				x += cellSize - 2;
			}
			y -= cellSize - 2;
			x = 0;
		}
		addActor(responseCharacterContainer);
	}
	
	/**
	 * Both getters return the stored position of the highest unlocked level.
	 */
	public float getUserPositionX(){
		return positionarr[totalOpenedLevels - 1][0];
	}
	public float getUserPositionY(){
		return positionarr[totalOpenedLevels - 1][1];
	}
	/**
	 * Marks callHome, loads the tapped level, then clears actions still running on the tapped
	 * cell.
	 */
	private void CallGameScreen(int levelnum,int indexi,int indexj) {
		System.out.println("Load game screen");
		callHome = true;		
		ScreenManager.loadGameScreen(levelnum);		
		gridCell[indexi][indexj].clearActions();
	}
	/**
	 * Creates a fresh non-touchable player icon, so taps reach the cell groups below, and places
	 * it half a dotted line width left of and one dotted line height above the cell for
	 * challengeNumberIndex. If no cell holds that number, the previous UserPosX/Y are used.
	 */
	public void setUserPosition(int challengeNumberIndex) {
		currentChallengeUserIndex = challengeNumberIndex;
		userIcon = new ChallengeUserIcon(game);
		userIcon.setTouchable(Touchable.disabled);
		for (int i = 0; i < gridCell.length; i++) {
			for (int j = 0; j < gridCell[i].length; j++) {
				if (challengeMapGrid[i][j] == challengeNumberIndex) {
					UserPosX = positionarr[challengeNumberIndex - 1][0] - LeadearMapAssests.dottedLine.getRegionWidth()/2;
					UserPosY = positionarr[challengeNumberIndex - 1][1] + LeadearMapAssests.dottedLine.getRegionHeight();
				}
			}
		}
		userIcon.setPosition(UserPosX, UserPosY);
		responseCharacterContainer.addActor(userIcon);
	}
	
	/**
	 * Returns early only when the SDK and its games SDK exist and the user is not connected to
	 * Facebook; if either is null, friends are still populated.
	 */
	public void showFriendsOnMap(){
		if(
				game.getSdkObject()!=null && game.getSdkObject().getGamesSDK()!=null &&  
				!game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected()
		  )
			return;
		
		int numberOfLevels = game.getTotalLevels();
		friendsIcon = new ChallengeUserIcon[numberOfLevels];
		populateLeaderBoard();
	}
	/**
	 * Walks keys from LevelNumber_<n-1> down to LevelNumber_1 and stops at the first missing key.
	 * Each friend, by fbUserId, is shown once, at the highest key where their score is above 0,
	 * and the icon for key k sits 73 right and 20 below the cell of level k + 1. Example: a friend
	 * scored under keys 5 and 3 appears only beside level 6.
	 */
	private void populateLeaderBoard(){
		ArrayList<String> addedUsers = new ArrayList<String>();
		for(int index = friendsIcon.length-1 ; index>=1 ; index--){
			float postionOfimg=73;
			List<LeaderBoardRow> scores = game.getLeaderBoards().getMap().get("LevelNumber_" + index);
			ArrayList<LeaderBoardRow> newUsers = new ArrayList<LeaderBoardRow>();
			if(scores==null)
				break;
			for (LeaderBoardRow leaderBoardRow : scores) {						
				if( leaderBoardRow.score > 0 && !addedUsers.contains(leaderBoardRow.fbUserId)){
					System.out.println("newUsers add"+leaderBoardRow.userName + " row="+leaderBoardRow.score);
					newUsers.add(leaderBoardRow);
					addedUsers.add(leaderBoardRow.fbUserId);	
				} 
			}
			if(newUsers.size()==0)
				continue;   			
				
			friendsIcon[index] = new ChallengeUserIcon(newUsers ,game);			
			if(friendsIcon[index].getParent()==null) {
				for (int i = 0; i < gridCell.length; i++) {
					for (int j = 0; j < gridCell[i].length; j++) {
						if (challengeMapGrid[i][j] == (index + 1)){
							friendsIcon[index].setPosition(gridCell[i][j].getX() + postionOfimg, gridCell[i][j].getY() - 20 );
							responseCharacterContainer.addActor(friendsIcon[index]);											
						}
					}
				}
				postionOfimg+=10;
			}
		}
		
	}
	
	
	/**
	 * When the stored level differs from totalOpenedLevels and is not -1, the icon starts at the
	 * stored level, waits 0.5 s, slides for 1 s to the newly unlocked cell, then loads that
	 * level's screen; the new level is saved immediately. Example: stored 4 with 5 unlocked moves
	 * the icon from 4 to 5 and saves 5, so the next call only places it.
	 */
	public void animateUserFromPreviousLevelToNextLevel() {
		// Final Position of User
		int nextIndex = totalOpenedLevels;
		// if user is moving from prev level to next level
		System.out.println("Spice animateUserFromPreviousLevelToNextLevel positionOfUser "+positionOfUser+"nextIndex "+nextIndex);
		// Together the two differences only test that the levels are unequal.
		if ((positionOfUser != -1) && (((nextIndex - positionOfUser) >= 1) || (( positionOfUser - nextIndex ) >= 1 ))) {
			if (positionOfUser > 0)
				setUserPosition(positionOfUser);
			float targetPosX = UserPosX, targetPosY = UserPosY;
			for (int i = 0; i < gridCell.length; i++) {
				for (int j = 0; j < gridCell[i].length; j++) {
					if (challengeMapGrid[i][j] == totalOpenedLevels) {
						// Offsets by a full dotted line width, unlike the half width
						// setUserPosition uses.
						targetPosX = gridCell[i][j].getX() - LeadearMapAssests.dottedLine.getRegionWidth();
						targetPosY = gridCell[i][j].getY() + LeadearMapAssests.dottedLine.getRegionHeight();
					}
				}
			}
			UserPosX = targetPosX;
			UserPosY = targetPosY;
			Action LevelScreenAction = new Action(){
				@Override
				public boolean act(float delta) {
					System.out.println("Spice animateUserFromPreviousLevelToNextLevel Act loadGameScreen "+totalOpenedLevels);
					ScreenManager.loadGameScreen(totalOpenedLevels);
					// Returning false leaves the action unfinished, so the sequence calls it again
					// on later frames while the icon keeps acting.
					return false;
				}
			};			
			userIcon.addAction(Actions.sequence(Actions.delay(.5f),
					Actions.moveTo(targetPosX,targetPosY, 1f), LevelScreenAction
					));					
			// Store the new user position
			positionOfUser = nextIndex;
			PersistenceData.getInstance().setInteger("Level_Played", positionOfUser); 
		} else {
			setUserPosition(positionOfUser);
		}
	}
}
