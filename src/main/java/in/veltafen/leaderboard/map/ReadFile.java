/*
 * Keeps one lazily created map from image keys to ImagesArray indices, filled from the image
 * config file.
 */
package in.veltafen.leaderboard.map;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class ReadFile {

	static ReadFile instance;
	public HashMap<String, Integer> ImagesMap = new HashMap<String, Integer>();
	public static ReadFile getInstance(){
		if(instance==null){
			 instance =new ReadFile();
		}  
		return instance;
	}
	
	/**
	 * Adds Num_ keys from NumStart to NumEnd and Locked_ keys from LockedStart to LockedEnd, both
	 * inclusive. A missing bound or key makes parseInt throw NumberFormatException, which also
	 * happens when the file fails to load, since props then stays empty.
	 */
	public  void loadMapImages(){		  
		  Properties props = new Properties();
			try (InputStream config = Gdx.files.internal("newmap/Image_config.txt").read()) {
				props.load(config);
			} catch (IOException e) {
				e.printStackTrace();
			}
			int numberStart  = Integer.parseInt(props.getProperty("NumStart"));
			int numberEnd = Integer.parseInt(props.getProperty("NumEnd"));
			int lockedStart = Integer.parseInt(props.getProperty("LockedStart"));
			int lockedEnd  = Integer.parseInt(props.getProperty("LockedEnd"));
			
			for(int i = numberStart;i<=numberEnd;i++)
				ImagesMap.put("Num_"+i, Integer.parseInt(props.getProperty("Num_"+i)));
			
			for(int i = lockedStart;i<=lockedEnd;i++)
				ImagesMap.put("Locked_"+i, Integer.parseInt(props.getProperty("Locked_"+i)));
		}
}
