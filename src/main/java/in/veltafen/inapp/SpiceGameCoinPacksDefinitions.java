/*
 * Builds the table of purchasable coin packs from the asset "inapp/coinPacks.txt" when
 * constructed. Each record gives a pack id and a coin count, which become CoinPack objects keyed
 * by id. getNumberOfCoinsInPack returns 0 for ids not in the table.
 */
package in.veltafen.inapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import in.veltafen.game.SpiceGame;

import java.util.HashMap;

public class SpiceGameCoinPacksDefinitions {
	
	SpiceGame game;
	
	protected HashMap<String, CoinPack> coinPacksMap;
	
	public SpiceGameCoinPacksDefinitions( SpiceGame game )
	{
		this.game = game;
		
		initializeCoinPacksMap();
	}
	
	private void initializeCoinPacksMap() {
		
		//CoinValuesMap
		HashMap<String, Integer> coinValuesMap = new HashMap<String, Integer>();
		initializeNumberOfCoinsInPacks( coinValuesMap );
		
		//CoinPacksMap
		coinPacksMap = new HashMap<String, CoinPack>();
		for ( String itemId : coinValuesMap.keySet() ) {
			
			CoinPack coinPack = new CoinPack(itemId);
			coinPack.setCoins(coinValuesMap.get(itemId));
			coinPacksMap.put(itemId, coinPack);
		}
	}

	private void initializeNumberOfCoinsInPacks(
			HashMap<String, Integer> coinValuesMap) {
		
		String fileName = "inapp/coinPacks.txt";
		
		System.out.println("Reading file : "+fileName);
		
		FileHandle file = Gdx.files.internal(fileName);
		if( !file.exists() ) 
		{
			System.out.print("Error , No File :" + fileName + " at given location");
		}else
		{			
			byte[] data = file.readBytes();
			
			// Line breaks are stripped, so records must be separated by "||", with fields split on
			// commas. "gold10,100||gold50,600" maps gold10 to 100 and gold50 to 600. A record
			// without a comma or with a non-numeric count throws out of the constructor, and a
			// repeated id keeps its last value.
			String[] lines = new String(data).replaceAll("\r\n", "").replaceAll("\n", "").split("\\|\\|");
				
			for ( int i=0 ; i<lines.length ; i++ ) {
				lines[i] = lines[i].trim();
				
				System.out.println(lines[i]);
				
				String[] items = (lines[i].toString()).split( "," );
				
				String packId = items[0];
				String coins = items[1];
				
				Integer noOfCoins = Integer.parseInt(coins);
				
				//Initializing CoinValues MAp
				coinValuesMap.put(packId , noOfCoins);
			
			}
			
			// The test product id is added only when the file exists. A missing file leaves the
			// map empty.
			coinValuesMap.put( "android.test.purchased" , 70 );
		}
	}

	public HashMap<String, CoinPack> getCoinPacksMap() {
		return coinPacksMap;
	}
	
	public int getNumberOfCoinsInPack( String itemId ) {
		
		CoinPack pack = coinPacksMap.get( itemId );
		return pack != null ? pack.getCoins() : 0;
	}
	
}
