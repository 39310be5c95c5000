/*
 * Sizes an actor to 2200 by 2500 and computes tile counts; ChallengeMap takes its width and height
 * as the map size, and this class adds no drawing of its own.
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import in.veltafen.Assets.LeadearMapAssests;

public class ChallengeMapBackgroundNew extends Group{
	private TextureRegion bg_region;
	int hRegions, yRegions;

	public ChallengeMapBackgroundNew() {
		super();
		bg_region = LeadearMapAssests.Mag_bg_region;
		float width = 2200.00f, height = 2500.00f;
		setSize(width, height);	
		hRegions = (int) (width / bg_region.getRegionWidth());
		yRegions = (int) (height / bg_region.getRegionHeight());

	}
}
