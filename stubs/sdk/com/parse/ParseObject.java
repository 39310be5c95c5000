// Stand-in for the Parse SDK's ParseObject: an object of a Parse class in an in-memory store in this
// process (the game's server here). Saving assigns an objectId and adds the object to the store that
// ParseQuery and the user log-in search; a fetch finds its data already here.
package com.parse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParseObject {

	/** The server's store: every object saved so far, in order. Guarded by itself. */
	static final List<ParseObject> saved = new ArrayList<ParseObject>();

	final String className;
	private final Map<String, Object> values = new HashMap<String, Object>();
	private String objectId;

	public ParseObject(String className) {
		this.className = className;
	}

	public String getObjectId() {
		return objectId;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public Set<String> keySet() {
		return Collections.unmodifiableSet(values.keySet());
	}

	public ParseObject getParseObject(String key) {
		Object value = values.get(key);
		return value instanceof ParseObject ? (ParseObject) value : null;
	}

	public JSONObject getJSONObject(String key) {
		Object value = values.get(key);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : null;
	}

	public void save() throws ParseException {
		store();
	}

	public void saveEventually(final SaveCallback callback) {
		store();
		Parse.post(() -> callback.done(null));
	}

	/** The data lives in this object, so it is always available. */
	public boolean isDataAvailable() {
		return true;
	}

	@SuppressWarnings("unchecked")
	public <T extends ParseObject> void fetchIfNeededInBackground(final GetCallback<T> callback) {
		Parse.post(() -> callback.done((T) this, null));
	}

	void store() {
		synchronized (saved) {
			if (objectId == null) {
				objectId = String.format("obj%07d", saved.size() + 1);
				saved.add(this);
			}
		}
	}
}
