package com.dalrarel.mtx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;

/**
 * Screen with its own stage in device pixels, a background stretched behind all actors (stage
 * index 0), a seconds timer and Android back-key handling.
 */
public abstract class AbstractScreen implements Screen {
	protected Game game;
	private final Stage stage;
	private final EmptyAbstractActorLight background;
	private boolean backButtonActive;
	private float secondsTime;

	public AbstractScreen(Game game, String screenName) {
		this(game, screenName, new Stage());
	}

	/**
	 * For a screen whose stage comes from its caller.
	 */
	protected AbstractScreen(Game game, String screenName, Stage stage) {
		this.game = game;
		this.stage = stage;
		background = new EmptyAbstractActorLight(0, 0, stage.getWidth(), stage.getHeight());
		background.setTouchable(Touchable.disabled);
		stage.addActor(background);
		// Each BACK key event calls keyBackPressed once while the back button is active.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode != Keys.BACK || !backButtonActive)
					return false;
				keyBackPressed();
				return true;
			}
		});
	}

	public Stage getStage() {
		return stage;
	}

	public void setBackgroundTexture(TextureRegion region) {
		background.setTextureRegion(region, true);
	}

	public void setBackButtonActive(boolean active) {
		backButtonActive = active;
		Gdx.input.setCatchKey(Keys.BACK, active);
	}

	public void setSecondsTime(float seconds) {
		secondsTime = seconds;
	}

	/**
	 * Seconds rendered on this screen since the last setSecondsTime.
	 */
	public float getSecondsTime() {
		return secondsTime;
	}

	public void keyBackPressed() {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		secondsTime += delta;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
