/*
 * Implements GamesUtil on Parse and the Facebook Graph API. It signs up or logs in a Parse user
 * named by the app's unique user id, and falls back to an automatic local user when that fails or
 * the app launched offline. Achievements and properties live in per-user Parse objects that are
 * created on first write and saved in the background by saveParseObject. Facebook app requests are
 * sent, fetched and deleted through Graph requests. A/B tests pick a weighted random tag from the
 * newest ABTestObject and persist it through the app.
 */
package in.veltafen.games.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import in.veltafen.games.ABTestTagListener;
import in.veltafen.games.FBAppRequest;
import in.veltafen.games.FBFeedShareCallback;
import in.veltafen.games.FBRequestCallback;
import in.veltafen.games.FBRequestlistener;
import in.veltafen.games.GameUtilsInitCallback;
import in.veltafen.games.GamesUtil;
import in.veltafen.logger.SpiceLoggerAgent;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamesUtilImpl implements GamesUtil {
	
	private static final String APP_REQUEST_PARAM_DATA = "data";
	
	private static final String APP_REQUEST_PARAM_MSG = "message";
	
	private static final String APP_REUQEST_TYPE = "REQUEST_TYPE";
	
	protected static final String PARSEUSER_KEY_ACHIEVEMENTS = "ACHIEVEMENTS";
	
	protected static final String PARSEUSER_KEY_HIGHSCORE = "HIGHSCORE";
	
	protected static final String PARSEUSER_KEY_PROPERTIES = "PROPERTIES";
	
	private static final String USER_PASSWORD_PROPERTY = "USER_PASSWORD";
	
	
	/**
	 * On success the game user is refreshed from the server before loginCbk runs. On any failure
	 * an automatic local user named uniqueUserId takes over, so loginCbk is reached on both paths.
	 */
	private static void loginLocalUser(final String uniqueUserId,final GameUtilsInitCallback loginCbk){		
		ParseUser.logInInBackground(uniqueUserId, getUserPassword(), new LogInCallback() {
			@Override
			public void done(ParseUser parseUser, ParseException parseEx) {
				if((parseEx==null)&&(parseUser!=null)){
					ParseGamesUser.getCurrentGameUser().refreshUserFromRemote(loginCbk);
				} else{
					ParseUser.enableAutomaticUser();
					ParseUser.getCurrentUser().setUsername(uniqueUserId);
					loginCbk.done();
				}
			}
		});
	}
	
	// A random password made once and kept on this device, so that knowing the user id is not
	// enough to log in as that user.
	private static String getUserPassword(){
		// 130 random bits written in base 32 give at most 26 characters. Storing them at once
		// makes later sign-ups and logins send the same string.
		String password = GamesUtilApp.getApp().getStringProperty(USER_PASSWORD_PROPERTY);
		if(password == null){
			password = new BigInteger(130, new SecureRandom()).toString(32);
			GamesUtilApp.getApp().setStringProperty(USER_PASSWORD_PROPERTY, password);
		}
		return password;
	}
	
	/**
	 * A new user is signed up. If the server says the username is already taken, it logs in
	 * instead. Any other sign-up error leaves an automatic local user.
	 */
	private static void setUpNewUser(final ParseUser appUser,final String uniqueUserId,final boolean afterLogout,final GameUtilsInitCallback loginCbk){
		if(afterLogout){ //If user has logged out - ie Parse User was explicitly nulled
			loginLocalUser(uniqueUserId, loginCbk);
		} else{  //If New Game User
			appUser.setUsername(uniqueUserId);
			appUser.setPassword(getUserPassword());
			appUser.signUpInBackground(new SignUpCallback() {
				@Override
				public void done(ParseException e) {
					if (e == null) {//Successfully signed up new user
						loginCbk.done();
					} else {
						if(e.getMessage().indexOf("already taken") != -1 ){
							loginLocalUser(uniqueUserId, loginCbk);
						} else{//LocalUser without sign up
							ParseUser.enableAutomaticUser();
							ParseUser.getCurrentUser().setUsername(uniqueUserId);
							loginCbk.done();
						}
					}
				}
			});
		}
	}
	
	/**
	 * A blocking save runs on a lock-holding thread. If it fails, the object goes to
	 * saveEventually, which Parse retries later. Callbacks follow only a successful save, and a
	 * null object fires none.
	 */
	protected static void saveParseObject(final ParseObject obj,final ParseObjectSaveListener saveListsner){
		if(obj!=null){
			GamesUtilApp.runInBgWithLock(new Runnable() {
				@Override
				public void run() {
					try {
						obj.save();
						handleSaveCallback(obj, saveListsner);
					} catch (Exception e) {
						obj.saveEventually(new SaveCallback() {
							
							@Override
							public void done(ParseException error) {
								if(error==null){
									handleSaveCallback(obj, saveListsner);
								}
							}
						});
					}
				}
			});
		}
	}
	
	/**
	 * With no listener, a saved ParseUser calls done() on whichever of the game user's high score,
	 * achievement and properties objects exist.
	 */
	private static void handleSaveCallback(ParseObject obj,ParseObjectSaveListener saveListsner){
		if(saveListsner!=null){
			saveListsner.done();
		} else { // For Sign Up clear save called on user object
			if(obj instanceof ParseUser){
				HighScoreParseObject hsObj = ParseGamesUser.getCurrentGameUser().getHighScoreParseObject();
				AchievementParseObject achObj = ParseGamesUser.getCurrentGameUser().getAchievementParseObject();
				PropertiesParseObject propObj = ParseGamesUser.getCurrentGameUser().getPropertiesParseObject();
				if(hsObj!=null){
					hsObj.done();
				}
				if(achObj!=null){
					achObj.done();
				}
				if(propObj!=null){
					propObj.done();
				}
			}
		}
	}
	
	/**
	 * A cached user is reloaded locally. With no user but a network at launch, a new ParseUser is
	 * signed up. Offline, an automatic local user is created.
	 */
	public static void initialize(final GameUtilsInitCallback loginCbk,final String uniqueUserId,final boolean afterLogout){
		ParseUser parseUser = ParseUser.getCurrentUser();
		Log.d("SocialSDK: ", "Current User: " + parseUser);
		if(parseUser!=null){
			ParseGamesUser.refreshUserFromLocal(loginCbk);
		} else if(GamesUtilApp.getApp().isNetworkAvailable()){
			ParseUser newUser = new ParseUser();
			setUpNewUser(newUser, uniqueUserId, afterLogout, new GameUtilsInitCallback() {
				@Override
				public void done() {
					loginCbk.done();
				}
			});
		} else{ // Offline - fall back to an automatic local user
			ParseUser.enableAutomaticUser();
			ParseUser.getCurrentUser().setUsername(uniqueUserId);
			ParseGamesUser.refreshUserFromLocal(loginCbk);
		}
	}
	
	protected static void publishOnFBFeed(Activity activity,String link,String caption,String description,String picture,final FBFeedShareCallback requestCbk){
	}
	
	/**
	 * The data field holds a JSON string with REQUEST_TYPE set to requestName, which
	 * getFBApprequest reads back. Success is reported with a count of 1.
	 */
	protected static void sendFBRequest(Activity activity, final FBAppRequest fbApprequest, final FBRequestCallback requestCbk) {
		Bundle params = new Bundle();
		params.putString("message", fbApprequest.msg);
		try {
			params.putString("data", new JSONObject().put(APP_REUQEST_TYPE, fbApprequest.requestName).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GraphRequest(AccessToken.getCurrentAccessToken(), fbApprequest.friendId + "/apprequests", params, HttpMethod.POST,
				new GraphRequest.Callback() {
					@Override
					public void onCompleted(GraphResponse response) {
						if (response.getError() != null)
							requestCbk.failure(response.getError().getErrorMessage());
						else
							requestCbk.success(1);
					}
				}).executeAsync();
	}
	
	/**
	 * Returns null when data is absent, or when any field read throws JSONException. Callers skip
	 * those entries.
	 */
	private static FBAppRequest getFBApprequest(JSONObject graphObject,boolean notifCLicked) {
		if(graphObject.has("data")){
			try {
				JSONObject data = new JSONObject(graphObject.getString("data"));
				String reqType  = data.getString(APP_REUQEST_TYPE);
				JSONObject fromObject = graphObject.getJSONObject("from");
				String sender = fromObject.getString("name");
				String senderId = fromObject.getString("id");
				String msg = graphObject.getString("message");
				// Keeps the part before the first underscore, so 123_456 gives 123. deleteRequest
				// appends the user id again.
				String currRequestId = graphObject.getString("id").split("_")[0];
				FBAppRequest request = new FBAppRequest(reqType, msg, sender,senderId, currRequestId);
				if(notifCLicked){
					SpiceLoggerAgent.internalLogNotifClicked(reqType);
				}
				return request;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * The listener is always called, with an empty list when the response has no data array. A
	 * non-null requestIdParam logs a notification click for each parsed request.
	 */
	private static void fetchFBRequestData(final String requestIdParam,final FBRequestlistener listener) {
		new GraphRequest(AccessToken.getCurrentAccessToken(), "me/apprequests", null, HttpMethod.GET, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				List<FBAppRequest> requests = new ArrayList<FBAppRequest>();
				JSONArray data = response.getJSONObject() == null ? null : response.getJSONObject().optJSONArray("data");
				for (int i = 0; data != null && i < data.length(); i++) {
					FBAppRequest request = getFBApprequest(data.optJSONObject(i), requestIdParam != null);
					if (request != null)
						requests.add(request);
				}
				listener.onRequestreceived(requests);
			}
		}).executeAsync();
	}
	
	
	/**
	 * An empty id string is treated like null. The fetch runs later on the UI thread, so this
	 * returns before the listener fires.
	 */
	public static boolean checkForFBNotification(Activity ctx,final FBRequestlistener listener) {
		String requestIdStr = FacebookRequestListenerActivity.getFbRequestIds(); 
		boolean launchedFromFbNotifClick;
		if(((requestIdStr!=null)&&(requestIdStr.length()!=0))) { //Notification clicked
			launchedFromFbNotifClick = true;
		} else{
			launchedFromFbNotifClick = false;
			requestIdStr = null;
		}
		final String requestIdParam = requestIdStr;
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				fetchFBRequestData(requestIdParam,listener);
			}
		});
		return launchedFromFbNotifClick;
	}

	@Override
	public void deleteRequest(String inRequestId) {
		// Does nothing without a current token. The delete has no callback, so its failures are
		// not reported.
		AccessToken token = AccessToken.getCurrentAccessToken();
		if (token != null)
			new GraphRequest(token, inRequestId + "_" + token.getUserId(), null, HttpMethod.DELETE, null).executeAsync();
	}
	
	/**
	 * The first call creates and attaches an Achievements object, which then also acts as its own
	 * save listener.
	 */
	@Override
	public void earnAchievement(String name) {
		AchievementParseObject achObj = ParseGamesUser.getCurrentGameUser().getAchievementParseObject();
		if(achObj==null){
			achObj = new AchievementParseObject(new ParseObject("Achievements"));
			ParseGamesUser.getCurrentGameUser().setAchievementParseObject(achObj);
		}
		achObj.earnAchievement(name);
		saveParseObject(achObj.getParseObject(),achObj);
	}

	@Override
	public Hashtable<String, Integer> getAchievements() {
		Hashtable<String,Integer> ach = new Hashtable<String,Integer>();
		AchievementParseObject achObj = ParseGamesUser.getCurrentGameUser().getAchievementParseObject();
		if(achObj!=null){
			Vector<String> keys = achObj.keyVector();
			for(int i=0; i<keys.size();i++){
				ach.put(keys.get(i), achObj.getAchievement(keys.get(i)));
			}
		}
		return ach;
	}

	@Override
	public void setPropertyInt(String name, int val) {
		PropertiesParseObject props = ParseGamesUser.getCurrentGameUser().getPropertiesParseObject();
		if(props==null){
			props = new PropertiesParseObject(new ParseObject("Properties"));
			ParseGamesUser.getCurrentGameUser().setPropertiesParseObject(props);
		}
		props.setPropertyInt(name, val);
		saveParseObject(props.getParseObject(),props);
	}

	@Override
	public int getPropertyInt(String name) {
		PropertiesParseObject props = ParseGamesUser.getCurrentGameUser().getPropertiesParseObject();
		// Returns 0 until some property has been written.
		return ((props==null)?0:props.getPropertyInt(name));
	}

	@Override
	public void setPropertyString(String name, String val) {
		PropertiesParseObject props = ParseGamesUser.getCurrentGameUser().getPropertiesParseObject();
		if(props==null){
			props = new PropertiesParseObject(new ParseObject("Properties"));
			ParseGamesUser.getCurrentGameUser().setPropertiesParseObject(props);
		}
		props.setProperty(name, val);
		saveParseObject(props.getParseObject(),props);
	}

	@Override
	public String getPropertyString(String name) {
		PropertiesParseObject props = ParseGamesUser.getCurrentGameUser().getPropertiesParseObject();
		return ((props==null)?null:props.getProperty(name));
	}

	
	@Override
	public void appLaunched(Object mainActivity,final GameUtilsInitCallback loginCbk, final boolean abTest) {
		initialize(new GameUtilsInitCallback() {
			@Override
			public void done() {
				ParseInstallation.getCurrentInstallation().put("user", ParseUser.getCurrentUser());
				saveParseObject(ParseUser.getCurrentUser(), null);
				saveParseObject(ParseInstallation.getCurrentInstallation(), null);
				if(abTest && GamesUtilApp.getApp().isNetworkAvailable()){
					getAbTestTag(new ABTestTagListener() {
						@Override
						public void done() {
							loginCbk.done();
						}
					});
				} else{
					loginCbk.done();
				}
			}
		},GamesUtilApp.getApp().getUniqueUserId(),false);
	}
	
	private static boolean callBackCalled = false;
	
	/**
	 * Only a test with a VERSION above the stored one is fetched, so an assigned tag changes only
	 * when a newer test appears. CACHE_THEN_NETWORK may answer twice. A cache-miss error is
	 * ignored, and callBackCalled lets the listener run once.
	 */
	protected static void getAbTestTag(final ABTestTagListener listener){
		callBackCalled = false;
		if(!(GamesUtilApp.getApp().isNetworkAvailable())){
			listener.done();
			return;
		}
		int currentABVersion = GamesUtilApp.getApp().getIntProperty("CURRENT_AB_VERSION",0);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("ABTestObject");
		query.whereGreaterThan("VERSION", currentABVersion);
		query.orderByDescending("VERSION");
		query.setLimit(1);
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new FindCallback<ParseObject>() {
			
			@Override
			public void done(List<ParseObject> abObjects, ParseException e) {
				if((e==null)||(e.getMessage().indexOf("results not cached")==-1)){// Condition - if CACHE_THEN_NETWORK - maybe cache miss
					// An error, or no newer test, keeps the previous tag and props.
					if((e==null)&&(abObjects.size()==1)){
						setCurrentAbTagAndProps(abObjects.get(0));
					}
					if(!callBackCalled){
						callBackCalled = true;
						listener.done();
					}
				}
			}
		});
	}
	
	/**
	 * Draws a tag weighted by DIST. With A:30 and B:70 the bounds are 30 and 100, so a draw of 45
	 * picks B.
	 */
	private static void setCurrentAbTagAndProps(ParseObject abTagObject){
		try{
			final Vector<String> tags = new Vector<String>();
			final Vector<Integer> dists = new Vector<Integer>();
			JSONObject distObject = abTagObject.getJSONObject("DIST");
			Iterator<String> iter = distObject.keys();
			int cumulative = 0;
			while(iter.hasNext()){
				String tag = iter.next();
				int dist = distObject.getInt(tag);
				cumulative += dist;
				tags.add(tag);
				dists.add(cumulative);
			}
			Random rand = new Random(System.currentTimeMillis());
			// An empty or all-zero DIST makes nextInt throw before anything is stored, and the
			// catch ends the call.
			int distVal = rand.nextInt(cumulative);
			for(int i=0;i<dists.size();i++){
				if(distVal < dists.get(i)){
					int currentABVersion = abTagObject.getInt("VERSION");
					GamesUtilApp.getApp().setIntProperty("CURRENT_AB_VERSION", currentABVersion);
					String abTag = tags.get(i);
					String abProps = abTagObject.getString(abTag);
					GamesUtilApp.getApp().setAbTag(abTag);
					GamesUtilApp.getApp().setAbProps(abProps);
					break;
				}
			}
		}catch (Exception e){
			
		}
	}

	@Override
	public String getAbTagProps() {
		Log.d("SocialSDK: ","AB_TAG: " + GamesUtilApp.getApp().getAbTag() + ":" + GamesUtilApp.getApp().getIntProperty("CURRENT_AB_VERSION",0));
		return GamesUtilApp.getApp().getAbProps();
	}

}
