/*
 * Holds one item's name, image, description, cost and buy count; each field is set by the
 * constructor, has only a getter and is not reassigned afterwards.
 */
package in.veltafen.inapp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A virtual item bought with coins, as read from inapp/appitems.txt.
 */
public class AppItem {

	private String name;

	private TextureRegion imageTexture;

	private String description;

	private int cost;

	private int buyCount;

	public AppItem(String itemId, String name, TextureRegion imageTexture, String description, int cost, int buyCount) {
		this.name = name;
		this.imageTexture = imageTexture;
		this.description = description;
		this.cost = cost;
		this.buyCount = buyCount;
	}

	public TextureRegion getImageTexture() {
		return imageTexture;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getCost() {
		return cost;
	}

	public int getBuyCount() {
		return buyCount;
	}
}
