/*
 * Holds the in-app store catalogue as a lazily created singleton. Each record in the asset
 * "inapp/appitems.txt" becomes an AppItem with a texture from "inapp/<texture>.png". Owned
 * quantities are not kept here: they are read and written through CloudSynchronizer under
 * In_App_Objects_Prefix plus the item id. appItems stays null until initialize or
 * initializeAppItemsList runs.
 */
package in.veltafen.inapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.game.SpiceGame;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VirtualStore {

	private static VirtualStore instance;
	public Map<String, AppItem> appItems;
	
	SpiceGame game;

	/**
	 * The lazy creation has no synchronization.
	 */
	public static VirtualStore getInstance() {
		if (instance == null) {
			instance = new VirtualStore();
		}
		return instance;
	}
	
	public void setGame( SpiceGame game ) {
		this.game = game;
	}
	
	public void initialize( SpiceGame game ) {
		initializeAppItemsList();
	}

	public void initializeAppItemsList() {

		appItems = new HashMap<String, AppItem>();
		
		String fileName = "inapp/appitems.txt";

		FileHandle file = Gdx.files.internal(fileName);
		if( !file.exists() ) 
		{
			System.out.print("Error , No File :" + fileName + " at given location");
		}else
		{			
			byte[] data = file.readBytes();
			
			// Records are "||"-separated, each with six comma fields: id, name, description, cost,
			// texture, buyCount. "shield,Shield,Blocks a hit,50,shield_icon,1" gives cost 50,
			// buyCount 1 and texture "inapp/shield_icon.png". A description cannot contain a
			// comma.
			String[] lines = new String(data).replaceAll("\r\n", "").replaceAll("\n", "").split("\\|\\|");
				
			for ( int i=0 ; i<lines.length ; i++ ) {
				lines[i] = lines[i].trim();
				String lineStr = lines[i].toString();
				String[] items = lineStr.split ( "," );
				String itemId = items[0];
				String itemName = items[1];
				String description = items[2];
				String cost = items[3];
				String texture = items[4];				
				String buyCount = items[5];
				
				// Creating a libGDX Texture needs the GL context, so this method must run on the
				// rendering thread.
				TextureRegion textureRegion = new TextureRegion( new Texture("inapp/" + texture + ".png") );
				
				AppItem appItem = new AppItem(itemId, itemName, textureRegion, description, Integer.parseInt(cost), Integer.parseInt(buyCount) );
				appItems.put(itemId, appItem);
			
			}
		}
	}
	
	/**
	 * Despite the name, the lookup key is the item id.
	 */
	public AppItem getItemForName(String name) {
		return appItems.get(name);
	}
	
	public Set<String> getAppItemIdsSet()
	{
		return appItems.keySet();
	}
	
	public int getItemCount( String ItemId ) {
		
		String strValue = CloudSynchronizer.getInstance().fetch(CloudSyncConstats.In_App_Objects_Prefix + ItemId );
		// An absent value counts as 0, and a non-numeric one throws NumberFormatException.
		return strValue == null ? 0 : Integer.parseInt(strValue);  
	}
	
	public void setItemCount( String ItemId, int value ) {
		// Adds value to the stored count instead of replacing it. With a count of 3 and a value of
		// 2, "5" is pushed, and a negative value lowers it.
		CloudSynchronizer.getInstance().push(CloudSyncConstats.In_App_Objects_Prefix + ItemId , (getItemCount(ItemId) + value) + "");
	}
	
	public TextureRegion getTextureForItem(String itemId) {
		AppItem item = getItemForName(itemId);
		return item == null ? null : item.getImageTexture();
	}

}
