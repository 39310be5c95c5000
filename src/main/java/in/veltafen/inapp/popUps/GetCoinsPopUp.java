/*
 * Builds a coin-shop pop-up on the PopUp base: a board background, a balance label, a close
 * button, three coin-pack icons and three price buttons. Each one sits at a fixed coordinate
 * within the pop-up group. All the work happens in the constructor. It passes stage, position and
 * animation types to the superclass, stores the game, balance and item, and then adds the actors
 * one after another. The balance text is built from the value passed in at construction, and
 * nothing here updates it later.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpButtonListenersFactory;
import in.veltafen.ui.SpiceButton;

public class GetCoinsPopUp extends PopUp {

	private static final int CLOSE_BUTTON_X = 510;
	private static final int CLOSE_BUTTON_Y = 800;

	/**
	 * Icon rows run from top to bottom as hundred (580), two-fifty (390) and thousand (200), 190
	 * units apart. The order of the declarations does not follow this layout.
	 */
	private static final int HUNDRED_ICON_X = 100;
	private static final int HUNDRED_ICON_Y = 580;
	private static final int THOUSAND_ICON_X = 100;
	private static final int THOUSAND_ICON_Y = 200;
	private static final int TWOFIFTY_ICON_X = 100;
	private static final int TWOFIFTY_ICON_Y = 390;

	private static final int TWO_COINS_LABEL_X = 90;
	private static final int TWO_COINS_LABEL_Y = 390;
	private static final int ONE_COINS_LABEL_X = 90;
	private static final int ONE_COINS_LABEL_Y = 590;
	private static final int FIVE_COINS_LABEL_X = 90;
	private static final int FIVE_COINS_LABEL_Y = 200;
	
	/**
	 * Price buttons sit on the same three rows as the icons, each 40 units higher (620 vs 580, 430
	 * vs 390, 240 vs 200) and 200 units further right.
	 */
	private static final int ONE_X = 300;
	private static final int ONE_Y = 620;
	private static final int TWO_X = 300;
	private static final int TWO_Y = 430;
	private static final int FIVE_X = 300;
	private static final int FIVE_Y = 240;

	private static final int ONE_LABEL_X = 290;
	private static final int ONE_LABEL_Y = 660;
	private static final int TWO_LABEL_X = 290;
	private static final int TWO_LABEL_Y = 470;
	private static final int FIVE_LABEL_X = 290;
	private static final int FIVE_LABEL_Y = 280;
	
	private static final int AVAILABLE_COINS_LABEL_X = 0;
	private static final int AVAILABLE_COINS_LABEL_Y = 70;

	SpiceGame game;
	private int coinBalance;


	SpiceButton closeButton;

	EmptyAbstractActorLight hundredCoinsIcon;
	EmptyAbstractActorLight twoFiftyCoinsIcon;
	EmptyAbstractActorLight thousandCoinsIcon;

	SpiceButton oneDollarButton;
	SpiceButton twoDollarsButton;
	SpiceButton fiveDollarsButton;

	String message;
	String appItem;

	/**
	 * The whole layout is built here. The coinBalance argument sets the balance label once, and
	 * appItem is only stored.
	 */
	public GetCoinsPopUp(Stage stage, float popGroupPosX, float popUpGroupPosY, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, int coinBalance, SpiceGame game, String appItem) {
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);
		this.game = game;
		this.coinBalance = coinBalance;
		this.appItem = appItem;

		addIconToPopUpGroup(CommonAssets.popUpBigBoardTexture, 0, 0);
		// The board's region width is passed as the label width, so the balance text, which starts
		// at x 0, gets the full width of the board.
		float textWidth = CommonAssets.popUpBigBoardTexture.getRegionWidth();

		addLabelToPopUpGroup("You have " +Integer.toString(coinBalance), AVAILABLE_COINS_LABEL_X, AVAILABLE_COINS_LABEL_Y , textWidth, CommonAssets.popUp48);

		this.closeButton = addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y);
		// The close button's behaviour comes from the shared listener factory, which is given this
		// pop-up.
		this.closeButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(this));

		this.hundredCoinsIcon = addIconToPopUpGroup(InAppAssets.hundredCoinsTexture, HUNDRED_ICON_X, HUNDRED_ICON_Y);
		this.twoFiftyCoinsIcon = addIconToPopUpGroup(InAppAssets.twoFiftyCoinsTexture, TWOFIFTY_ICON_X, TWOFIFTY_ICON_Y);
		this.thousandCoinsIcon = addIconToPopUpGroup(InAppAssets.thousandCoinsTexture, THOUSAND_ICON_X, THOUSAND_ICON_Y);

		// All three price buttons use the same dollar texture; nothing in this class puts price
		// text on them.
		this.oneDollarButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, ONE_X, ONE_Y);
		this.twoDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, TWO_X, TWO_Y);
		this.fiveDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, FIVE_X, FIVE_Y);

		addButtonListeners();
	}

	/**
	 * Gives each price button a gesture listener whose touchUp override hands the event straight
	 * to ActorGestureListener's own handling.
	 */
	private void addButtonListeners() {
		this.oneDollarButton.addListener(new ActorGestureListener(){
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});

		this.twoDollarsButton.addListener(new ActorGestureListener(){
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});

		this.fiveDollarsButton.addListener(new ActorGestureListener(){
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
	}
}
