/*
 * Wraps the user's named settings as fields of one SocialSdkParseObject kept locally under
 * "Properties". The setters change the ParseObject and the in-memory JSON copy, and the copy
 * reaches the store when saveState runs.
 */
package in.veltafen.games.impl;

import android.util.Log;

import com.parse.ParseObject;

import org.json.JSONObject;

/**
 * The user's PROPERTIES object: named int and string values synced to the cloud.
 */
public class PropertiesParseObject extends SocialSdkParseObject {

	protected final static String PARSE_CLASS_PROPERTIES = "Properties";

	public PropertiesParseObject(ParseObject obj) {
		super(obj);
	}

	protected PropertiesParseObject(JSONObject jsonObj) throws Exception {
		super(PARSE_CLASS_PROPERTIES, jsonObj);
	}

	public void setPropertyInt(String name, int val) {
		setIntObject(name, val);
	}

	public int getPropertyInt(String name) {
		// An unset name reads as 0, so a stored 0 and a missing value cannot be told apart.
		return getIntValue(name, 0);
	}

	public void setProperty(String name, String val) {
		setStringObject(name, val);
	}

	public String getProperty(String name) {
		// An unset name gives null.
		return getStringValue(name, null);
	}

	@Override
	protected String getKey() {
		return PARSE_CLASS_PROPERTIES;
	}

	public static PropertiesParseObject findLocalObject() {
		try {
			JSONObject localObject = getLocalStateObject(PARSE_CLASS_PROPERTIES);
			// No stored copy, or one that fails to parse and is logged, gives null.
			return (localObject == null) ? null : new PropertiesParseObject(localObject);
		} catch (Exception e) {
			Log.e("SocialSDK: ", "Error in parsing localObject for " + PARSE_CLASS_PROPERTIES, e);
			return null;
		}
	}

	@Override
	public PropertiesParseObject cloneObject() throws Exception {
		// Rebuilt from a JSON round-trip of the local state, so the clone shares neither the JSON
		// copy nor the ParseObject.
		return new PropertiesParseObject(cloneLocalState());
	}
}
