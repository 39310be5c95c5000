package in.veltafen.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalrarel.mtx.effects.EffectCreator;

/**
 * Tap feedback for buttons: EffectCreator's scale-and-shake on the actor, then finalAction (may be
 * null).
 */
public class EffectsClass {

	public static void create_Shake_BTN(Actor actor, float scaleX, float scaleY, float angle,
			float originalAngle, float duration, Action finalAction) {
		EffectCreator.create_SC_SHK_BTN(actor, scaleX, scaleY, angle, originalAngle, duration,
				finalAction, false);
	}
}
