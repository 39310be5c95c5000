/*
 * Base screen that gives subclasses one-call helpers which build scene2d actors, add them to this
 * screen's stage and return them for more setup. Shared widgets (the home back button, the coin
 * board and the no-ads button) are created on request and kept in fields. The back-key handler
 * records each press time in ScreenManager and sets a shared ignore flag, which subclass overrides
 * read after calling super. The share-popup helper moves a launch counter kept in PersistenceData
 * forward one step per call, so its effect depends on earlier calls.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.AbstractScreen;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamepopupsnew.GameScreenPopupMangerNew;
import in.veltafen.sdk.managers.AdsManager;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.utils.SpiceTimeUtils;

public class BasicScreen extends AbstractScreen {
	private SmartModel backButton;
	SmartModel coinBoard;
	Text coinText;
	SmartModel NoAdsButton;

	public BasicScreen(SpiceGame game, String screenName) {
		super(game, screenName);
		initScreen();
	}
	
	/**
	 * Same setup as the first constructor, plus a background region; the background is applied
	 * after initScreen has run.
	 */
	public BasicScreen(Game game, String screenName, TextureRegion textureBackGround) {
		super(game, screenName);
		initScreen();
		setBackgroundTexture(textureBackGround);
	}

	protected void showUpdatePopup(SpiceGame game,Stage stage, String string) {
		GameScreenPopupMangerNew.getInstance(game,stage).showUpdatePopup(string);	
	}
	protected void showCongratsUpdatePopup(SpiceGame game,Stage stage, String string) {
		GameScreenPopupMangerNew.getInstance(game,stage).showCongratsUpdatePopup(string);	
	}

	/**
	 * Called from both constructors: resets the screen's seconds timer to zero and switches
	 * back-key handling on.
	 */
	void initScreen() {
		setSecondsTime(0f);
		setBackButtonActive(true);
	}

	/**
	 * Size and position go to the constructor and are also set explicitly afterwards, so the given
	 * width, height, x and y are what the actor ends up with.
	 */
	public EmptyAbstractActorLight addIcon(TextureRegion texture, float width, float height,float x, float y) {
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(x, y, width, height);
		icon.setTextureRegion(texture, true);
		icon.setSize(width, height);
		icon.setPosition(x, y);
		this.getStage().addActor(icon);
		return icon;
	}

	public EmptyAbstractActorLight addIcon(TextureRegion texture, float width, float height,
			float x, float y, float originX, float originY) {
		// Starts from the region's pixel size and then resizes; the origin is the pivot scene2d
		// uses for rotation and scaling of this actor.
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(texture.getRegionWidth(),
				texture.getRegionHeight(), true);
		icon.setTextureRegion(texture, true);
		icon.setSize(width, height);
		icon.setPosition(x, y);
		icon.setOrigin(originX, originY);
		this.getStage().addActor(icon);
		return icon;
	}

	/**
	 * Keeps the region's own pixel width and height; only the position is set.
	 */
	public EmptyAbstractActorLight addIcon(TextureRegion texture, float x, float y) {
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(
				texture.getRegionWidth(), texture.getRegionHeight(), true);
		icon.setTextureRegion(texture, true);
		icon.setPosition(x, y);
		this.getStage().addActor(icon);
		return icon;
	}

	public SpiceButton addButton(TextureRegion texture, float width, float height, float posX,
			float posY) {
		SpiceButton button = new SpiceButton(texture, width, height, posX, posY);
		this.getStage().addActor(button);
		return button;
	}
	public SmartModel addSmartModel(TextureRegion texture, float width, float height, float posX,
			float posY) {
		SmartModel button = SpiceGraphicsUtils.getSmartImage(texture, width, height, posX, posY);
		this.getStage().addActor(button);
		return button;
	}
	public SmartModel addSmartModel(TextureRegion texture, float posX,
			float posY) {
		SmartModel button = SpiceGraphicsUtils.getSmartImageWithPostion(texture, posX, posY);
		this.getStage().addActor(button);
		return button;
	}

	public SpiceButton addButton(TextureRegion texture, float posX, float posY) {
		SpiceButton button = new SpiceButton(texture, posX, posY);
		this.getStage().addActor(button);
		return button;
	}

	public Label addLabel(String text, float posX, float posY,
			Label.LabelStyle style) {
		Label label = new Label(text, style);
		label.setPosition(posX, posY);
		this.getStage().addActor(label);
		return label;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// Two presses 250 ms apart give duration 250, which is under 400, so the second press is
		// flagged to be ignored; 600 ms apart gives 600 and clears the flag. The new time is
		// stored before the test, so each press is measured against the one before it.
		long duration=System.currentTimeMillis() -ScreenManager.getLastKeyBackTime();
		ScreenManager.setLastKeyBackTime(System.currentTimeMillis());
		if(duration<400 && ScreenManager.getLastKeyBackTime()>0){
			ScreenManager.setIgnoreKeyBackEvent(true);
		}else{
			ScreenManager.setIgnoreKeyBackEvent(false);
		}
	}

	protected void addBackButtonforHomeScreen() {
		// In scene2d, act returning false means the action is not finished and would run again;
		// clearing the button's actions makes the screen load happen once per tap.
		Action HomeAction = new Action() {
			public boolean act(float delta) {
				ScreenManager.loadNewHomeScreen();
				backButton.clearActions();
				return false;
			}
		};
		backButton = SpiceGraphicsUtils.getSmartImage(CommonAssets.backButtonAppTexture, HomeAction);
		// Top-left corner: y is the stage height minus the button's own height.
		backButton.setPosition(0, getStage().getHeight()-backButton.getHeight());
		getStage().addActor(backButton);
	}

	protected void addCoinBoard() {
		coinBoard=SpiceGraphicsUtils.getSmartImage(InAppAssets.coinBoardTexture);
		// Right-aligned, with its top at 98% of stage height; on a 1280-high stage with a 100-high
		// board, y = 1254.4 - 100 = 1154.4.
		coinBoard.setPosition(getStage().getWidth()-coinBoard.getWidth(), getStage().getHeight()*.98f-coinBoard.getHeight());
		getStage().addActor(coinBoard);
		// The text box starts 30% into the board and 69% up it, and is 70% of the board wide; a
		// board 200 wide at x 880 puts the text at x 940, 140 wide.
		coinText=SpiceGraphicsUtils.getText(CommonAssets.popUp48.font,coinBoard.getX()+(coinBoard.getWidth()*(0.30f)),
				coinBoard.getY()+coinBoard.getHeight()*(0.69f), coinBoard.getWidth()*(.7f), coinBoard.getHeight());
		// The coin count is read once, when the board is built; nothing here refreshes it later.
		coinText.setText(""+CloudSynchronizer.getInstance().getInAppCoins());
		getStage().addActor(coinText);
		
	}

	protected void showSharePopup(SpiceGame game,Stage stage) {
		// LAUNCHED_APP acts as a step counter with default 0: value 1 only moves to 2; value 2 may
		// show the share popup and then moves to 3; any other value does nothing. The popup can
		// therefore come up on only one call, and only when the stored ShareDate differs from
		// today's YYYYMMDD string.
		if(PersistenceData.getInstance().getInteger("LAUNCHED_APP", 0)==1){
			PersistenceData.getInstance().setInteger("LAUNCHED_APP", 2);
		}else{
			if(PersistenceData.getInstance().getInteger("LAUNCHED_APP", 0)==2){
				String shareDate=PersistenceData.getInstance().getString("ShareDate", "20150114");
				if(!shareDate.equals(SpiceTimeUtils.getDateYYYYMMDD())){
					GameScreenPopupMangerNew.getInstance(game,stage).showSharePopup();
				}
				PersistenceData.getInstance().setInteger("LAUNCHED_APP", 3);
			}
		}
		
	}
	
	protected void NoAdsButtonAdd(SpiceGame game){
		// The flashing animation is a one-second fade in followed by a one-second fade out, handed
		// to the shake-button builder.
		NoAdsButton=SpiceGraphicsUtils.getShakeButton(CommonAssets.no_adsTexture,Actions.sequence(Actions.fadeIn(1),Actions.fadeOut(1)));
		NoAdsButton.setPosition(getStage().getWidth()-NoAdsButton.getWidth(), 
				getStage().getHeight()-NoAdsButton.getHeight());
		// Same top-right placement as the coin board's x, but flush with the stage top.
		getStage().addActor(NoAdsButton);
		AdsManager adsManager=new AdsManager(game);
		// The button is always put on the stage and only hidden when ads are off, so the field is
		// set after every call.
		if(!adsManager.isAdsEnabled()){
			NoAdsButton.setVisible(false);
		}
	}
	
	
}
