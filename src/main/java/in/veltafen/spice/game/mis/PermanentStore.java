/*
 * Persists integers, booleans and strings in one SharedPreferences as a process-wide singleton,
 * and derives an A/B tag keyed by the app's version name. getInstance builds the instance on its
 * first call; later calls return that instance and ignore their arguments. Each setter commits
 * before returning.
 */
package in.veltafen.spice.game.mis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import in.veltafen.logger.StoreInterface;

public class PermanentStore implements StoreInterface {
	private SharedPreferences pref;
	private String appVersion;
	private PermanentStore(SharedPreferences pref,Context appContext){
		this.pref=pref;
		// The version is read once here, so every getABTag key stays tied to the version current
		// at construction.
		appVersion=getAppVersion(appContext);
	}
	@Override
	public void setInteger(String key, int val) {
		SharedPreferences.Editor edit=pref.edit();
		edit.putInt(key, val);
		// commit() writes synchronously, so the value is persisted by the time the setter returns.
		edit.commit();
	}

	@Override
	public int getInteger(String key,int defVal) {
		return pref.getInt(key, defVal);
	}

	@Override
	public void setBoolean(String key, boolean val) {
		SharedPreferences.Editor edit=pref.edit();
		edit.putBoolean(key, val);
		edit.commit();
		
	}

	@Override
	public boolean getBoolean(String key,boolean defVal) {
		return pref.getBoolean(key, defVal);
	}
	
	private static PermanentStore instance=null;
	/**
	 * The first caller's pref and context are the ones kept for the life of the process.
	 */
	public static PermanentStore getInstance(SharedPreferences pref,Context appContext){
		if(instance==null){
			instance=new PermanentStore(pref,appContext);
		}
		return instance;
	}
	@Override
	public void setString(String key, String val) {
		SharedPreferences.Editor edit=pref.edit();
		edit.putString(key, val);
		edit.commit();
		
	}
	@Override
	public String getString(String key) {
		// A missing key returns null, which getABTag relies on to detect an unset tag.
		return pref.getString(key, null);
	}
	@Override
	public String getABTag(){
		// The key is the version name plus "_AB_TAG", e.g. "2.3_AB_TAG"; when nothing is stored
		// under it the tag is "DEFAULT", so each new version starts untagged until a value is
		// saved under its own key.
		String ABTag=getString(appVersion+"_AB_TAG");
		if(ABTag==null){
			ABTag="DEFAULT";
		}
		return ABTag;
	}
	private String getAppVersion(Context appContext){
		// Falls back to "1.0" when the lookup throws, matching
		// AndroidPlatformDependency.getVersionName.
		String version="1.0";
		try {
			
			PackageManager pkjMngr = appContext.getPackageManager();
			String packageName = appContext.getPackageName();
			
			PackageInfo pInfo = pkjMngr.getPackageInfo(packageName,
					0);
			
			version = pInfo.versionName;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}	
}
