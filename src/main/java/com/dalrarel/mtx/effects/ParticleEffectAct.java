/*
 * Shows a libGDX particle effect as a scene2d actor at a fixed point, updating and drawing it only
 * while a run flag is set; for non-continuous effects a delayed action clears the flag and then
 * removes the actor.
 */
package com.dalrarel.mtx.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ParticleEffectAct extends Actor {
	private ParticleEffect effect;
	private float timeToStop;
	private boolean runParticleEffect;

	public ParticleEffectAct(final ParticleEffect effect, float x, float y, float timeToStop) {
		this.effect = effect;
		effect.setPosition(x, y);

		boolean isContinuous = false;
		// Raises timeToStop, in milliseconds, to the longest emitter life seen, but stops at the
		// first continuous emitter, so later emitters are not counted; e.g. 500 passed with lives
		// 1500 and 800 gives 1500, a 1.5 s delay.
		for (ParticleEmitter emitter : effect.getEmitters()) {
			if (timeToStop < emitter.getLife().getHighMax())
				timeToStop = emitter.getLife().getHighMax();
			if (emitter.isContinuous()) {
				isContinuous = true;
				break;
			}
		}
		setEffectStopDuration(timeToStop / 1000f, isContinuous);
		this.timeToStop = timeToStop;
	}

	/**
	 * Returns the millisecond value after emitter lives were applied, not the seconds used for the
	 * delay.
	 */
	public float getTimeToStop() {
		return timeToStop;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (runParticleEffect) {
			effect.draw(batch);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (runParticleEffect) {
			effect.update(delta);
		}
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	private void setEffectStopDuration(float timeToStop, boolean isContinuous) {
		runParticleEffect = true;

		// add action to let the effect stop on a specific moment
		if (!isContinuous) { // dont let continuous effects stop
			addAction(Actions.sequence(Actions.delay(timeToStop), new Action() {
				@Override
				public boolean act(float delta) {
					runParticleEffect = false;
					return true;
				}
			}, Actions.removeActor()));
		}


		effect.start();
	}
}
