package in.veltafen.games.impl;

import com.parse.ParseObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ParseObject together with a JSON copy of its fields. Setters write both; the copy is kept in the
 * local store under getKey() so the object can be rebuilt offline. Saves finish on background
 * threads, hence the locking.
 */
public abstract class SocialSdkParseObject implements ParseObjectSaveListener {

	private ParseObject parseObject;

	JSONObject localState;

	protected SocialSdkParseObject(ParseObject obj) {
		parseObject = obj;
		localState = new JSONObject();
		for (String key : obj.keySet()) {
			try {
				localState.put(key, obj.get(key));
			} catch (JSONException e) {
				// a value JSON cannot hold stays only on the ParseObject
			}
		}
	}

	/**
	 * Rebuilds an offline copy as a new ParseObject of the given class.
	 */
	protected SocialSdkParseObject(String parseClassName, JSONObject localState) throws Exception {
		this.localState = localState;
		parseObject = new ParseObject(parseClassName);
		Iterator<String> keys = localState.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			parseObject.put(key, localState.get(key));
		}
	}

	public ParseObject getParseObject() {
		return parseObject;
	}

	protected void setStringObject(String key, String value) {
		set(key, value);
	}

	protected void setIntObject(String key, int value) {
		set(key, value);
	}

	private synchronized void set(String key, Object value) {
		parseObject.put(key, value);
		try {
			localState.put(key, value);
		} catch (JSONException e) {
			// keys are never null here
		}
	}

	protected synchronized String getStringValue(String key, String defVal) {
		return localState.optString(key, defVal);
	}

	protected synchronized int getIntValue(String key, int defVal) {
		return localState.optInt(key, defVal);
	}

	protected synchronized void saveState() {
		GamesUtilApp.getApp().setStringProperty(getKey(), localState.toString());
	}

	protected synchronized JSONObject cloneLocalState() throws Exception {
		return new JSONObject(localState.toString());
	}

	/**
	 * The stored copy for key, or null when there is none.
	 */
	protected static JSONObject getLocalStateObject(String key) throws Exception {
		String state = GamesUtilApp.getApp().getStringProperty(key);
		return (state == null) ? null : new JSONObject(state);
	}

	protected abstract String getKey();

	public abstract SocialSdkParseObject cloneObject() throws Exception;

	/**
	 * The remote save has finished: the local copy is brought up to date.
	 */
	@Override
	public void done() {
		saveState();
	}
}
