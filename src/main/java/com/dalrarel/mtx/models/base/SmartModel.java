package com.dalrarel.mtx.models.base;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

/**
 * Textured actor that can also play a one-shot ("momentary") animation followed by a second
 * animation, and run the random drift and pulse actions used for background stars.
 */
public class SmartModel extends EmptyAbstractActorLight {
	private final Random rnd;
	private Animation<TextureRegion> animationMomentary, animation;
	private boolean animationMomentaryActive, animationActive, animationLooping, stopAfterMomentary;
	private float stateTime;

	public SmartModel(float width, float height, Random rnd, boolean dipActive) {
		super(width, height, dipActive);
		this.rnd = rnd;
	}

	/**
	 * Plays momentary once from its first frame, then the after animation. With stopAfterMomentary
	 * every animation stops when the momentary one ends, and the texture region is drawn again.
	 */
	public void setAnimationMomentary(Animation<TextureRegion> momentary, boolean momentaryActive,
			Animation<TextureRegion> after, boolean afterActive, boolean stopAfterMomentary) {
		animationMomentary = momentary;
		animationMomentaryActive = momentaryActive;
		animation = after;
		animationActive = afterActive;
		this.stopAfterMomentary = stopAfterMomentary;
		stateTime = 0;
	}

	public void setAnimationActive(boolean active) {
		animationActive = active;
	}

	public void setAnimationLooping(boolean looping) {
		animationLooping = looping;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if (animationMomentaryActive && animationMomentary.isAnimationFinished(stateTime)) {
			animationMomentaryActive = false;
			stateTime = 0;
			if (stopAfterMomentary)
				animationActive = false;
		}
	}

	@Override
	protected TextureRegion getDrawRegion() {
		if (animationMomentaryActive)
			return animationMomentary.getKeyFrame(stateTime, false);
		if (animationActive && animation != null)
			return animation.getKeyFrame(stateTime, animationLooping);
		return super.getDrawRegion();
	}

	/**
	 * Drifts for ever to random points inside boundW x boundH, each move taking minSeconds to
	 * maxSeconds.
	 */
	public void startActionMoveFreely(final int minSeconds, final int boundW, final int boundH,
			final int maxSeconds) {
		addAction(Actions.sequence(
				Actions.moveTo(rnd.nextInt(boundW), rnd.nextInt(boundH),
						minSeconds + rnd.nextInt(maxSeconds - minSeconds + 1)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						startActionMoveFreely(minSeconds, boundW, boundH, maxSeconds);
					}
				})));
	}

	/**
	 * Pulses the scale up to (scaleX, scaleY) and back to restPercent/100, each half taking a random
	 * 1 to maxSeconds seconds; once, or for ever.
	 */
	public void startActionScale(int maxSeconds, int scaleX, int scaleY, int restPercent,
			boolean forever) {
		float rest = restPercent / 100f;
		float half = 1 + rnd.nextInt(maxSeconds);
		Action pulse = Actions.sequence(Actions.scaleTo(scaleX, scaleY, half),
				Actions.scaleTo(rest, rest, half));
		addAction(forever ? Actions.forever(pulse) : pulse);
	}
}
