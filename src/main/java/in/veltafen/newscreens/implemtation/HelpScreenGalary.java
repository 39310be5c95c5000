/*
 * Shows a ten-page help carousel built from two scene2d groups that take turns on screen: odd
 * pages always sit in Popup1 and even pages in Popup2. setUpScreenElements fills the image and
 * text tables, builds both popups, then adds the arrow buttons, whose layout depends on the popup
 * actors. A tap on an arrow wraps a call to moveSlider in an Action and passes it to the shake
 * effect. moveLeft or moveRight loads the hidden popup with the target page, slides both popups
 * for 0.2 s, and changes currentPopupScreen only when the outgoing slide ends. That counter and
 * prevPosition together decide whether a tap is accepted.
 */
package in.veltafen.newscreens.implemtation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.IScreen;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.basicScreens.AbstractHelpScreen;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;

public class HelpScreenGalary extends AbstractHelpScreen implements IScreen {

	/**
	 * Page count; currentPopupScreen runs from 1 to this value while the tables are indexed 0 to
	 * 9, so page n uses index n - 1.
	 */
	static final int TotalPopupScreens = 10;
	/**
	 * The two slides; the one on screen sits at the stage centre and the other waits one stage
	 * width to the side.
	 */
	Group Popup1;
	Group Popup2;
	Text Popup2text;
	Text popup1text;
	SmartModel popupBg1;
	SmartModel popupBg2;
	SmartModel popupImage1;
	SmartModel popupImage2;
	/**
	 * Static, so every instance shares these tables, and each new screen refills them in
	 * setUpScreenElements.
	 */
	public static TextureRegion[] helpScreenImages;
	public  static String[] helpScreenText;
	public  String[] helpScreenHeader;
	/**
	 * 1-based number of the page on screen; only the end-of-slide actions in moveLeft and
	 * moveRight change it, not the accepted tap itself.
	 */
	int currentPopupScreen;
	/**
	 * Buttons ending in 1 live on Popup1 (odd pages), those ending in 2 on Popup2 (even pages).
	 */
	SmartModel left_button1;
	SmartModel right_button1;
	SmartModel left_button2;
	SmartModel right_button2;
	Text howToPlayText1;
	Text howToPlayText2;
	/** prevPosition of the Popup to handle multiple clicks */
	int prevPosition;
	
	/**
	 * prevPosition starts at 0, which matches no page, so the first tap on either arrow is
	 * accepted.
	 */
	public HelpScreenGalary(SpiceGame game, String screenName) {
		super(game, screenName);
		setUpScreenElements();
		currentPopupScreen = 1;
		prevPosition = 0;
	}

	@Override
	public void setUpScreenElements() {
		setBackgroundTexture(CommonAssets.homescreenBG);
		/* Add Details to the help screen */
		addHelpImages();
		// Both tables must be filled before addSliderPopUp, which reads entry 0 of each for the
		// first page.
		addHelpScreenText();
		addHelpScreenHeaderText();
		/* Add popup/slide screen */
		addSliderPopUp();
		// Must follow addSliderPopUp, because the titles and arrows are sized and placed from
		// popupImage1 and popupBg1, which are null before it.
		addStaticElementsOnGroup(Popup1, 1);
		addStaticElementsOnGroup(Popup2, 2);
		setBackButtonActive(true);
		setHelpText();
		// Page 1 has no previous page and always shows on Popup1, so only its left arrow is hidden
		// here.
		left_button1.setVisible(false);
	}

	/**
	 * Every page uses the same title texture; index i is shown on page i + 1.
	 */
	public static void addHelpImages() {
		helpScreenImages = new TextureRegion[TotalPopupScreens];
		helpScreenImages[0] = CommonAssets.gameTitleTexture;
		helpScreenImages[1] = CommonAssets.gameTitleTexture;
		helpScreenImages[2] = CommonAssets.gameTitleTexture;
		helpScreenImages[3] = CommonAssets.gameTitleTexture;
		helpScreenImages[4] = CommonAssets.gameTitleTexture;
		helpScreenImages[5] = CommonAssets.gameTitleTexture;
		helpScreenImages[6] = CommonAssets.gameTitleTexture;
		helpScreenImages[7] = CommonAssets.gameTitleTexture;
		helpScreenImages[8] = CommonAssets.gameTitleTexture;
		helpScreenImages[9] = CommonAssets.gameTitleTexture;
	}

