/*
 * Keeps game settings in a libGDX Preferences store named after this class, with typed get and set
 * pairs plus three getters for fixed boolean settings. A shared instance comes from getInstance,
 * and the constructor opens the store only when Gdx.app already exists. Until the store is open,
 * each accessor only retries opening it and does nothing else on that call: a set drops its value
 * and a get returns the caller's default, or false for the settings getters. Every successful set
 * flushes immediately.
 */
package in.veltafen.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

//All the preferences will be set from here
public  class PersistenceData {

	private static final String SOUND_SETTINGS = "SOUND_SETTINGS";
	private static final boolean SOUNDS_SETTINGS_DEFAULT_VALUE = false;

	private static final String NOTIFICATION_SETTINGS = "NOTIFICATION_SETTINGS";
	private static final boolean NOTIFICATION_SETTINGS_DEFAULT_VALUE = false;

	private static final String PUSH_SETTINGS = "PUSH_SETTINGS";
	private static final boolean PUSH_SETTINGS_DEFAULT_VALUE = false;	
	
	/**
	 * Created on the first getInstance call; the constructor is public, so other instances can
	 * also be made, each asking Gdx.app for the same named store.
	 */
	private  static PersistenceData instance;

	public static PersistenceData getInstance() {
		if (instance == null)
			instance = new PersistenceData();
		return instance;
	}

	public PersistenceData() {
		initGameStore();
	}

	/**
	 * Stays null while Gdx.app is null; every accessor checks it before touching the store.
	 */
	private Preferences gameStore = null;

	/**
	 * Initialise the game store. Should only do this after Gdx.app is set.
	 */
	void initGameStore() {
		if (Gdx.app != null) {
			// The store name is the fully qualified class name, in.veltafen.store.PersistenceData.
			gameStore = Gdx.app.getPreferences(PersistenceData.class.getName());
		}
	}

	public void setString(String key, String value) {
		if (gameStore != null) {
			gameStore.putString(key, value);
			// Flushing on every put writes each change to storage at once rather than batching
			// them.
			gameStore.flush();
		} else {
			// The value passed in is lost on this call; only a later call can write once opening
			// has succeeded.
			initGameStore();
		}
	}

	public String getString(String key, String defValue) {
		if (gameStore != null) {
			// The store hands back defValue when the key is absent, so the caller's default passes
			// through unchanged.
			defValue = gameStore.getString(key, defValue);
		} else {
			initGameStore();
		}
		return defValue;
	}

	public void setInteger(String key, int value) {
		if (gameStore != null) {
			gameStore.putInteger(key, value);
			gameStore.flush();
		} else {
			initGameStore();
		}
	}

	public int getInteger(String key, int defValue) {
		if (gameStore != null) {
			defValue = gameStore.getInteger(key, defValue);
		} else {
			initGameStore();
		}
		return defValue;
	}

	public void setLong(String key, long value) {
		if (gameStore != null) {
			gameStore.putLong(key, value);
			gameStore.flush();
		} else {
			initGameStore();
		}
	}

	public long getLong(String key, long defValue) {
		if (gameStore != null) {
			defValue = gameStore.getLong(key, defValue);
		} else {
			initGameStore();
		}
		return defValue;
	}

	public void setBoolean(String key, boolean value) {
		if (gameStore != null) {
			gameStore.putBoolean(key, value);
			gameStore.flush();
		} else {
			initGameStore();
		}
	}

	public boolean getBoolean(String key, boolean defValue) {
		if (gameStore != null) {
			defValue = gameStore.getBoolean(key, defValue);
		} else {
			initGameStore();
		}
		return defValue;
	}
	
	//**************************	SPECIFIC ITEMS	**************************

	public boolean isNotificationOn() {
		// Starts at false, the same as the default constant, so an unopened store and a missing
		// key both read as off.
		boolean result = false;
		if (gameStore != null) {
			result = gameStore.getBoolean(NOTIFICATION_SETTINGS, NOTIFICATION_SETTINGS_DEFAULT_VALUE);
		} else {
			initGameStore();
		}
		return result;
	}
	
	public boolean isSoundOn() {
		boolean result = false;
		if (gameStore != null) {
			result = gameStore.getBoolean(SOUND_SETTINGS, SOUNDS_SETTINGS_DEFAULT_VALUE);
		} else {
			initGameStore();
		}
		return result;
	}

	public boolean isPushServiceEnabled() {
		boolean result = PUSH_SETTINGS_DEFAULT_VALUE;
		if (gameStore != null) {
			result  = gameStore.getBoolean(PUSH_SETTINGS, PUSH_SETTINGS_DEFAULT_VALUE);
		} else {
			initGameStore();
		}
		return result;
	}
	
	
}
