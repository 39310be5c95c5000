package in.veltafen.gamename.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.Assets.FontResource;

public class Tile extends Group{

	private int type;
	/**
	 * This table is shared by all tiles, so loadTiles must run before any Tile is constructed.
	 */
	private static TextureRegion texture[];
	private Label label;
	private Image iceImage;
	
	/**
	 * setSize runs before addLabel because the label takes its size from this tile.
	 */
	public Tile(int type,int x,int y,int width,int height)
	{
		this.type = type;
		this.setPosition(x, y);
		Image image = new Image(texture[this.type]);
		image.setSize(width, height);
		this.setSize(width, height);
		addActor(image);
		addLabel(type,0);
	}

	/**
	 * j is both the number shown on the label and the selector for addImage, where 12 adds ice.
	 */
	public Tile(int type,int x,int y,int width,int height,int j)
	{
		this.type = type;
		this.setPosition(x, y);
		Image image = new Image(texture[this.type]);
		image.setSize(width, height);
		this.setSize(width, height);
		addActor(image);
		addLabel(type,j);
		addImage(j);
	}
	
	/**
	 * Colour tiles never get a label or an ice image.
	 */
	public Tile(Constants.ShapeColour shape,float x, float y, float width, float height) {

		type = getColoType(shape);
		
		this.setPosition(x, y);
		
		Image image = new Image(texture[type]);
		image.setSize(width, height);
		setSize(width, height);
		addActor(image);
	}
	
	/**
	 * Returns the colour's slot in the texture table that loadTiles fills; colours with no case
	 * fall back to 0, which holds the transparent texture.
	 */
	private int getColoType(Constants.ShapeColour shape) {
		
		int type;
		
		switch (shape) {
		
		case GREEN:
			type = 3;
			break;

		case ORANGE:
			type = 7;
			break;

		case YELLOW:
			type = 4;
			break;

		case RED:
			type = 1;
			break;

		case LIGHT_BLUE:
			type = 6;
			break;

		case BLUE:
			type = 2;
			break;

		case PINK:
			type = 5;
			break;
			
		case FRUIT:
			type = 13;
			break;

		default:
			type = 0;
			break;
		}

		return type;
	}
	
	public int getType()
	{
		return type;
	}
	public static void loadTiles()
	{
		// Twenty slots cover indexes 0 to 19; indexes 0 and 8 both hold the transparent texture.
		texture = new TextureRegion[20];

		loadTile(1, AssetsLoader.red);
		loadTile(2, AssetsLoader.blue);
		loadTile(3, AssetsLoader.green);
		loadTile(4, AssetsLoader.yellow);
		loadTile(5, AssetsLoader.pink);
		loadTile(6, AssetsLoader.lightblue);
		loadTile(7, AssetsLoader.orange);

		loadTile(0, AssetsLoader.transparentTexture);
		loadTile(8, AssetsLoader.transparentTexture);

		loadTile(9, AssetsLoader.jelly);
		loadTile(10, AssetsLoader.stone);
		loadTile(11, AssetsLoader.bomb);
		loadTile(12, AssetsLoader.ice);
		loadTile(13, AssetsLoader.fruit);
		loadTile(14,AssetsLoader.bombBlastPower);
		loadTile(15,AssetsLoader.multicolor);
		loadTile(16,AssetsLoader.chocolate);
		loadTile(17,AssetsLoader.frozen_fruit);
		loadTile(18,AssetsLoader.frozen_fruit_free);
		loadTile(19,AssetsLoader.chocobar);
	}
	
	private static void loadTile(int block, TextureRegion text) {
		texture[block] = text;
	}
	
	/**
	 * Only type 10 (stone) and type 11 (bomb) get a number label; other types add nothing.
	 */
	private void addLabel(int type,int score)
	{
		switch (type) {
		
		//Stone
		case 10:
			
			// The label is reused if it exists, and addActor re-parents it rather than duplicating
			// it.
			if(label == null)
			{
				label = new Label(String.valueOf(score),
						new Label.LabelStyle(FontResource.getGameButtomFont30(), Color.WHITE));
				label.setSize(getWidth(), getHeight());
				// centre alignment
				label.setAlignment(1);
			}else
			{
				label.setText(String.valueOf(score));
			}
			addActor(label);
			break;
		//Bomb
		case 11:

			if(label == null)
			{
				label = new Label(String.valueOf(score),
						new Label.LabelStyle(FontResource.getGameButtomFont30(), Color.WHITE));
				label.setSize(getWidth(), getHeight());
				// centre alignment
				label.setAlignment(1);
			}else
			{
				label.setText(String.valueOf(score));
			}
			// The three scale steps add up to zero on each axis: (-0.2, 0) + (0.2, -0.2) + (0,
			// 0.2). Each 1.5 s cycle therefore ends at the starting scale, so the pulse does not
			// drift.
			float duration = 0.5f;
			float ammount = 0.2f;
			
			//Endless pulsing scale animation
			label.addAction(Actions.forever(Actions.sequence(
					
					Actions.scaleBy(-ammount, 0, duration),
					
					Actions.scaleBy(ammount, -ammount, duration),
					
					Actions.scaleBy(0, +ammount, duration)
					)));
			
			addActor(label);
			break;
		default:
			break;
		}
	}

	private void addImage(int score)
	{
		switch (score) {
		//For adding ice on the tile
		case 12:
			if(iceImage == null)
			{
				iceImage = new Image(AssetsLoader.ice);
				iceImage.setSize(getWidth(), getHeight());
			}
			addActor(iceImage);
			break;
		default:
			break;
		}
	}
	
	//Setting the label text
	public void setLabeltext(int text)
	{
			// This does nothing for tiles without a label, meaning anything other than stone or
			// bomb.
			if(label != null)
				label.setText(String.valueOf(text));
	}
	
	//Removing the label
	public void removeLabelText()
	{
		// The label is only detached; the reference is kept, so setLabeltext still updates it.
		if(label != null)
			label.remove();
	}
	
	//Adding the ice image on the tile
	public void addIceImage()
	{
		// The ice image is created once and reused on later calls.
		if(iceImage == null)
		{
			iceImage = new Image(AssetsLoader.ice);
			iceImage.setSize(getWidth(), getHeight());
		}
		addActor(iceImage);
	}
	
}
