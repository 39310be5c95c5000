package com.dalrarel.mtx.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Button effects built from actions on the actor itself. Each effect ends back at scale 1, then
 * runs finalAction (if any) and removes the actor if asked.
 */
public class EffectCreator {

	/**
	 * Scales to (scaleRatioX, scaleRatioY), wobbles by +-shakeAngle around originalAngle and scales
	 * back; each of the five steps takes duration.
	 */
	public static void create_SC_SHK_BTN(Actor actor, float scaleRatioX, float scaleRatioY,
			float shakeAngle, float originalAngle, float duration, Action finalAction,
			boolean removeActor) {
		finish(actor, Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.rotateTo(originalAngle + shakeAngle, duration),
				Actions.rotateTo(originalAngle - shakeAngle, duration),
				Actions.rotateTo(originalAngle, duration),
				Actions.scaleTo(1, 1, duration)), finalAction, removeActor);
	}

	/**
	 * Scales to (scaleRatioX, scaleRatioY) and back, each half taking duration.
	 */
	public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY,
			float duration, Action finalAction, boolean removeActor) {
		finish(actor, Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.scaleTo(1, 1, duration)), finalAction, removeActor);
	}

	private static void finish(Actor actor, SequenceAction effect, Action finalAction,
			boolean removeActor) {
		if (finalAction != null)
			effect.addAction(finalAction);
		if (removeActor)
			effect.addAction(Actions.removeActor());
		actor.addAction(effect);
	}
}
