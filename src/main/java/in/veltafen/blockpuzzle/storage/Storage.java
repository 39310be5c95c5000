/*
 * Lazily created singleton over one libGDX Preferences store that holds typed key-value pairs.
 * Each setter flushes at once, so the write is saved before it returns. Getters return the
 * caller's default for a missing key, except getBoolean, which falls back to false.
 */
package in.veltafen.blockpuzzle.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Storage {
	private static Storage instance;
	private Preferences preferences;

	private Storage() {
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
