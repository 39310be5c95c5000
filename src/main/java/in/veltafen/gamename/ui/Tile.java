/*
 * Draws one board cell as a scene2d Group: an Image taken from a shared texture table indexed by
 * block type, plus an optional number label and ice overlay. loadTiles must fill that static table
 * before any constructor runs, since each constructor indexes it. The int constructors take a raw
 * type and may add a label (stone and bomb only) and ice. The ShapeColour constructor maps a
 * colour to its type through getColoType and adds neither.
 */
package in.veltafen.gamename.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import in.veltafen.Constants.Constants;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.Assets.FontResource;
import in.veltafen.gamename.view.GameGridView;

public class Tile extends Group{

	private int type;
	/**
	 * Shared by all tiles; it is null until loadTiles runs, then holds 20 slots keyed by
	 * GameGridView block constants.
	 */
	private static TextureRegion texture[];
	/**
	 * Created only for stone and bomb types, by addLabel.
	 */
	private Label label;
	private Image iceImage;
	
	public Tile(int type,int x,int y,int width,int height)
	{
		this.type = type;
		this.setPosition(x, y);
		Image image = new Image(texture[this.type]);
		image.setSize(width, height);
		this.setSize(width, height);
		addActor(image);
		// Stone or bomb tiles built through this constructor show the number 0.
		addLabel(type,0);
	}

	/**
	 * number is both the number shown on the label and the selector for addImage, where 12 adds ice.
	 */
	public Tile(int type,int x,int y,int width,int height,int number)
	{
		this.type = type;
		this.setPosition(x, y);
		Image image = new Image(texture[this.type]);
		image.setSize(width, height);
		this.setSize(width, height);
		addActor(image);
		addLabel(type,number);
		addImage(number);
	}
	
	public Tile(Constants.ShapeColour shape,float x, float y, float width, float height) {

		type = getColoType(shape);
		
		this.setPosition(x, y);
		
		Image image = new Image(texture[type]);
		image.setSize(width, height);
		setSize(width, height);
		// No label is made here, so setLabeltext and removeLabelText do nothing on these tiles.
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
			type = GameGridView.BLOCK_GREEN;
			break;

		case ORANGE:
			type = GameGridView.BLOCK_ORANGE;
			break;

		case YELLOW:
			type = GameGridView.BLOCK_YELLOW;
			break;

		case RED:
			type = GameGridView.BLOCK_RED;
			break;

		case LIGHT_BLUE:
			type = GameGridView.BLOCK_LIGHBLUE;
			break;

		case BLUE:
			type = GameGridView.BLOCK_BLUE;
			break;

		case PINK:
			type = GameGridView.BLOCK_PINK;
			break;
			
		case FRUIT:
			type = GameGridView.BLOCK_FRUIT;
			break;

		default:
			type = GameGridView.BLOCK_EMPTY;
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
		// Each call builds a new table, so a later loadTiles picks up the current AssetsLoader
		// regions.
		texture = new TextureRegion[20];

		loadTile(GameGridView.BLOCK_RED, AssetsLoader.red);
		loadTile(GameGridView.BLOCK_BLUE, AssetsLoader.blue);
		loadTile(GameGridView.BLOCK_GREEN, AssetsLoader.green);
		loadTile(GameGridView.BLOCK_YELLOW, AssetsLoader.yellow);
		loadTile(GameGridView.BLOCK_PINK, AssetsLoader.pink);
		loadTile(GameGridView.BLOCK_LIGHBLUE, AssetsLoader.lightblue);
		loadTile(GameGridView.BLOCK_ORANGE, AssetsLoader.orange);

		// Empty and hole slots share one texture, so the two types look the same.
		loadTile(GameGridView.BLOCK_EMPTY, AssetsLoader.transparentTexture);
		loadTile(GameGridView.BLOCK_HOLE, AssetsLoader.transparentTexture);

		loadTile(GameGridView.BLOCK_JELLY, AssetsLoader.jelly);
		loadTile(GameGridView.BLOCK_STONE, AssetsLoader.stone);
		loadTile(GameGridView.BLOCK_BOMB, AssetsLoader.bomb);
		loadTile(GameGridView.BLOCK_ICE, AssetsLoader.ice);
		loadTile(GameGridView.BLOCK_FRUIT, AssetsLoader.fruit);
		loadTile(GameGridView.BLOCK_BOMB_BLAST_POWER,AssetsLoader.bombBlastPower);
		loadTile(GameGridView.FILL_BLOCKS,AssetsLoader.multicolor);
		loadTile(GameGridView.BLOCK_CHOCOLATE,AssetsLoader.chocolate);
		loadTile(GameGridView.BLOCK_ICEY_FRUIT,AssetsLoader.frozen_fruit);
		loadTile(GameGridView.BLOCK_ICEY_FRUIT_SECOND,AssetsLoader.frozen_fruit_free);
		loadTile(GameGridView.BLOCK_CHOCOBAR,AssetsLoader.chocobar);
	}
	
	private static void loadTile(int type, TextureRegion region) {
		// type must be below 20, the table length, or the store throws.
		texture[type] = region;
	}
	
	private void addLabel(int type,int number)
	{
		switch (type) {
		
		//Stone
		case GameGridView.BLOCK_STONE:
			
			if(label == null)
			{
				label = new Label(String.valueOf(number),
						new Label.LabelStyle(FontResource.getGameButtomFont30(), Color.WHITE));
				// The constructor sets the tile size before calling addLabel, so this label covers
				// the whole cell and centring places the number in its middle.
				label.setSize(getWidth(), getHeight());
				// centre alignment
				label.setAlignment(Align.center);
			}else
			{
				label.setText(String.valueOf(number));
			}
			addActor(label);
			break;
		//Bomb
		case GameGridView.BLOCK_BOMB:

			if(label == null)
			{
				label = new Label(String.valueOf(number),
						new Label.LabelStyle(FontResource.getGameButtomFont30(), Color.WHITE));
				label.setSize(getWidth(), getHeight());
				// centre alignment
				label.setAlignment(Align.center);
			}else
			{
				label.setText(String.valueOf(number));
			}
			// Each 1.5 s loop takes the scale from (1,1) to (0.8,1), then to (1,0.8), then back to
			// (1,1). The loop nets zero change, so the pulse never drifts.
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

	private void addImage(int number)
	{
		switch (number) {
		//For adding ice on the tile
		case GameGridView.BLOCK_ICE:
			if(iceImage == null)
			{
				iceImage = new Image(AssetsLoader.ice);
				iceImage.setSize(getWidth(), getHeight());
			}
			// Added after the base image and any label, so the ice is drawn over them.
			addActor(iceImage);
			break;
		default:
			break;
		}
	}
	
	//Setting the label text
	public void setLabeltext(int text)
	{
			// Tiles without a stone or bomb label ignore the call.
			if(label != null)
				label.setText(String.valueOf(text));
	}
	
	//Removing the label
	public void removeLabelText()
	{
		// The label field stays set, so a later setLabeltext still changes the text of the
		// detached label.
		if(label != null)
			label.remove();
	}
	
	//Adding the ice image on the tile
	public void addIceImage()
	{
		// Reuses one overlay image instead of creating another on each call.
		if(iceImage == null)
		{
			iceImage = new Image(AssetsLoader.ice);
			iceImage.setSize(getWidth(), getHeight());
		}
		addActor(iceImage);
	}
	
}
