/*
 * Represents the signed-in player as one shared instance backed by ParseUser.getCurrentUser(),
 * covering Facebook login, profile name and id, the friends list, and three linked Parse objects
 * for achievements, high score and properties. Login starts at initiateFbLogin and goes through
 * initiateFbLoginInternal, then either a LoginButton callback or ParseFacebookUtils. makeMeRequest
 * then stores the Facebook id and name on the user before the caller's callback runs. Copies of
 * the device user's three objects are taken first so they can be moved onto a new or newly linked
 * Facebook account. The objects are cached per user id in a static table and mirrored as fields on
 * the Parse user.
 */
package in.veltafen.games.impl;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.parse.GetCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import in.veltafen.games.FriendsListListener;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.games.GameUserLogoutCallback;
import in.veltafen.games.GameUtilsInitCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseGamesUser implements GameUser
{
	/**
	 * Created lazily and set back to null after each login so the next getCurrentGameUser() call
	 * builds a fresh instance. Cached objects still survive, because userPropsTable is static and
	 * keyed by user id rather than by instance.
	 */
	private static ParseGamesUser gameUser;
	public static final String USER_PROP_KEY_PROFILE="profile";
	public static final int REQUEST_CODE_FBUTIL=11000;
	/**
	 * Keyed by getUserFBId(), so the same table can hold entries under a Facebook id, a Parse
	 * username, an object id, "Anonymous" or "Error".
	 */
	static Hashtable<String,ParseUserProps> userPropsTable=new Hashtable<String, ParseUserProps>();
	/**
	 * Counts finished fetches for refreshUserFromRemote. It is reset to zero at the start of each
	 * refresh.
	 */
	int refreshCounter=0;
	private ParseGamesUser()
	{ 
	}
	public static ParseGamesUser getCurrentGameUser()
	{
		if(gameUser==null)
		{
			gameUser=new ParseGamesUser();
		}
		return gameUser;
	}
	/**
	 * Returns null both for null input and when cloning throws; the exception is only logged.
	 * Callers cast the result to the concrete subtype.
	 */
	private static SocialSdkParseObject cloneObject(SocialSdkParseObject obj)
	{
		SocialSdkParseObject object=null;
		try
		{
		   if(obj!=null)
		   {
			   object=obj.cloneObject();
		   }
		}
		catch(Exception e)
		{
			Log.e("SocialSDK: ", "Error while cloning ", e);
		}
		return object;
	}
	/**
	 * On success, points the installation's "user" field at the current Parse user and saves both
	 * the installation and the user before calling cbk.done. These steps also run when user is
	 * null, which makeMeRequest passes after a failed profile read.
	 */
	public static void initiateFbLogin(final Activity activity,final View view,final CallbackManager callbackManager,final GameUserLoginCallBack cbk)
	{
		Log.d("SocialSDK: ", "ParseGamesUser.initiateFbLogin()");
		initiateFbLoginInternal(activity, view, callbackManager, new GameUserLoginCallBack() {
			
			@Override
			public void done(GameUser user) {
				Log.d("SocialSDK: ", "ParseGamesUser.initiateFbLogin()--->GameUserLoginCallBack.done(GameUser user) -->user :"+ (user==null?"null":user.toString()));
				ParseInstallation.getCurrentInstallation().put("user", ParseUser.getCurrentUser());
				Log.d("SocialSDK: ", "ParseGamesUser.initiateFbLogin()--->GameUserLoginCallBack.done(GameUser user) .... putting user object reference in ParseInstallation object");
				GamesUtilImpl.saveParseObject(ParseInstallation.getCurrentInstallation(), null);
				Log.d("SocialSDK: ", "ParseGamesUser.initiateFbLogin()--->GameUserLoginCallBack.done(GameUser user) .... saving  ParseInstallation object");
				GamesUtilImpl.saveParseObject(ParseUser.getCurrentUser(), null);
				Log.d("SocialSDK: ", "ParseGamesUser.initiateFbLogin()--->GameUserLoginCallBack.done(GameUser user) .... saving  user object");
				cbk.done(user);
			}
			
			@Override
			public void cancelled() {
				cbk.cancelled();
			}
		});
	}
	/**
	 * Returns at once if the current Parse user is already linked to Facebook. Otherwise it tries
	 * the LoginButton route, and falls back to ParseFacebookUtils when loginFacebook returns
	 * false.
	 */
	public static void initiateFbLoginInternal(final Activity activity,final View view,final CallbackManager callbackManager,final GameUserLoginCallBack cbk)
	{
		Log.d("SocialSDK: ", "ParseGameUser.initiateFbLoginInternal()");
		if(ParseFacebookUtils.isLinked(ParseUser.getCurrentUser()))
		{
			Log.d("SocialSDK: ", "ParseGameUser.initiateFbLoginInternal()---->user already logged in to facebook");
			cbk.done(getCurrentGameUser());
		} 
		else
		{
			Log.d("SocialSDK: ", "ParseGameUser.initiateFbLoginInternal()----> user not already logged in---> getting current parse data (based on device id)");
			// Copies are taken before login because login changes the current Parse user and
			// resets gameUser, so later getters would read the new user's objects instead of the
			// device user's.
			final AchievementParseObject prop_ach=(AchievementParseObject)cloneObject(getCurrentGameUser().getAchievementParseObject());
			final PropertiesParseObject prop_props=(PropertiesParseObject)cloneObject(getCurrentGameUser().getPropertiesParseObject());
			final HighScoreParseObject prop_highScore=(HighScoreParseObject)cloneObject(getCurrentGameUser().getHighScoreParseObject());
			if(!loginFacebook(activity,view,callbackManager,cbk,prop_ach,prop_props,prop_highScore))
			{
				ParseFacebookUtils.logInWithReadPermissionsInBackground(activity, Arrays.asList("public_profile", "user_friends", "read_custom_friendlists"), new LogInCallback() {
					@Override
					public void done(ParseUser user, ParseException err) {
						// A null user is reported as a cancel; err is not inspected.
						if (user == null) {
							Log.d("SocialSdk", "ParseGameUser.initiateFbLoginInternal()---->ParseException while logging to facebook : user is null");
							cbk.cancelled();
						} else if (user.isNew()) {
							Log.d("SocialSDK: ", "ParseGameUser.initiateFbLoginInternal()---->user.isNew() is true");
							gameUser=null; // refresh Gameuser based on user object
							if(prop_ach!=null)
							{
								Log.d("SocialSDK: ", "ParseGameUser.initiateFbLoginInternal()---->setting AchievementParseObject");
								getCurrentGameUser().setAchievementParseObject(prop_ach);
							}
							if(prop_props!=null)
							{
								getCurrentGameUser().setPropertiesParseObject(prop_props);
							}
							makeMeRequest(cbk,prop_highScore);
						} else {
							// An existing account first fetches its remote objects. It is treated
							// like a new one only when its profile yields no Facebook id.
							gameUser=null; // refresh Gameuser based on user object
							getCurrentGameUser().refreshUserFromRemote(new GameUtilsInitCallback() {
								
								@Override
								public void done() {
									Log.d("SocialSdk", "Refreshing user from remote done");
									// getUserFBId() returns "Error" when a valid token exists but
									// the profile field is missing or has no facebookId, meaning
									// no profile was ever stored for this account.
									if(!getCurrentGameUser().getUserFBId().equals("Error"))
									{
										cbk.done(getCurrentGameUser());
									}
									else
									{
										if(prop_ach!=null)
										{
											getCurrentGameUser().setAchievementParseObject(prop_ach);
										}
										if(prop_props!=null)
										{
											getCurrentGameUser().setPropertiesParseObject(prop_props);
										}
										makeMeRequest(cbk,prop_highScore);
									}
								}
							});
						}
					}
				});
			}
		}	
	}
	/**
	 * Returns true only when view is a LoginButton and callbackManager is non-null. In that case
	 * it just registers a callback, and login proceeds later through the button and
	 * callbackManager. False tells the caller to log in through ParseFacebookUtils.
	 */
	private static boolean  loginFacebook(final Activity activity,final View view,final CallbackManager callbackManager,final GameUserLoginCallBack cbk,final AchievementParseObject prop_ach,final PropertiesParseObject prop_props,final HighScoreParseObject prop_highScore)
	{
		boolean result=true;
		if(view instanceof LoginButton && callbackManager!=null)
		{
			LoginButton loginButton=LoginButton.class.cast(view);
			// This route asks for two read permissions, while the ParseFacebookUtils route asks
			// for three.
			loginButton.setReadPermissions(Arrays.asList("public_profile", "user_friends"));
			loginButton.registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
				
				@Override
				public void onSuccess(LoginResult loginResult)
				{
					   final ParseUser user=ParseUser.getCurrentUser();
					   // With no current Parse user, onSuccess does nothing and cbk is never
					   // called.
					   if(user!=null)
					   {
						   if(!ParseFacebookUtils.isLinked(user))
						   {
							   // Links the token to the existing device user instead of switching
							   // users, so that user's objects stay attached. Success is judged by
							   // isLinked afterwards, and ex is not read.
							   ParseFacebookUtils.linkInBackground(user, loginResult.getAccessToken(), new SaveCallback() {
								   
								   @Override
								   public void done(ParseException ex) {
									   ParseUser user=ParseUser.getCurrentUser();
									   if(ParseFacebookUtils.isLinked(user))
									   {
										   gameUser=null; // refresh Gameuser based on user object
										   if(prop_ach!=null)
										   {
											   getCurrentGameUser().setAchievementParseObject(prop_ach);
										   }
										   if(prop_props!=null)
										   {
											   getCurrentGameUser().setPropertiesParseObject(prop_props);
										   }
										   makeMeRequest(cbk,prop_highScore);
									   }
									   else
									   {
										   cbk.cancelled();
									   }
								   }
							   });
						   }
						   else
						   {
							   // Same handling as an existing account in initiateFbLoginInternal:
							   // refresh remote objects, then fall back to the copies and a
							   // profile request if no Facebook id is found.
							   gameUser=null; // refresh Gameuser based on user object
							   getCurrentGameUser().refreshUserFromRemote(new GameUtilsInitCallback() {
								
								@Override
								public void done() {
									if(!getCurrentGameUser().getUserFBId().equals("Error"))
									{
										cbk.done(getCurrentGameUser());
									}
									else
									{
										if(prop_ach!=null)
										{
											getCurrentGameUser().setAchievementParseObject(prop_ach);
										}
										if(prop_props!=null)
										{
											getCurrentGameUser().setPropertiesParseObject(prop_props);
										}
										makeMeRequest(cbk,prop_highScore);
									}
								}
							});
						   }
					   }

				}
				
				@Override
				public void onCancel() {
					cbk.cancelled();
				}
				
				@Override
				public void onError(FacebookException exception) {
					if(cbk!=null)
					{
						cbk.cancelled();
					}
				}
			});
		}
		else
		{
			result=false;
		}
		return result;
	}
	/**
	 * Requests /me with the current access token and copies "id" and "name" into a JSON object
	 * stored under the profile key. For example, {"id":"123","name":"Ann"} becomes
	 * {"facebookId":"123","name":"Ann"}, and getUserFBId() then returns "123" while the token is
	 * valid. If either field is absent, cbk.done(null) runs.
	 */
	private static void makeMeRequest(final GameUserLoginCallBack cbk,final HighScoreParseObject gameScore)
	{
		GraphRequest.GraphJSONObjectCallback callback=new GraphRequest.GraphJSONObjectCallback(){

			@Override
			public void onCompleted(JSONObject jsonObject, GraphResponse response)
			{	
				if(jsonObject!=null)
				{
					JSONObject userProfile=new JSONObject();
		        	try {
		        		userProfile.put("facebookId", jsonObject.get("id"));
		        		userProfile.put("name", jsonObject.get("name"));
		        		ParseUser.getCurrentUser().put(USER_PROP_KEY_PROFILE, userProfile);
		        	} catch (Exception e) {
		        		cbk.done(null);
		        		return;
		        	} 
		        	// Stamped only after the profile is put, since getUserFBId() and getUserName()
		        	// read that profile field.
		        	if(gameScore!=null)
		        	{
		        		gameScore.setUserId(getCurrentGameUser().getUserFBId());
		        		gameScore.setUserName(getCurrentGameUser().getUserName());
		        		getCurrentGameUser().setHighScoreParseObject(gameScore);
		        	}
		        	//  saving user object with profile
		        	GamesUtilImpl.saveParseObject(ParseUser.getCurrentUser(), null);
		   			cbk.done(getCurrentGameUser());
				}
				else if(response.getError()!=null)
				{
					cbk.done(null);
				}
			}
		};	
		GraphRequest graphRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), callback);
		graphRequest.executeAsync();
	}
	/**
	 * Loads each object from the local store, and only the ones found replace the current entries.
	 * The callback runs synchronously before the method returns.
	 */
	public static void refreshUserFromLocal(GameUtilsInitCallback loginCbk)
	{
		final HighScoreParseObject hs=HighScoreParseObject.findLocalObject();
		final AchievementParseObject achObj=AchievementParseObject.findLocalObject();
		final PropertiesParseObject propObj=PropertiesParseObject.findLocalObject();
		if(hs!=null){
			getCurrentGameUser().setHighScoreParseObject(hs);
		}
		if(achObj!=null)
		{
			getCurrentGameUser().setAchievementParseObject(achObj);
		}
		if(propObj!=null)
		{
			getCurrentGameUser().setPropertiesParseObject(propObj);
		}
		loginCbk.done();
		Log.d("SocialSDK: ", "Refresh: 3 Objects syncehd from local");
	}
	@Override
	public boolean isUserFbConnected() {
		// Connected means a current, unexpired Facebook token exists; the Parse link state is not
		// checked.
		AccessToken accessToken=AccessToken.getCurrentAccessToken();
		return accessToken!=null && !accessToken.isExpired()?true:false;
	}
	@Override
	public String getUserName() {
		String userName;
		if(this.isUserFbConnected())
		{
			JSONObject profileObj=ParseUser.getCurrentUser().getJSONObject(USER_PROP_KEY_PROFILE);
	    	if(profileObj!=null)
	    	{
	    		try
	    		{
	    			userName=profileObj.getString("name");
	    		}
	    		catch(Exception x)
	    		{
	    			System.err.println("ERROR in parsing fb-user-name from profile jsonobject");
	    			userName="Error";
	    		}
	    	}
	    	else
	    	{
	    		userName="Error";
	    	}	
		}
		else
		{
			userName="Anonymous";
		}
		return userName;
	}
	@Override
	public String getUserFBId() {
		String userFbId;
		if(this.isUserFbConnected())
		{
			JSONObject profileObj=ParseUser.getCurrentUser().getJSONObject(USER_PROP_KEY_PROFILE);
	    	if(profileObj!=null)
	    	{
	    		try
	    		{
	    			userFbId=profileObj.getString("facebookId");
	    		}
	    		catch(Exception x)
	    		{
	    			System.err.println("ERROR in parsing fb-user-id from profile jsonobject");
	    			userFbId="Error";
	    		}
	    	}
	    	else
	    	{
	    		userFbId="Error";
	    	}
		}
		else
		{
			userFbId=null;
			if(ParseUser.getCurrentUser()!=null)
			{
				userFbId=ParseUser.getCurrentUser().getUsername();
				if(userFbId==null)
				{
					userFbId=ParseUser.getCurrentUser().getObjectId();
				}
			}
			if(userFbId==null)
			{
				userFbId="Anonymous";
			}
		}
		return userFbId;
	}

	@Override
	public List<String> getFriendsFBIds() {
		String users=this.getPropertyString("FRIENDS_LIST");
		ArrayList<String> friendList;
		if(users!=null)
		{
			 friendList=new ArrayList<String>();
			 String[] userArr=users.split(",");
			 for(int i=0;i<userArr.length;i++)
			 {
				 friendList.add(userArr[i]);
			 }
		}
		else
		{
			friendList=null;
		}
		return friendList;
	}
	/**
	 * On success it stores comma-joined ids and an uppercased name pack. For example, Ann (id 1)
	 * and Bob (id 2) give FRIENDS_LIST "1,2" and FRIENDS_FB_PACK "ANN::FRIEND'S NAME,BOB::FRIEND'S
	 * NAME", the gender field always being empty. On error it reports false and stores nothing.
	 */
	private void makeMyFriendsRequest(final FriendsListListener cbk)
	{
		System.out.println("ParseGamesUser.onCompleted");
		GraphRequest.GraphJSONArrayCallback callback=new  GraphRequest.GraphJSONArrayCallback() {
			@Override
			public void onCompleted(JSONArray jsonArray, GraphResponse response)
			{
				FacebookRequestError error=response.getError();
					if(error==null) 
					{
						StringBuffer friends=new StringBuffer();
						StringBuffer fbPack=new StringBuffer();
						System.out.println("ParseGamesUser.onCompleted"+jsonArray.length());
						for(int i=0;i<jsonArray.length();i++)
						{
							try 
							{
								JSONObject user=jsonArray.getJSONObject(i);
								String name = user.getString("name");
								friends.append(user.getString("id"));
								String gender = "" ;
								fbPack.append(name + ":" + gender + ":" +  "friend's name" );
								if(i!=jsonArray.length()-1)
								{
									friends.append(",");
									fbPack.append(",");
								}
							}
							catch(Exception e)
							{
								// entries that can't be read are skipped
							}
						}
						ParseGamesUser.this.setPropertyString("FRIENDS_LIST", friends.toString());
						ParseGamesUser.this.setPropertyString("FRIENDS_FB_PACK", fbPack.toString().toUpperCase());
						cbk.done(true);
					}
					else
					{
						System.err.println("Error in fetching friends: "+error.getErrorMessage());
						cbk.done(false);
					}
			}
		};
		GraphRequest graphRequest = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), callback);
		graphRequest.executeAsync();
	}
	@Override
	public void fetchFriendsList(FriendsListListener cbk) {
		makeMyFriendsRequest(cbk);
	}
	/**
	 * After Parse logout it reinitializes GamesUtilImpl with the Android id, then reports success
	 * and points the installation at whatever user is current after initialization. cbk.done(true)
	 * runs before the installation save is started.
	 */
	@Override
	public void logoutFacebookUser(final GameUserLogoutCallback cbk) {
		Log.d("SocialSDK: ", "Before Success logout"+ParseUser.getCurrentUser().getObjectId());
		ParseUser.logOut();
		GamesUtilImpl.initialize(new GameUtilsInitCallback() {
			
			@Override
			public void done() {
				cbk.done(true);
				ParseInstallation.getCurrentInstallation().put("user", ParseUser.getCurrentUser());
				GamesUtilImpl.saveParseObject(ParseInstallation.getCurrentInstallation(), null);
				Log.d("SocialSDK: ", "Success logout"+ParseUser.getCurrentUser().getObjectId());
			}
		}, GamesUtilApp.getApp().getAndroidId(), true);
	}
	/**
	 * Delegates to the property store of the games util held by GamesSDKImpl.
	 */
	private void setPropertyString(String key,String val)
	{
		GamesSDKImpl.getGamesSdk().getGamesUtil().setPropertyString(key, val);
	}
	private String getPropertyString(String key)
	{
		return GamesSDKImpl.getGamesSdk().getGamesUtil().getPropertyString(key);
	}
	/**
	 * Looks up the entry for the current user id and creates an empty one on first use.
	 * getUserFBId() is evaluated for the lookup and again for the insert.
	 */
	private ParseUserProps getUserProps()
	{
		ParseUserProps userProp=userPropsTable.get(getCurrentGameUser().getUserFBId());
		if(userProp==null)
		{
			userProp=new ParseUserProps();
			userPropsTable.put(getCurrentGameUser().getUserFBId(),userProp);
		}
		return userProp;
	}
	/**
	 * Wraps the user's ACHIEVEMENTS pointer on first access and returns null if the user has none.
	 * Once set, the cached wrapper is returned even if the user's field later changes.
	 */
	public AchievementParseObject getAchievementParseObject() {
		if(this.getUserProps().achObj==null)
		{
			ParseObject parseObject=ParseUser.getCurrentUser().getParseObject("ACHIEVEMENTS");
			if(parseObject!=null)
			{
				this.getUserProps().achObj=new AchievementParseObject(parseObject);
			}
		}
		return this.getUserProps().achObj;
	}
	/**
	 * Writes both the cache and the user's field but does not save the user. parseObj must be
	 * non-null, since getParseObject() is called on it.
	 */
	public void setAchievementParseObject(AchievementParseObject parseObj) 
	{
		this.getUserProps().achObj=parseObj;
		ParseUser.getCurrentUser().put("ACHIEVEMENTS",parseObj.getParseObject());
	}
	/**
	 * Same lazy wrapping as achievements, using the user's HIGHSCORE field.
	 */
	public HighScoreParseObject getHighScoreParseObject()
	{
		if(this.getUserProps().hsObj==null)
		{
			ParseObject parseObject=ParseUser.getCurrentUser().getParseObject("HIGHSCORE");
			if(parseObject!=null)
			{
				this.getUserProps().hsObj=new HighScoreParseObject(parseObject);
			}
		}
		return this.getUserProps().hsObj;
	}
	/**
	 * Like the other setters, this updates cache and user field without saving.
	 */
	public void setHighScoreParseObject(HighScoreParseObject parseObj)
	{
		this.getUserProps().hsObj=parseObj;
		ParseUser.getCurrentUser().put("HIGHSCORE",parseObj.getParseObject());
	}
	/**
	 * Same lazy wrapping, using the user's PROPERTIES field.
	 */
	public PropertiesParseObject getPropertiesParseObject() {
		if(this.getUserProps().propObj==null)
		{
			ParseObject parseObject=ParseUser.getCurrentUser().getParseObject("PROPERTIES");
			if(parseObject!=null)
			{
				this.getUserProps().propObj=new PropertiesParseObject(parseObject);
			}
		}
		return this.getUserProps().propObj;
	}
	public void setPropertiesParseObject(PropertiesParseObject parseObj) {
		this.getUserProps().propObj=parseObj;
		ParseUser.getCurrentUser().put("PROPERTIES",parseObj.getParseObject());
	}

	/**
	 * Starts three fetches that share refreshCounter. loginCbk runs once the count reaches three,
	 * and missing pointers count immediately. If all three are null, loginCbk runs before this
	 * method returns.
	 */
	public void refreshUserFromRemote(GameUtilsInitCallback loginCbk) {
		refreshCounter=0;
		ParseObject aObj=ParseUser.getCurrentUser().getParseObject("ACHIEVEMENTS");
		ParseObject hObj=ParseUser.getCurrentUser().getParseObject("HIGHSCORE");
		ParseObject pObj=ParseUser.getCurrentUser().getParseObject("PROPERTIES");
		fetchUserProp(aObj, loginCbk, 3);
		fetchUserProp(hObj, loginCbk, 3);
		fetchUserProp(pObj, loginCbk, 3);
	}

	private void fetchUserProp(ParseObject pObj,final GameUtilsInitCallback loginCbk,final int totalCount)
	{
		if(pObj==null)
		{
			if(this.incrementRefeshCounter()==totalCount)
			{
				Log.d("SocialSDK: ", "Refresh: "+totalCount+" Objects syncehd from remote");
				loginCbk.done();
			}
		}
		else
		{
			Log.d("SocialSDK: ", "Refresh: "+!pObj.isDataAvailable());
			// Fetch errors are ignored; each callback still counts toward the total, so loginCbk
			// runs even when a fetch fails.
			pObj.fetchIfNeededInBackground(new GetCallback<ParseObject>(){
				
				@Override
				public void done(ParseObject object,ParseException exception)
				{
					if(ParseGamesUser.this.incrementRefeshCounter()==totalCount)
					{
						Log.d("SocialSDK: ", "Refresh: "+totalCount+" Objects syncehd from remote");
						loginCbk.done();
					}
				}
			});
		}
	}
	public int incrementRefeshCounter()
	{
		// Fetch callbacks may arrive on other threads, so the increment and the count that the
		// caller compares are taken under this lock.
		synchronized(this)
		{
			return ++refreshCounter;
		}
	}
	/**
	 * Per-user holder; each field stays null until a getter finds a linked object or a setter
	 * assigns one.
	 */
	class ParseUserProps
	{
		AchievementParseObject achObj;
		HighScoreParseObject hsObj;
		PropertiesParseObject propObj;
	}
}
