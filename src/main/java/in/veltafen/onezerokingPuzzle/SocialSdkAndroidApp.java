/*
 * Application subclass that stores itself in a static field for global access and installs
 * MultiDex when its base context is attached. It passes a PermanentStore over package-named
 * private preferences to GamesUtilApp and supplies that class with Facebook and Parse IDs from
 * string resources. The logger is set up with the same kind of store. On create it also logs the
 * app's signing key hashes.
 */
package in.veltafen.onezerokingPuzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.multidex.MultiDex;
import android.util.Base64;
import android.util.Log;

import in.veltafen.games.impl.GamesUtilApp;
import in.veltafen.logging.MISLogger;
import in.veltafen.onezerozeroone.R;
import in.veltafen.spice.game.mis.AndroidPlatformDependency;
import in.veltafen.spice.game.mis.PermanentStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SocialSdkAndroidApp extends GamesUtilApp {

    /**
     * Null until onCreate runs; getApp and getContext return it.
     */
    private static SocialSdkAndroidApp appInstance = null;

    @Override
    public void onCreate() {

        // Assigned before super.onCreate, so code run during base initialization can already reach
        // this instance through getApp or getContext.
        appInstance = this;
        super.onCreate(PermanentStore.getInstance(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE),
                getApplicationContext()));
        printHashKey();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public String getFbAppId() {
        return getString(R.string.FB_Id);
    }

    @Override
    public String getParseAppId() {
        return getString(R.string.parse_appid);
    }

    @Override
    public String getParseClientKey() {
        return getString(R.string.parse_clientid);
    }

    public Class<? extends Activity> getDefaultPushCallbackActivityClass() {
        return MainActivity.class;// this is the activity that will be started
        // after you tap the push notification
    }

    public static SocialSdkAndroidApp getApp() {

        return appInstance;
    }

    @Override
    public void initializeLogger() {
        MISLogger.init(new AndroidPlatformDependency(),
                PermanentStore.getInstance(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)
                        , getApplicationContext()));
    }


    /**
     * Logs the Base64 SHA digest of each signing signature at error level. A failed package lookup
     * or a missing algorithm is swallowed without any output.
     */
    @SuppressLint("NewApi")
    private void printHashKey() {

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName()
                    , PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Returns the same instance as getApp, typed as a Context.
     */
    public static Context getContext() {
        return appInstance;
    }
}
