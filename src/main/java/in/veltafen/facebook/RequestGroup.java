package in.veltafen.facebook;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.FBAppRequest;
import in.veltafen.ui.SpiceUIUtils;

/**
 * One row of the accept-requests list: the friend's name and message on a patch, with a tick box.
 * A row starts ticked, so accepting takes every request the player has not unticked; a tap on the
 * row toggles it.
 */
public class RequestGroup extends Group {

	private static final int TEXT_X = 20;
	private static final int BOX_MARGIN = 20;

	private final FBAppRequest request;
	private boolean status = true;

	public RequestGroup(FBAppRequest request, SpiceGame game) {
		this.request = request;

		EmptyAbstractActorLight patch = new EmptyAbstractActorLight(SocialAssets.patchTexure.getRegionWidth(),
				SocialAssets.patchTexure.getRegionHeight(), true);
		patch.setTextureRegion(SocialAssets.patchTexure, true);
		addActor(patch);

		Label text = new Label(request.friendName + "\n" + request.msg, CommonAssets.popUp40);
		text.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(TEXT_X), (patch.getHeight() - text.getHeight()) / 2);
		addActor(text);

		final EmptyAbstractActorLight box = new EmptyAbstractActorLight(SocialAssets.checkedBoxTexture.getRegionWidth(),
				SocialAssets.checkedBoxTexture.getRegionHeight(), true);
		box.setTextureRegion(SocialAssets.checkedBoxTexture, true);
		box.setPosition(patch.getWidth() - box.getWidth() - SpiceUIUtils.convertFromTargetToActualDevice(BOX_MARGIN),
				(patch.getHeight() - box.getHeight()) / 2);
		addActor(box);

		addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				status = !status;
				box.setTextureRegion(status ? SocialAssets.checkedBoxTexture : SocialAssets.uncheckedBoxTexture, true);
			}
		});
	}

	public FBAppRequest getRequest() {
		return request;
	}

	/**
	 * True when the row is ticked for accepting.
	 */
	public boolean getStatus() {
		return status;
	}
}