	public static void addHelpScreenText() {
		
		// Each entry holds a title line, a newline, then the body, and is set whole on a slide's
		// Text actor.
		helpScreenText = new String[TotalPopupScreens];
		helpScreenText[0] = "How To Play\n"
						+ "There are 6 types of Chess Pieces; King, Queen, Rooks, Bishops, Knights and Pawns on the game board. "
						+ "Each piece moves forward in its pre-defined chess style. "
						+ "Only capturing moves are allowed in the game apart from a move collecting coins. "
						+ "Tap on the piece which you want to move and then on the target destination.";
		helpScreenText[1] = "King\n "
				+ "A King moves exactly one vacant square in any direction: forwards, backwards, left, right, or diagonally.";
		helpScreenText[2] = "Queen\n"
				+ "A Queen can move any number of vacant squares Vertically / Horizontally / Diagonally. A Blank/Missing square cannot be jumped over by a Queen.";
		helpScreenText[3] = "Knight\n"
				+ "A Knight can move in an L shape, which is formed by moving 2 steps, in one direction (only Horizontal or Vertical) and then 1 step in perpendicular direction. A Knight can jump over Blank/Missing squares.";
		helpScreenText[4] = "Bishop\n"
				+ "A Bishop can move any number of vacant squares diagonally. A Missing/Blank square cannot be jumped over by a Bishop.";
		helpScreenText[5] = "Rook \n"
				+ "A Rook can move any number of vacant squares in Horizontal / Vertical direction. A Missing/Blank square cannot be jumped over by a Rook.";
		helpScreenText[6] = "Pawn\n"
				+ "A Pawn can move only single step diagonally (all four directions)";
		helpScreenText[7] = "Coin\n"
				+ "A Coin cannot be moved. It can only be collected by moving a chess piece over a Coin.";
		helpScreenText[8] = "Cages\n"
				+ "A Cage is cleared when a capturing (or Coin collection) move is made on that square. A Locked Cage is cleared only when 2 captures happen on that particular square."
				+ "If there is a Chess Piece on a square containing a Cage, then that piece would not be able to move.";
		helpScreenText[9] = "SPECIAL PIECEs\n"
				+ "Whenever a Piece captures a similar Piece (A Knight captures a Knight or a Rook captures a Rook etc.), it becomes a SPECIAL PIECE. "
				+ "A Special piece has similar characteristics as the original piece except that when a SPECIAL piece is captured, it captures all pieces falling in its killing range even those behind Blank/Missing squares.";
	}
	public void addHelpScreenHeaderText(){
		// Same 0-based page order as the text table.
		helpScreenHeader = new String[TotalPopupScreens];
		helpScreenHeader[0] = "Help";
		helpScreenHeader[1] = "King";
		helpScreenHeader[2] = "Queen";
		helpScreenHeader[3] = "Knight";
		helpScreenHeader[4] = "Bishop";
		helpScreenHeader[5] = "Rook";
		helpScreenHeader[6] = "Pawn";
		helpScreenHeader[7] = "Coin";
		helpScreenHeader[8] = "Cages";
		helpScreenHeader[9] = "SPECIAL PIECES";
	}
	@Override
	public void keyBackPressed() {
		// After the base handling, goes to the home screen unless ScreenManager currently asks for
		// back presses to be ignored.
		super.keyBackPressed();
		if(! ScreenManager.isIgnoreKeyBackEvent() ){
			ScreenManager.loadHomeScreen();
		}
	}
	@Override
	public void setUpInfoPanel() {

	}

	@Override
	public void setUpMenu() {

	}

	private void setHelpText() {
		
	}

