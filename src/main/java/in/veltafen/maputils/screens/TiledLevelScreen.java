/*
 * Builds the level picker on a stage the caller owns. The constructor sets the background and back
 * handling, then addLevels lays every bar into one tall group inside a vertical scroll pane.
 * addBackButton runs after that, so its button draws over the pane. levelButton makes each bar and
 * only wires a touch handler when the level is unlocked, and all navigation goes through
 * ScreenManager.
 */
package in.veltafen.maputils.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.dalrarel.mtx.AbstractScreen;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.TiledLevelAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * StairMap level picker. Level bars climb from the bottom of a vertical scroll pane, stepping
 * right and back left in flights of STEPS. Unlocked levels (up to getMaxLevelReached) open the
 * game; locked ones are greyed. The back button and the BACK key return home. The stage comes
 * from the caller; debug turns on its debug outlines.
 */
public class TiledLevelScreen extends AbstractScreen {

	/**
	 * Bars per flight, counting both ends, so columns run from 0 to STEPS - 1.
	 */
	private static final int STEPS = 4;
	/**
	 * Bar width as a fraction of the stage width.
	 */
	private static final float BAR_WIDTH = 0.4f;

	private final SpiceGame game;
	private final Stage stage;

	public TiledLevelScreen(SpiceGame game, String screenName, Stage stage, boolean debug) {
		super(game, screenName, stage);
		this.game = game;
		this.stage = stage;
		stage.setDebugAll(debug);
		setBackgroundTexture(CommonAssets.backGroundTexture);
		setBackButtonActive(true);
		addLevels();
		addBackButton();
	}

	private void addLevels() {
		TextureRegion bar = TiledLevelAssets.wizardCatgory_ui_bar;
		float barW = stage.getWidth() * BAR_WIDTH;
		float barH = barW * bar.getRegionHeight() / bar.getRegionWidth();
		float margin = barH / 2;
		// Spreads the columns over the stage width less one bar and a margin on each side. With a
		// 1000-wide stage and a 4:1 bar, barW is 400, barH 100 and margin 50, so stepX is (1000 -
		// 400 - 100) / 3 = 166.7 and the last bar ends at 950, leaving the same 50 margin.
		float stepX = (stage.getWidth() - barW - 2 * margin) / (STEPS - 1);
		float stepY = barH * 1.2f;
		int totalLevels = game.getTotalLevels();
		int unlockedLevels = game.getMaxLevelReached();

		Group stair = new Group();
		// Tall enough for every level: 200 levels with stepY 120 and barH 100 need 100 + 199 * 120
		// + 100 = 24080.
		stair.setSize(stage.getWidth(), 2 * margin + (totalLevels - 1) * stepY + barH);
		for (int level = 1; level <= totalLevels; level++) {
			// 0,1,2,3,2,1,0,1... for STEPS 4
			int k = (level - 1) % (2 * (STEPS - 1));
			// Folds the second half of each cycle of 2 * (STEPS - 1) back: level 5 gives k 4 and
			// column 6 - 4 = 2.
			int column = k < STEPS ? k : 2 * (STEPS - 1) - k;
			Group button = levelButton(level, barW, barH, level <= unlockedLevels);
			button.setPosition(margin + column * stepX, margin + (level - 1) * stepY);
			stair.addActor(button);
		}

		ScrollPane pane = new ScrollPane(stair);
		pane.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// Only vertical scrolling is allowed, since the stair already fits the stage width.
		pane.setScrollingDisabled(true, false);
		stage.addActor(pane);
		// Opens on the highest unlocked level.
		pane.layout();
		// Targets the rectangle of the highest unlocked bar, centred vertically.
		pane.scrollTo(0, margin + (unlockedLevels - 1) * stepY, stage.getWidth(), barH, false, true);
		// Jumps straight to the target instead of animating the scroll on open.
		pane.updateVisualScroll();
	}

	private Group levelButton(final int level, float width, float height, boolean unlocked) {
		Group button = new Group();
		button.setSize(width, height);
		EmptyAbstractActorLight bar = new EmptyAbstractActorLight(0, 0, width, height);
		bar.setTextureRegion(TiledLevelAssets.wizardCatgory_ui_bar, true);
		button.addActor(bar);
		Label number = new Label(String.valueOf(level), CommonAssets.popUp48);
		number.setBounds(0, 0, width, height);
		number.setAlignment(Align.center);
		button.addActor(number);

		// Locked bars get no listener, so tapping them does nothing.
		if (unlocked) {
			button.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					ScreenManager.loadGameScreen(level);
				}
			});
		} else {
			bar.setColor(Color.GRAY);
			number.setColor(Color.GRAY);
		}
		return button;
	}

	private void addBackButton() {
		Action homeAction = new Action() {
			@Override
			public boolean act(float delta) {
				ScreenManager.loadHomeScreen();
				// Returning true ends the action after its first act.
				return true;
			}
		};
		SmartModel backButton = SpiceGraphicsUtils.getSmartImage(TiledLevelAssets.wizardBackButton, homeAction);
		backButton.setPosition(0, stage.getHeight() - backButton.getHeight());
		stage.addActor(backButton);
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		ScreenManager.loadHomeScreen();
	}
}
