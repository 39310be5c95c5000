package in.veltafen.cloudsync;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Storage {
	private static Storage instance;
	private Preferences fourlineStore;

	private Storage() {
		// The name expression matches the blockpuzzle Storage, but the package differs, so this is
		// a separate preferences file.
		fourlineStore = Gdx.app.getPreferences(Storage.class.getName() + "1");
	}

	public static Storage getInstance() {
		if (instance == null) {
			instance = new Storage();
		}
		return instance;
	}

	public void setInteger(String key, int val) {
		fourlineStore.putInteger(key, val);
		fourlineStore.flush();
	}

	public int getInteger(String key, int val) {
		return fourlineStore.getInteger(key, val);
	}

	public void setLong(String key, long val) {
		fourlineStore.putLong(key, val);
		fourlineStore.flush();
	}

	public long getLong(String key, long val) {
		// A missing key returns the given default.
		return fourlineStore.getLong(key, val);
	}

	public void setString(String key, String val) {
		fourlineStore.putString(key, val);
		fourlineStore.flush();
	}

	public String getString(String key, String val) {
		return fourlineStore.getString(key, val);
	}
	
	public void setBoolean(String key, boolean val) {
		fourlineStore.putBoolean(key, val);
		fourlineStore.flush();
	}

	public boolean getBoolean(String key) {
		// A missing key reads as false.
		return fourlineStore.getBoolean(key);
	}
}