	private void addStaticElementsOnGroup(Group groupName, int grpNumber) {
		 
		// Each call builds both title texts but attaches only the one for grpNumber, so after the
		// second call both fields hold the instances made for group 2. Sizes come from popupImage1
		// and popupBg1 for either group; popupBg2 is built from the same board texture.
		howToPlayText1 = new Text(CommonAssets.popUp24.font,
					popupImage1.getWidth() * 0.25f, popupImage1.getHeight() * 0.25f, true);
		howToPlayText1.setBounds(popupImage1.getWidth() * 0.25f, popupImage1.getHeight()* 0.25f, 
				popupBg1.getWidth() * 0.5f,popupBg1.getHeight() / 2);
		howToPlayText1.setText("HELP");
		// x = -width / 2 centres the title on the group origin, the popup centre; y = 1.22 times
		// the image height puts it above the image, whose bottom sits on the origin.
		howToPlayText1.setPosition(0 - howToPlayText1.getWidth() / 2, popupImage1.getHeight() * 1.22f);
   
		howToPlayText2 = new Text(CommonAssets.popUp24.font,
				popupImage1.getWidth() * 0.25f, popupImage1.getHeight() * 0.25f, true);
	howToPlayText2.setBounds(popupImage1.getWidth() * 0.25f, popupImage1.getHeight()* 0.25f, 
			popupBg1.getWidth() * 0.5f,popupBg1.getHeight() / 2);
	howToPlayText2.setText("HELP");
	howToPlayText2.setPosition(0 - howToPlayText2.getWidth() / 2, popupImage1.getHeight() * 1.22f);

	if(grpNumber == 1){
		left_button1 = SpiceGraphicsUtils
		.getSmartImage(CommonAssets.backButtonTexture);
		groupName.addActor(howToPlayText1);
	}else{
		left_button2 = SpiceGraphicsUtils
		.getSmartImage(CommonAssets.backButtonTexture);
		groupName.addActor(howToPlayText2);
	}
	
	SmartModel Lbutton = grpNumber == 1 ? left_button1 : left_button2;
	
	// Both arrows sit at y = -0.46 of the board height; the left one is 45% of the board width
	// left of centre and the right one 26.5% right of it, so a 600-wide board puts them at x =
	// -270 and x = 159.
	Lbutton.setPosition(0 - popupBg1.getWidth() * 0.45f, -popupBg1.getHeight()
			* 0.46f);
	groupName.addActor(Lbutton);
	// Final copy so the anonymous listener can reach this group's button.
	final SmartModel model = Lbutton;
	 
	Lbutton.addListener(new ActorGestureListener() {
		@Override
		public void touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			super.touchDown(event, x, y, pointer, button);
			// The page move is wrapped in an Action so it can be handed to the shake effect
			// instead of running at once.
			Action newaction = new Action() {
				@Override
				public boolean act(float delta) {
					moveSlider(true);
					return true;
				}
			};
			// A tap only goes through when there is a previous page and the page has changed since
			// the last accepted tap. This stops repeated taps during the shake and the 0.2 s slide
			// from queuing more moves, and leaves the running shake and its move alone.
			if(currentPopupScreen > 1){
				if(prevPosition != currentPopupScreen){
					prevPosition = currentPopupScreen;
					// Drops any running shake so the accepted tap starts from a clean state.
					model.clearActions();
					EffectsClass.create_Shake_BTN(model , 1.3f, 1.3f,5,0, 0.05f, newaction);
				}
			}
		}
	});
	if(grpNumber == 1){
		right_button1 = SpiceGraphicsUtils
		.getSmartImage(CommonAssets.backButtonTexture);
	}else{
		right_button2 = SpiceGraphicsUtils
		.getSmartImage(CommonAssets.backButtonTexture);
	}
	
		
	SmartModel Rbutton = grpNumber ==1 ? right_button1 : right_button2;
	Rbutton.setPosition(0 + popupBg1.getWidth() * 0.265f,
			-popupBg1.getHeight() * 0.46f);
	groupName.addActor(Rbutton);
	final SmartModel model1 = Rbutton;
	 
