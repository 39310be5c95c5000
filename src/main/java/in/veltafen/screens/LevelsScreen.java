/*
 * Shows the level-select screen as horizontal pages of up to 20 level buttons, with a dot per page
 * marking the page in front. The constructor first builds the background board, then the pages and
 * their buttons, then the dots, and finally slides the pages so the page holding the last played
 * level is in front. Pages sit one stage width apart and are moved together, left or right, by a
 * stage gesture listener. The isSwiping flag blocks new swipes until a move finishes, and
 * swipedLevelScreen stops a button tap from starting a level during a swipe.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.dalrarel.mtx.IScreen;
import com.dalrarel.mtx.InputIntent;
import com.dalrarel.mtx.InputIntent.DirectionIntent;
import com.dalrarel.mtx.effects.EffectCreator;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.GridMapAssets;
import in.veltafen.basicScreens.AbstractLevelScreen;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceGraphicsUtils;

import java.util.Random;

public class LevelsScreen extends AbstractLevelScreen implements IScreen {
	public Camera camera;
	InputIntent inputIntent;
	boolean swipedLeft, swipedRight;
	boolean touchActionCompleted;
	public static int totalLevels ;
	public SmartModel smart[][];
	final int Row = 5, Column = 4;
	float touchDragInterval;
	EmptyAbstractActorLight levelBgBoard;
	Group groupLevel1,groupLevel2;
	EmptyAbstractActorLight levelsText;
	int  ViewIndex = 1;
	boolean swipedLevelScreen = false;
	boolean isSwiping = false;
	int indexOfFrontLevelGroup = 0;
	Group levelButtons;

	Array<Group> groupArray ;
	Array<SmartModel> dotsArray;
	Timer.Task pulseTask;
	
	/**
	 * Order matters: the dots need groupArray and levelBgBoard from setUpScreenElements, and the
	 * initial page shift needs the dots to highlight.
	 */
	public LevelsScreen(SpiceGame game, String screenName) {
		super(game, screenName);
	
		totalLevels =game.getTotalLevels();
		System.out.println("Total number of levels : "+totalLevels);
		groupArray = new Array<Group>();
		dotsArray = new Array<SmartModel>();
		SetupFontandStyle();
		setUpScreenElements();
		
		createDotsForLevelGroups();
		highlightCurrentLevelGroupDot();
	
		if(game.isBackButtonEnabled())
			addBackButton();
		addBannerAd();
		moveLevelScreenInitilally();
	}


	// Shifts the level groups so that the group holding the last played level is in front
	private void moveLevelScreenInitilally() {
		
		// Example: last played level 45 gives (45-1)/20 = 2, so the pages shift left twice and
		// page index 2 ends in front.
		int lastPlayedLevel =PersistenceData.getInstance().getInteger("Last_Played_Level", 1);
	
		for(int j =0 ;j <(lastPlayedLevel-1)/20 ;j++){
           
			indexOfFrontLevelGroup++;
			// Each pass gives every page its predecessor's old position, and the first page moves
			// one stage width left, so all pages shift one width without animation.
			float x=groupArray.get(0).getX()- this.getStage().getWidth();
			float y =groupArray.get(0).getY();
			
			for ( Group group : groupArray) {
				float nextX =group.getX();
				 float nextY =group.getY();
				group.setPosition(x, y);
				x=nextX;
				y=nextY;
			}
			
			highlightCurrentLevelGroupDot();
		}
		
	}

	void addBackButton(){
		Action HomeAction = new Action() {
			@Override
			public boolean act(float delta) {
				ScreenManager.loadHomeScreen();
				return false;
			}
		};
		SmartModel backButton=SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, 0, this.getStage().getHeight()-CommonAssets.backButtonTexture.getRegionHeight(), HomeAction);
				this.getStage().addActor(backButton);
	}
	
	void addBannerAd(){
	}
	
	@Override
	public void show() {
		super.show();
		// The pulse task is cancelled in hide, so showing the screen again reschedules it with the
		// same 1 second delay and 2 second period.
		if(pulseTask != null && !pulseTask.isScheduled())
			Timer.schedule(pulseTask, 1.f,2.0f);
	}

	@Override
	public void hide() {
		super.hide();
		if(pulseTask != null)
			pulseTask.cancel();
	}

	@Override
	public void keyBackPressed () {
		super.keyBackPressed();
		ScreenManager.loadHomeScreen();
	}
	@Override
	public void setUpMenu() {
	}

	@Override
	public void setUpInfoPanel() {
	}

	public void InitializeScreen() {
		
		// Resets the swipe state; inputIntent must exist before the swipe listener reads touch
		// positions.
		inputIntent = new InputIntent();
		swipedLeft = false;
		swipedRight = false;
		touchActionCompleted = true;
		ViewIndex=1;
	}

	float getInterLevelSPaceX() {
		// 0.28 * 3/4 gives a column step of 0.21 of the board width.
		return levelBgBoard.getWidth()*0.28f * 3.0f / 4.0f;
	}

	float getInterLevelSPaceY() {
		return levelBgBoard.getHeight() * 0.18f * 5.0f / 5.0f;
	}

	float getPaddingX() {
		// Starts the first column 0.28 board widths left of the stage centre.
		return this.getStage().getWidth() * 0.5f - levelBgBoard.getWidth() * 0.28f;
	}

	float getPaddingY() {
		// The first row sits 85% of the way up the board, and rows go downward from there.
		return levelBgBoard.getY() + levelBgBoard.getHeight() * 0.85f;
	}

	public void createLevelButtonsForGroup(Group group,final int groupNumber) {

		// Lays out the page's buttons left to right and top to bottom. It reads the button count
		// from the page name, which calculateLevelGroups must set first. Levels up to
		// getMaxLevelReached are tappable.
		int PAddingX = (int) getPaddingX();
		int x = PAddingX;
		int y = (int) getPaddingY();
		int unlockedLevels = ((SpiceGame)game).getMaxLevelReached();
		// The group name starts with the number of levels in the group, followed by ';'
		int currentGroupLevelCount =Integer.parseInt(group.getName().split(";")[0]);
		int totalsLevelMade =0;
		int iCount ;
		int jCount ;
		int fullRows = currentGroupLevelCount/Column ;
		int mod =currentGroupLevelCount%Column;
		// Example: 13 levels gives 3 full rows and 1 left over, so 4 rows of 4 are looped, and the
		// early return stops after the 13th button. 3 levels gives one row of 3.
		if(fullRows==0){
			iCount=1;
			jCount =mod;
			
		}else{
			iCount =fullRows;
			jCount=Column;
			if(mod!=0) iCount++;
			
		}
		
		Group levelButtons ;
		for (int i = 0; i < iCount; i++) {
			for (int j = 0; j < jCount; j++) {
				// Page c covers levels c*20+1 to c*20+20.
				final int levelNumber = groupNumber*20 +totalsLevelMade+1;

				if (levelNumber > unlockedLevels) {
				
				levelButtons=getLockedGroup();

				} else {
					levelButtons=getUnlockedGroup(levelNumber);

				}

				if (levelNumber <= unlockedLevels) {
					final Group group1 =levelButtons;
				  levelButtons .addListener(new ActorGestureListener() {
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							// A tap that ends a swipe gesture does not open a level.
							if(swipedLevelScreen)
								return;
							super.touchUp(event, x, y, pointer, button);
							group1.clearActions();
							EffectsClass.create_Shake_BTN(group1, 1.2f, 1.2f, 5f, 0, 0.05f, new Action() {
								
								@Override
								public boolean act (float delta) {
									
									// For any levelNumber up to totalLevels this is the level
									// number itself, for example (21-1)%30+1 = 21.
									ScreenManager.loadGameScreen((levelNumber-1)%totalLevels+1);
									return true;
								}
							});
						}
					});

				}

				if(levelNumber==unlockedLevels){
					final Group group1 =levelButtons;
					
					// The highest unlocked level pulses every 2 seconds after a 1 second delay,
					// while this screen is shown (hide cancels the task, show schedules it again).
					pulseTask = Timer.schedule(new Timer.Task(){
					    @Override
					    public void run() {
					    	EffectCreator.create_SC_SHK_BTN(group1, 1.1f, 1.1f, 8f, 0, 0.11f, null,false);			    	
					    }
					}, 1.f,2.0f);
				}
				levelButtons.setPosition(x, y);

				group.addActor(levelButtons);
				// The delay grows by 0.025 s per level, so buttons appear one after another, for
				// example level 20 starts at 0.7 s.
				EffectCreator.create_SC_BTN(levelButtons, 1.3f, 1.3f, 0.2f+levelNumber*0.025f, null, false);
				x = (int) (x + getInterLevelSPaceX());

				if(totalsLevelMade+1 ==currentGroupLevelCount){
					
					// The page is added to the stage on both exits, here after its last button or
					// after the loops.
					this.getStage().addActor(group);
					
					return;
				}
				totalsLevelMade++;
			}
			y -= (int) (getInterLevelSPaceY());
			x = PAddingX;
		}
		this.getStage().addActor(group);

	}

	void addSwipLister(){
		
		
		// Listens on the whole stage, so swipes are seen over buttons and empty space alike.
		getStage().addListener( new ActorGestureListener(){
			
			@Override
			public void touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Each new touch clears the swipe marker, so the buttons react again.
				swipedLevelScreen =false;
				super.touchDown(event, x, y, pointer, button);
				inputIntent.setTouchInitials(x, y);
				
			}
			
			@Override
			public void pan (InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				inputIntent.setTouchCurrents(x, y);
				// Only the first qualifying pan of a gesture starts a page move. Further pans are
				// ignored until the move's action clears isSwiping.
				if(!isSwiping){
					swipedLevelScreen = true;
					isSwiping = true;
					
					if(inputIntent.getDirectionIntent()== DirectionIntent.TOUCH_D_RIGHT){
						loadGroupOnMainView(DirectionIntent.TOUCH_D_RIGHT);
					}else if(inputIntent.getDirectionIntent()== DirectionIntent.TOUCH_D_LEFT){
						loadGroupOnMainView(DirectionIntent.TOUCH_D_LEFT);
					}else{
						// A pan with no left or right intent releases the lock so a later pan can
						// still start a move, but swipedLevelScreen stays set for this gesture.
						if(isSwiping)
						isSwiping = false;
					}
				}
				
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
			}	
		});
	}
	
	void loadGroupOnMainView(DirectionIntent direction){
		// A left swipe brings the next page in, and does nothing when the last page is already at
		// x = 0.
		if(direction.ordinal()==DirectionIntent.TOUCH_D_LEFT.ordinal()){
			if(groupArray.get(groupArray.size-1).getX()==0){
					isSwiping = false;
					return;
				}
			
			indexOfFrontLevelGroup++;
			float x=groupArray.get(0).getX()- this.getStage().getWidth();
			float y =groupArray.get(0).getY();
			
			// The moveTo action only changes positions over later frames, so getX still returns
			// the old position. Each page is thus sent to where its predecessor was.
			for ( Group group : groupArray) {
				addMoveActionToGroup(group, x, y);
				x =group.getX();
				y=group.getY();
			}
			
		}else if(direction.ordinal()==DirectionIntent.TOUCH_D_RIGHT.ordinal()){
			
			// A right swipe mirrors this from the last page backward and does nothing when the
			// first page is at x = 0.
			if(groupArray.get(0).getX()==0){
				isSwiping = false;
				return;
			}
			
			indexOfFrontLevelGroup--;
			
			float x=groupArray.get(groupArray.size-1).getX()+ this.getStage().getWidth();
			float y =groupArray.get(0).getY();
			
			for (int i =groupArray.size-1;i>=0;i--) {
				addMoveActionToGroup(groupArray.get(i), x, y);
				x=groupArray.get(i).getX();
				y=groupArray.get(i).getY();
			}
		}
		highlightCurrentLevelGroupDot();
	}
	public void addMoveActionToGroup(Group group ,float destinationX , float destinationY ) {
		// Clears any running move so the new target replaces it.
		group.clearActions();
		// After the 0.5 s move, the trailing action clears isSwiping so the next swipe is allowed.
		group.addAction(Actions.sequence(Actions.moveTo(destinationX, destinationY, 0.5f), new Action() {
			@Override
			public boolean act (float delta) {
				isSwiping = false;
				
				return false;
			}
		}));
	
	}
	void addLevelBgPopUp() {
		levelBgBoard =getAbstractImage(GridMapAssets.img_new_level_bg);
		
		// The board keeps its texture height but is stretched to the full stage width.
		levelBgBoard.setPosition(0, getStage().getHeight()* 0.089f );
		
		levelBgBoard.setSize(getStage().getWidth(),levelBgBoard.getHeight());
		
		this.getStage().addActor(levelBgBoard);
	}
	
	@Override
	public void setUpScreenElements() {
		
		setBackButtonActive(true);
		setBackgroundTexture(CommonAssets.backGroundTexture);
		addLevelBgPopUp();
		InitializeScreen();
		calculateLevelGroups();
		addLevelsTextOnScreen();
	}


	void calculateLevelGroups(){
		// Rounds up to whole pages of 20, for example 45 levels gives 2.25, so 3 pages named
		// "20;", "20;" and "5;".
		float LevelGroups = totalLevels /(float)20 ;
		Group groups;
		int positionX = 0;
		
		int totalLevelgroups ;
		if(LevelGroups>(int)LevelGroups)
		 totalLevelgroups = (int)LevelGroups +1;
		else
			totalLevelgroups = (int)LevelGroups;
		
		int c =0;
		while(totalLevelgroups>0){
			
			groups =new Group();
			groups.setPosition(positionX, 0);
			// Each page covers the whole stage and starts one stage width right of the previous
			// one.
			groups.setSize(this.getStage().getWidth(),this.getStage().getHeight());
			groups.setOrigin(50, 50);
			
			int n = totalLevels-c*Row*Column ;
			if(n>=20)
			groups.setName("20;");
			else
			groups.setName(n+";");	
			
			groupArray.add(groups);
			createLevelButtonsForGroup(groups,c);
		
			c++;
			totalLevelgroups--;
			positionX = (int)(positionX+ this.getStage().getWidth());
		}
		
		addSwipLister();
	}
	
	Group getLockedGroup(){
	
		Group lockedGroup = new Group();
		SmartModel levelImage = SpiceGraphicsUtils.getSmartImage(GridMapAssets.img_new_level_locked_image);
		// Centres the image on the group's position, so setPosition in createLevelButtonsForGroup
		// places the button's centre.
		levelImage.setPosition(-levelImage.getWidth()/2, -levelImage.getHeight()/2);
		lockedGroup.addActor(levelImage);
		
		return lockedGroup;
	}
	
	void SetupFontandStyle(){
		
	}

	Group getUnlockedGroup(int levelNumber){
		Group unLockedGroup = new Group();
		SmartModel levelImage = SpiceGraphicsUtils.getSmartImage(GridMapAssets.img_new_level_unlocked_image);
		levelImage.setPosition(-levelImage.getWidth()/2, -levelImage.getHeight()/2);
		Text LevelNumberLabel =  new Text(CommonAssets.popUp48.font, levelImage.getWidth()/2,levelImage.getHeight()/2, true);
		LevelNumberLabel.setColor(1,1,1,1);
		// The label's bounds are then overridden by setPosition below, which sets its offset
		// within the centred button.
		LevelNumberLabel.setBounds(levelImage.getWidth()*0.25f, levelImage.getHeight()*0.25f, levelImage.getWidth()*0.75f, levelImage.getHeight()*0.5f);
		LevelNumberLabel.setText(levelNumber+"");
		LevelNumberLabel.setPosition(-levelImage.getWidth()*0.375f, levelImage.getHeight()*0.18f);
		
		unLockedGroup.addActor(levelImage);
		unLockedGroup.addActor(LevelNumberLabel);
		
		return unLockedGroup;
	}
	void addLevelsTextOnScreen() {
		levelsText = getAbstractImage(GridMapAssets.img_obj_text_Levels);
		// Starts the title above the top of the stage and slides it down to 89.5% of the stage
		// height in 0.2 s.
		levelsText.setPosition(getStage().getWidth()/2-levelsText.getWidth()/2, getStage().getHeight()*(1+0.45f)-levelsText.getHeight()/2);
		
		this.getStage().addActor(levelsText);
		levelsText.addAction(Actions.moveTo(levelsText.getX(),getStage().getHeight()*(0.895f)-levelsText.getHeight()/2 ,0.2f));
		
	}
	
	void createDotsForLevelGroups(){
		Random rnd = new Random();
		TextureRegion dotImage = new TextureRegion(GridMapAssets.img_level_dot_next);
		// Dots are 5% of the board width, with a gap equal to one dot.
		float size =levelBgBoard.getWidth()*0.05f;
		float inc = size;
		// Example: 3 pages with dot size s give a row 5s long, starting 2.5s left of the board
		// centre.
		float startingX=calculateDotsStartingPosition(groupArray.size,inc,size);
		// The dot row's height is derived from the stage width, not its height.
		float positionY = getStage().getWidth()*0.06f;
		float positionX =0;
		for(int i=0;i<groupArray.size;i++){
			SmartModel dots = new SmartModel(size, size, rnd,true);
			dots.setSize(size, size);
			dots.setTextureRegion(dotImage,true);
			dots.setPosition(levelBgBoard.getX()+startingX+positionX, positionY);
			dotsArray.add(dots);
			this.getStage().addActor(dots);
			 positionX+=inc+size;
		}
	}
	
	float calculateDotsStartingPosition(int count,float gapSize,float dotWidth){
		float totalLenght = (count*dotWidth)+((count-1)*gapSize);
		return levelBgBoard.getWidth()/2 - totalLenght/2;
	}
	void highlightCurrentLevelGroupDot(){
		for(int i=0;i<dotsArray.size ;i++){
			// Only the dot at indexOfFrontLevelGroup gets the selected texture, and all the others
			// are reset.
			if(indexOfFrontLevelGroup==i){
				dotsArray.get(i).setTextureRegion(GridMapAssets.img_level_dot_selected,true);
					
			}else{
				dotsArray.get(i).setTextureRegion(GridMapAssets.img_level_dot_next,true);
			}
		}
	}
	
	 EmptyAbstractActorLight getAbstractImage(TextureRegion region) {
		// Sizes the actor to its texture region and puts its origin at the centre, so scale
		// effects grow from the middle.
		EmptyAbstractActorLight image = new EmptyAbstractActorLight(
				region.getRegionWidth(), region.getRegionHeight(), true);
		image.setTextureRegion(region,true);
		image.setOrigin(image.getWidth()/2,image.getHeight()/2);
		
		return image;
	}
}
