/*
 * Keeps achievement counts as int fields of a SocialSdkParseObject, so each count sits both on the
 * ParseObject and in the JSON copy stored locally under "Achievements".
 */
package in.veltafen.games.impl;

import android.util.Log;

import com.parse.ParseObject;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

/**
 * The user's ACHIEVEMENTS object: each achievement name maps to the number of times it was earned.
 */
public class AchievementParseObject extends SocialSdkParseObject {

	protected final static String PARSE_CLASS_ACHIEVEMENTS = "Achievements";

	public AchievementParseObject(ParseObject obj) {
		super(obj);
	}

	protected AchievementParseObject(JSONObject jsonObj) throws Exception {
		super(PARSE_CLASS_ACHIEVEMENTS, jsonObj);
	}

	public void earnAchievement(String name) {
		// A name never earned reads as 0, so the first call stores 1; the change stays in memory
		// until saveState runs, as done() does after a remote save.
		setIntObject(name, getAchievement(name) + 1);
	}

	public int getAchievement(String name) {
		return getIntValue(name, 0);
	}

	public synchronized Vector<String> keyVector() {
		// Collects every field name in the local JSON copy, taken under the object's lock so a
		// concurrent set cannot change it mid-iteration.
		Vector<String> keys = new Vector<String>();
		Iterator<String> iter = localState.keys();
		while (iter.hasNext()) {
			keys.add(iter.next());
		}
		return keys;
	}

	@Override
	protected String getKey() {
		return PARSE_CLASS_ACHIEVEMENTS;
	}

	public static AchievementParseObject findLocalObject() {
		try {
			JSONObject localObject = getLocalStateObject(PARSE_CLASS_ACHIEVEMENTS);
			// No stored copy gives null, and a copy that fails to parse is logged and also gives
			// null.
			return (localObject == null) ? null : new AchievementParseObject(localObject);
		} catch (Exception e) {
			Log.e("SocialSDK: ", "Error in parsing localObject for " + PARSE_CLASS_ACHIEVEMENTS, e);
			return null;
		}
	}

	@Override
	public AchievementParseObject cloneObject() throws Exception {
		// The JSON round-trip gives an independent copy, and the constructor wraps it in a
		// brand-new ParseObject rather than sharing this one.
		return new AchievementParseObject(cloneLocalState());
	}
}