	Rbutton.addListener(new ActorGestureListener() {
		@Override
		public void touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			super.touchDown(event, x, y, pointer, button);
			Action newaction = new Action() {
				@Override
				public boolean act(float delta) {
					moveSlider(false);
					return true;
				}
			};
			// Mirror of the left arrow: accepted only below the last page and once the page has
			// changed; two quick taps on page 4 set prevPosition to 4 and drop the second until
			// the slide reaches page 5.
			if(currentPopupScreen < TotalPopupScreens){
				if(prevPosition != currentPopupScreen){
					prevPosition = currentPopupScreen;
					model1.clearActions();
					EffectsClass.create_Shake_BTN(model1 , 1.3f, 1.3f,5,0, 0.05f, newaction);
				}
			}
		}
	});
	
		}

	private void addSliderPopUp() {
		/* 
		 * Popup-1 is added
		 */
		Popup1 = new Group();
		 
		// Shifting the board half its size down and left centres it on the group origin, so
		// placing the group places the slide by its centre.
		popupBg1 = SpiceGraphicsUtils
				.getSmartImage(CommonAssets.popUpBigBoardTexture);
		popupBg1.setPosition(-(popupBg1.getWidth() / 2),
				-(popupBg1.getHeight() / 2));
		// Both slides start with page 1's image and text; the hidden one is reloaded before every
		// slide.
		popupImage1 = SpiceGraphicsUtils.getSmartImage(helpScreenImages[0]);

		popupImage1.setPosition(-(popupImage1.getWidth() / 2), 0);
		Label.LabelStyle labelStyle = new Label.LabelStyle(
				CommonAssets.popUp24.font, Color.WHITE);
		popup1text = new Text(labelStyle.font, popupBg1.getWidth() * 0.80f, popupBg1.getHeight()* 0.3f, true);
		popup1text.setColor(1f, 1f, 1f, 1f);
		popup1text.setWidth(getStage().getWidth() * 0.8f);
		popup1text.setHeight(getStage().getHeight() * 0.3f);
		// setBounds runs last, so the kept box is 80% of the board wide and 30% tall, starting 40%
		// left of centre and 3% below the centre line.
		popup1text.setBounds(-popupBg1.getWidth()*0.4f, -popupBg1.getHeight()*0.03f, popupBg1.getWidth()*0.8f, popupBg1.getHeight()*0.3f);
		popup1text.setText(helpScreenText[0]);
		Popup1.addActor(popupBg1);
		Popup1.addActor(popupImage1);
		Popup1.addActor(popup1text);
		Popup1.setPosition(getStage().getWidth() / 2, getStage().getHeight() / 2);
		/*
		 * Popup-2 is added
		 */
		Popup2 = new Group();
	 
		popupBg2 = SpiceGraphicsUtils
				.getSmartImage(CommonAssets.popUpBigBoardTexture);
		popupBg2.setPosition(-(popupBg2.getWidth() / 2),
				-(popupBg2.getHeight() / 2));
		// Popup2 waits one stage width to the right, off screen: on an 800-wide stage Popup1 sits
		// at x = 400 and Popup2 at x = 1200.
		Popup2.setPosition(3 * (getStage().getWidth() / 2), getStage()
				.getHeight() / 2);
		popupImage2 = SpiceGraphicsUtils.getSmartImage(helpScreenImages[0]);

		popupImage2.setPosition(-(popupImage2.getWidth() / 2), 0);
		Popup2text = new Text(labelStyle.font, popupBg2.getWidth()*0.8f, popupBg2.getHeight()*0.3f, true);
		Popup2text.setColor(1f, 1f, 1f, 1f);
		Popup2text.setWidth(popupBg2.getWidth() * 0.8f);
		Popup2text.setHeight(popupBg2.getHeight() * 0.3f);
		Popup2text.setBounds(-popupBg2.getWidth()*0.4f, -popupBg2.getHeight()*0.03f, popupBg2.getWidth()*0.8f, popupBg2.getHeight()*0.3f);
		Popup2text.setText(helpScreenText[0]);
		Popup2.addActor(popupBg2);
		Popup2.addActor(popupImage2);
		Popup2.addActor(Popup2text);
		// Both popups join the stage only after they are fully built.
		getStage().addActor(Popup1);
		getStage().addActor(Popup2);
	
	}

	/**
	 * true moves to the previous page (left arrow), false to the next page (right arrow).
	 */
	private void moveSlider(Boolean isleft) {
		System.out.println("isleft=" + isleft +" currentPopupPosition="
				+ currentPopupScreen);
			if(isleft){
				moveLeft();
			}else{
				moveRight();
			}
	}

 
	/**
	 * Target page is currentPopupScreen - 1, whose table index is currentPopupScreen - 2.
	 */
	private void moveLeft() { 
         float duration = 0.2f;
		// Reaching page 1 hides left_button1, since page 1 always shows on Popup1; any other
		// target shows all four arrows, which brings right_button2 back after leaving page 10.
		if (currentPopupScreen - 1 <= 1) {
			left_button1.setVisible(false);
		} else {
			left_button1.setVisible(true);
			left_button2.setVisible(true);
			right_button1.setVisible(true);
			right_button2.setVisible(true);
		}

		final Group popupref1;
		final Group popupref2;

		// An odd current page is on Popup1, so Popup1 leaves and Popup2 gets the target; on page 4
		// instead Popup2 leaves and Popup1 is loaded with index 2, the Queen page.
		if (currentPopupScreen % 2 == 1) {
			popupref1 = Popup1;
			popupref2 = Popup2;
			popupImage2.setTextureRegion(helpScreenImages[currentPopupScreen - 2], true);
			Popup2text.setText(helpScreenText[currentPopupScreen - 2]);
			System.out.println("moveLeft popupImage2 "+ (currentPopupScreen - 2));
		}   else {
			popupref1 = Popup2;
			popupref2 = Popup1;
			popupImage1.setTextureRegion(helpScreenImages[currentPopupScreen - 2], true);
			popup1text.setText(helpScreenText[currentPopupScreen - 2]);
			System.out.println("moveLeft popupImage1 "+ (currentPopupScreen - 2));
		}
		/* create New ACTION for the outgoing popup only */
		Action newAct = new Action() {

			// Runs when the outgoing slide ends; clearing the popup's actions inside act drops the
			// sequence, so the page count falls once even though act returns false.
			@Override
			public boolean act(float delta) {

				popupref1.clearActions();
				currentPopupScreen--;

				return false;
			}

		};

		// Stops any slide still running on either popup so the parking position below is not
		// overwritten by an older moveTo.
		popupref1.clearActions();
		popupref2.clearActions();
		// The incoming popup is parked one width left of the screen and slides to the centre while
		// the outgoing one slides off to the right, both over 0.2 s.
		popupref2.setPosition(-(getStage().getWidth() / 2),
				popupref2.getY());
		popupref1.addAction(Actions.sequence(Actions.moveTo(3 * (getStage()
				.getWidth() / 2), popupref1.getY(), duration),newAct));
		popupref2.addAction(Actions.sequence(Actions.moveTo(getStage()
				.getWidth() / 2, popupref2.getY(), duration)));

	}

	 /**
	  * The hidden popup gets table index currentPopupScreen, the next page's entry since pages are
	  * 1-based; on page 3 Popup1 leaves and Popup2 is loaded with index 3, the Knight page.
	  */
	 private void moveRight() {

			float duration = 0.2f;
			// Reaching page 10 hides right_button2, since even pages always use Popup2; other
			// targets show all four, bringing left_button1 back after leaving page 1.
			if (currentPopupScreen + 1 >= TotalPopupScreens) {
				right_button2.setVisible(false);
			} else {
				left_button1.setVisible(true);
				left_button2.setVisible(true);
				right_button1.setVisible(true);
				right_button2.setVisible(true);
			}

			final Group popupref1;
			final Group popupref2;

			if (currentPopupScreen % 2 == 1) {
				popupref1 = Popup1;
				popupref2 = Popup2;
				popupImage2.setTextureRegion(helpScreenImages[currentPopupScreen], true);
				Popup2text.setText(helpScreenText[currentPopupScreen]);
				System.out.println("moveRight  popupImage2 "+ currentPopupScreen);
			} else {
				popupref1 = Popup2;
				popupref2 = Popup1;
				popupImage1.setTextureRegion(helpScreenImages[currentPopupScreen], true);
				popup1text.setText(helpScreenText[currentPopupScreen]);
				System.out.println("moveRight popupImage1 "+ currentPopupScreen);
			}
			/* create New ACTION for the outgoing popup only */
			Action newAct = new Action() {

				// Counts the page up once the outgoing slide to -width / 2 finishes; until then
				// prevPosition still equals the page and holds off repeat taps.
				@Override
				public boolean act(float delta) {

					popupref1.clearActions();
					currentPopupScreen++;
					return false;
				}

			};
			popupref1.clearActions();
			popupref2.clearActions();
			// The incoming popup is parked one width to the right and both popups move leftward
			// over 0.2 s.
			popupref2.setPosition(3 * (getStage().getWidth() / 2),
					popupref2.getY());
			popupref1.addAction(Actions.sequence(Actions.moveTo(-(getStage()
					.getWidth() / 2), popupref1.getY(), duration),newAct));
			popupref2.addAction(Actions.sequence(Actions.moveTo(getStage()
					.getWidth() / 2, popupref2.getY(), duration)));

		}
}
