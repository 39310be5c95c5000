/*
 * Lazily created singleton over one libGDX Preferences store that holds int, long, string and
 * boolean entries. Each setter flushes at once, so the write is saved before it returns. Getters
 * return the caller's default for a missing key, except getBoolean, which falls back to false.
 */
package in.veltafen.cloudsync;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Storage {
	private static Storage instance;
	private Preferences preferences;

	private Storage() {
		// getName gives the package-qualified name, so this store is separate from the same-named
		// class in the blockpuzzle package.
		preferences = Gdx.app.getPreferences(Storage.class.getName() + "1");
	}

	public static Storage getInstance() {
		if (instance == null) {
			instance = new Storage();
		}
		return instance;
	}

	public void setInteger(String key, int val) {
		preferences.putInteger(key, val);
		preferences.flush();
	}

	public int getInteger(String key, int val) {
		return preferences.getInteger(key, val);
	}

	public void setLong(String key, long val) {
		preferences.putLong(key, val);
		preferences.flush();
	}

	public long getLong(String key, long val) {
		return preferences.getLong(key, val);
	}

	public void setString(String key, String val) {
		preferences.putString(key, val);
		preferences.flush();
	}

	public String getString(String key, String val) {
		return preferences.getString(key, val);
	}
	
	public void setBoolean(String key, boolean val) {
		preferences.putBoolean(key, val);
		preferences.flush();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key);
	}
}
