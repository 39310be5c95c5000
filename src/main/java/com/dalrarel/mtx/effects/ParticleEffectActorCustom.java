/*
 * Plays a libGDX particle effect as a scene2d actor that always stops itself: after the larger of
 * the given time and every emitter's longest life, it stops updating and drawing and the actor
 * leaves its stage.
 */
package com.dalrarel.mtx.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ParticleEffectActorCustom extends Actor {
	private ParticleEffect effect;
	private boolean runParticleEffect;

	public ParticleEffectActorCustom(final ParticleEffect effect, float x, float y, float timeToStop) {
		this.effect = effect;
		effect.setPosition(x, y);

		for (ParticleEmitter emitter : effect.getEmitters()) {
			if (timeToStop < emitter.getLife().getHighMax())
				timeToStop = emitter.getLife().getHighMax();
		}

		// Divides by 1000 because emitter lives are in milliseconds while Actions.delay takes
		// seconds.
		setEffectStopDuration(timeToStop / 1000f);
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

	private void setEffectStopDuration(float timeToStop) {
		runParticleEffect = true;

		// add action to let the effect stop on a specific moment
		addAction(Actions.sequence(Actions.delay(timeToStop), new Action() {
			@Override
			public boolean act(float delta) {
				runParticleEffect = false;
				return true;
			}
		}, Actions.removeActor()));


		effect.start();
	}
}
