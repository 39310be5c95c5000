/*
 * Wraps a Parse object of class DailyScoreObject that holds one user's score for one game date and
 * category. The local state is keyed as DailyScoreObject_<userId>_<date>_<category>.
 * findLocalObject rebuilds an instance from that stored JSON, and setDailyScore records the score
 * and calls saveState.
 */
package in.veltafen.games.impl;

import android.util.Log;

import com.parse.ParseObject;

import org.json.JSONObject;

public class DailyScoreParseObject extends SocialSdkParseObject {
	
	protected final static String PARSE_CLASS_DAILY = "DailyScoreObject";
	
	public DailyScoreParseObject(ParseObject dailyScoreObject) {
		super(dailyScoreObject);
	}
	
	public DailyScoreParseObject(String userId,String date,String category){
		super(new ParseObject(PARSE_CLASS_DAILY));
		setUserId(userId);
		setGameDate(date);
		setGameCat(category);
	}
	
	public void setUserId(String userId){
		super.setStringObject("ParseUserId", userId);
	}
	
	public void setGameDate(String date){
		super.setStringObject("GameDate", date);
	}
	
	public void setGameCat(String category){
		super.setStringObject("GameCategory", category);
	}
	
	/**
	 * saveState runs right after the score is set, so every score change is written to the local
	 * state.
	 */
	public void setDailyScore(int score){
		super.setIntObject("GameScore", score);
		this.saveState();
	}
	
	public int getScore(){
		return super.getIntValue("GameScore", 0);
	}
	
	public String getUserId(){
		return super.getStringValue("ParseUserId", null);
	}
	
	public String getGameDate(){
		return super.getStringValue("GameDate", null);
	}
	
	public String getGameCategory(){
		return super.getStringValue("GameCategory", null);
	}

	@Override
	protected String getKey() {
		// Must build the same string as findLocalObject. For user u1, date d and category c, both
		// give DailyScoreObject_u1_d_c. A null part appears as the text null.
		return getDailyScoreObjectKey(getUserId() + "_" + getGameDate() + "_" + getGameCategory());
	}
	
	/**
	 * Returns null when nothing is stored under the key, or when the stored JSON cannot be turned
	 * back into an object.
	 */
	public static DailyScoreParseObject findLocalObject(String userId,String date,String category){
		String objKey = getDailyScoreObjectKey(userId + "_" + date + "_" + category);
		try {
			JSONObject localObject = SocialSdkParseObject.getLocalStateObject(objKey);
			return (localObject == null) ? null : new DailyScoreParseObject(localObject);
		} catch (Exception e) {
			Log.e("SocialSDK: ", "Error in parsing localObject for " + objKey, e);
			return null;
		}
	}
	
	private static String getDailyScoreObjectKey(String objectId){
		return PARSE_CLASS_DAILY + "_" + objectId;
	}

	@Override
	public DailyScoreParseObject cloneObject() throws Exception {
		return new DailyScoreParseObject(cloneLocalState());
	}
	
	protected DailyScoreParseObject(JSONObject jsonObj) throws Exception {
		super(PARSE_CLASS_DAILY,jsonObj);		
	}

}
