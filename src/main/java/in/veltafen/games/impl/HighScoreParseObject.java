package in.veltafen.games.impl;

import android.util.Log;

import com.parse.ParseObject;

import org.json.JSONObject;

/**
 * The user's HIGHSCORE object: one score per category ("LevelNumber_<n>"), tagged with the user's
 * Facebook id and name so friends' leaderboards can show it.
 */
public class HighScoreParseObject extends SocialSdkParseObject {

	protected final static String PARSE_CLASS_HIGHSCORE = "HighScore";

	protected final static String KEY_USER_ID = "UserId";

	public HighScoreParseObject(ParseObject obj) {
		super(obj);
	}

	protected HighScoreParseObject(JSONObject jsonObj) throws Exception {
		super(PARSE_CLASS_HIGHSCORE, jsonObj);
	}

	public void setUserId(String userFbId) {
		setStringObject(KEY_USER_ID, userFbId);
	}

	public void setUserName(String userName) {
		setStringObject("UserName", userName);
	}

	public String getUserId() {
		return getStringValue(KEY_USER_ID, null);
	}

	public String getUserName() {
		return getStringValue("UserName", null);
	}

	/**
	 * Kept locally at once, since the game reads the high score back straight after posting it.
	 */
	public void setHighScore(String category, int score) {
		setIntObject(category, score);
		saveState();
	}

	public int getHighScore(String category) {
		return getIntValue(category, 0);
	}

	@Override
	protected String getKey() {
		return PARSE_CLASS_HIGHSCORE;
	}

	public static HighScoreParseObject findLocalObject() {
		try {
			JSONObject localObject = getLocalStateObject(PARSE_CLASS_HIGHSCORE);
			return (localObject == null) ? null : new HighScoreParseObject(localObject);
		} catch (Exception e) {
			Log.e("SocialSDK: ", "Error in parsing localObject for " + PARSE_CLASS_HIGHSCORE, e);
			return null;
		}
	}

	@Override
	public HighScoreParseObject cloneObject() throws Exception {
		return new HighScoreParseObject(cloneLocalState());
	}
}
