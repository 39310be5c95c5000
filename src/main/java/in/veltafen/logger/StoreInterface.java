package in.veltafen.logger;

/**
 * Synchronous key/value storage kept across launches. PermanentStore implements it.
 */
public interface StoreInterface {

	public void setInteger(String key, int val);

	public int getInteger(String key, int defVal);

	public void setBoolean(String key, boolean val);

	public boolean getBoolean(String key, boolean defVal);

	public void setString(String key, String val);

	/**
	 * Returns null when the key is absent.
	 */
	public String getString(String key);

	/**
	 * Returns "DEFAULT" when no tag is stored.
	 */
	public String getABTag();
}
