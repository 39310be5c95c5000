/*
 * Serves as the Application base class, which must be started through onCreate(StoreInterface).
 * That method stores the instance for getApp, records whether a network was up at launch, and
 * initializes Parse with the ids from the subclass and ParseFacebookUtils. It also picks a user id
 * and then calls the subclass's initializeLogger. Key/value properties go to the given
 * StoreInterface, and A/B keys are prefixed with the app's version name.
 */
package in.veltafen.games.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;

import com.parse.Parse;
import com.parse.ParseFacebookUtils;

import in.veltafen.logger.StoreInterface;

import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class GamesUtilApp extends Application {
	
	/**
	 * Shared by every runInBgWithLock task, so those tasks never overlap.
	 */
	protected static Object SocialSDKActivityLock = new Object();
	
	private static GamesUtilApp inst = null;
	
	private String appVersion;
	
	/**
	 * Returns null until onCreate(StoreInterface) has run.
	 */
	protected static GamesUtilApp getApp(){
		return inst;
	}
	
	/**
	 * Each call starts a new thread. The tasks exclude one another but may run in any order.
	 */
	protected static void runInBgWithLock(final Runnable task){
		new Thread(){
			public void run(){
				synchronized (SocialSDKActivityLock) {
					task.run();
				}
			}
		}.start();
	}
	
	@Override
	public void onCreate() {
		// Throwing here forces startup through onCreate(StoreInterface), which is where store,
		// inst and Parse are set up.
		throw new RuntimeException("Method not allowed: Please use onCreate(StoreInterface, abtest) insetad.");
	}
	
	
	private StoreInterface store;
	public void onCreate(StoreInterface store){
		super.onCreate();
		System.out.println("GamesUtilApp.onCreate()--consytructor");
		appVersion = getAppVersion(this);
		this.store = store;
		// getApp works from here on, before Parse and the logger are initialized.
		inst = this;
        setNetworkState();
        getFbAppId();
        String parseAppId = getParseAppId();
        String parseClientKey = getParseClientKey();
        System.out.println("GamesUtilApp.onCreate()");
        Parse.initialize(new Parse.Configuration.Builder(this).applicationId(parseAppId).clientKey(parseClientKey).enableLocalDataStore().clientKey(null).server("https://parse.example:1337/app/").build());

        ParseFacebookUtils.initialize(this);
      
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		StringBuffer buf = new StringBuffer();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        // The user id is the first account name of type com.google that matches the email pattern.
        // Without one, it falls back to the Android ID.
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType("com.google");
        ArrayList<String> emailIds = new ArrayList<String>();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String possibleEmail = account.name;
                emailIds.add(possibleEmail);
                buf.append(possibleEmail+",");
            }
        }
        Log.d("SocialSdk", buf.toString());
        if(emailIds.size() > 0)
        	userId = emailIds.get(0);
        else
        	userId = deviceId;
        
        Log.d("SocialSdk", userId+"   "+deviceId);
        initializeLogger();
	}
	
	String deviceId;
	protected String getAndroidId(){
		return deviceId;
	}
	
	private String userId;
	protected String getUniqueUserId(){
		return userId;
	}
	
	private boolean networkConnectedWhileLaunch = false;
	
	/**
	 * Reflects only the state checked during onCreate, and is never refreshed later.
	 */
	public boolean isNetworkAvailable(){
		return networkConnectedWhileLaunch;
	}
	
	protected void setStringProperty(String key,String val){
		store.setString(key, val);
	}
	
	protected String getStringProperty(String key){
		return store.getString(key);
	}
	
	protected void setIntProperty(String key,int val){
		store.setInteger(key,val);
	}
	
	protected int getIntProperty(String key,int defVal){
		return store.getInteger(key,defVal);
	}
	
	
	private void setNetworkState(){
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		networkConnectedWhileLaunch = (activeNetInfo != null) && (activeNetInfo.isConnected());
	}
	
	public abstract String getFbAppId();
	
	public abstract String getParseAppId();
	
	public abstract String getParseClientKey();
	
	
	public abstract void initializeLogger();
	
	/**
	 * Falls back to "1.0" if the package info cannot be read.
	 */
	private String getAppVersion(Context appContext){
		String versionName = null;
		try {
			PackageManager	pkjMngr		= appContext.getPackageManager();
			String			name		= appContext.getPackageName();
			PackageInfo		pInfo		= pkjMngr.getPackageInfo(name, 0);
			versionName= pInfo.versionName;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	versionName = "1.0";
	    }
		return versionName;
	}
	
	public String getAbTag(){
		return store.getABTag();
	}
	
	/**
	 * Stored under <versionName>_AB_TAG, so each app version keeps its own tag.
	 */
	public void setAbTag(String val){
		setStringProperty(appVersion+"_AB_TAG",val);
	}
	
	/**
	 * Returns "{}" when no props have been stored for this version.
	 */
	public String getAbProps(){
		String props = getStringProperty(appVersion+"_AB_PROPS");
		if(props==null){
			props = "{}";
		}
		
		return props;
	}
	
	public void setAbProps(String props){
		setStringProperty(appVersion+"_AB_PROPS",props);
	}

}
