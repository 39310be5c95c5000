package in.veltafen.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.veltafen.Assets.LeadearMapAssests;
import in.veltafen.facebook.ProfilePicLoader;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.LeaderBoardRow;

import java.util.ArrayList;

/**
 * Framed profile pictures on the level map: the player's marker, or the friends who scored on a
 * level, side by side and overlapping. A picture not loaded by ProfilePicLoader shows the default
 * image. Sizes are the map's own pixel units, like the rest of ChallengeMap.
 */
public class ChallengeUserIcon extends Group {

	/**
	 * The picture sits this fraction of the frame size inside the frame.
	 */
	private static final float PICTURE_INSET = 0.1f;

	public ChallengeUserIcon(SpiceGame game) {
		String fbId = null;
		if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null)
			fbId = game.getSdkObject().getGamesSDK().getCurrentGameUser().getUserFBId();
		addFramedPicture(LeadearMapAssests.photoFrame, fbId, 0);
	}

	public ChallengeUserIcon(ArrayList<LeaderBoardRow> rows, SpiceGame game) {
		TextureRegion frame = LeadearMapAssests.photoFrameFriends;
		for (int i = 0; i < rows.size(); i++)
			addFramedPicture(frame, rows.get(i).fbUserId, i * frame.getRegionWidth() / 3f);
	}

	private void addFramedPicture(TextureRegion frame, String fbId, float x) {
		TextureRegion picture = ProfilePicLoader.getProfilePic(fbId);
		Image pictureImage = new Image(picture != null ? picture : LeadearMapAssests.defaultImage);
		float insetX = frame.getRegionWidth() * PICTURE_INSET;
		float insetY = frame.getRegionHeight() * PICTURE_INSET;
		pictureImage.setBounds(x + insetX, insetY, frame.getRegionWidth() - 2 * insetX, frame.getRegionHeight() - 2 * insetY);
		addActor(pictureImage);

		Image frameImage = new Image(frame);
		frameImage.setPosition(x, 0);
		addActor(frameImage);
		setSize(x + frame.getRegionWidth(), frame.getRegionHeight());
	}
}
