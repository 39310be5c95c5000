/*
 * Android activity that connects platform services to the game object: network state, analytics
 * events through Referrer, Facebook login and link sharing through a FacebookHelper, video ads, a
 * stored notification preference and the ad configuration. onCreate uses game right after
 * super.onCreate, so game must be non-null by then; initializeGame is where it is created and its
 * feature flags set. Facebook login and share results come back through onActivityResult, which
 * forwards them to the shared CallbackManager. Those results are reported to the callback objects
 * kept in fields at the time they arrive.
 */
package in.veltafen.onezerokingPuzzle;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.spice_referrer.Referrer;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import in.veltafen.VideoAdsMediation.VideoADS;
import in.veltafen.facebook.FacebookHelper;
import in.veltafen.gamename.game.DemoSpiceGame;
import in.veltafen.onezerozeroone.R;
import in.veltafen.sdk.Interfaces.GoogleAnalytics;
import in.veltafen.spice.blockpuzzle.superClasses.BaseActivity;
import in.veltafen.utils.NotifStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    /**
     * One CallbackManager shared by the login and share callbacks; onActivityResult must forward
     * to it or neither fires.
     */
    private CallbackManager callBack;
    /**
     * Holds the callback from the most recent login call; each login replaces it, and the login
     * result is reported only to the one stored when the result arrives.
     */
    private FacebookHelper.LogInCall faceBookLogInCall;
    private FacebookHelper.LogOutCall faceBookLogOutCall;
    /**
     * Created once in onCreate and reused by every share request.
     */
    ShareDialog shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Network availability is read once, at creation; later connectivity changes are not
        // reported here.
        game.setNetworkIsAvailable(isNetworkAvailable());

        // Starts Referrer with the tracking ID from string resources and this class's simple name.
        Referrer.getInstance().onCreate(getApplication(), getString(R.string.ga_trackingId), getClass().getSimpleName());

        // Each analytics method forwards to logCustomEvent with a fixed category (WIN, LOSE, QUIT
        // or START) and the game's string as the label.
        game.setGoogleAnalyitcs(new GoogleAnalytics() {
            @Override
            public void logWinEvent(String winEvent) {
                Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "WIN", winEvent);
            }

            @Override
            public void logLoseEvent(String loseEvent) {
                Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "LOSE", loseEvent);
            }

            @Override
            public void logQuitEvent(String quitEvent) {
                Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "QUIT", quitEvent);
            }

            @Override
            public void logStartEvent(String startEvent) {
                Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "START", startEvent);
            }


        });

        //FaceBook Configuration ....
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Created after sdkInitialize above, which must come before the Facebook objects here are
        // used.
        callBack =CallbackManager.Factory.create();
        shareDialog = new ShareDialog(MainActivity.this);



        // Login success reports done(true); cancel and error both report done(false). If no login
        // callback is stored, the outcome is only logged.
        LoginManager.getInstance().registerCallback(callBack, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("Facebook Login", "facebook is login success");
                if (faceBookLogInCall != null) {
                    faceBookLogInCall.done(true);
                }
            }

            @Override
            public void onCancel() {
                Log.d("Facebook Login", "facebook is cancel 1111");
                if (faceBookLogInCall != null) {
                    faceBookLogInCall.done(false);
                }
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("Facebook Login", "facebook is error");
                if (faceBookLogInCall != null) {
                    faceBookLogInCall.done(false);
                }
            }
        });


        game.setFaceBookHelper(new FacebookHelper() {
            @Override
            public boolean isLogin() {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // Counts as logged in only with a current token that has not expired; no token
                // means false.
                return accessToken != null && !accessToken.isExpired();
            }

            @Override
            public void login(LogInCall logInCall) {
                faceBookLogInCall = logInCall;
                // The outcome arrives later through onActivityResult, callBack and the login
                // callback registered above.
                LoginManager.getInstance().logInWithReadPermissions(MainActivity.this, Arrays.asList("public_profile", "user_friends"));
            }

            @Override
            public void logout(LogOutCall logOutCall) {
                faceBookLogOutCall = logOutCall;
                // logOut completes at once, so the logout callback is told true immediately after
                // it.
                LoginManager.getInstance().logOut();
                if (faceBookLogOutCall != null) {
                    faceBookLogOutCall.done(true);
                }
            }

            @Override
            public void post(PostCall postCall) {
                    // Despite the method name, this shares a link, not an image.
                    sharePhotoToFacebook(postCall);
            }
        });

        try {
            // For each signing certificate, computes a SHA digest, Base64-encodes it and writes it
            // to both logcat and stdout. Any exception is printed and ignored.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // digest() resets the digest, so compute the hash once for both outputs
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyHash);
                System.out.println("Hash Key " + keyHash);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when there is no active network and when the active one is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public static Uri ResourceToUri(Context context, int resID) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getResources().getResourcePackageName(resID)
                + '/' + context.getResources().getResourceTypeName(resID) + '/' + context.getResources().getResourceEntryName(resID));
    }

    private void sharePhotoToFacebook(FacebookHelper.PostCall postCall) {

        // If the dialog cannot show link content, the caller is told false at once and nothing is
        // shown.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("Try 1001 Block Puzzle")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                    .build();

            shareDialog.show(linkContent);
        } else if (postCall != null) {
            postCall.done(false);
        }
        // Registers a share callback on the shared callBack each time this runs, including when
        // nothing was shown. Success reports true; cancel and error report false, and error also
        // shows the exception message in a toast.
        shareDialog.registerCallback(callBack, new
                 FacebookCallback<Sharer.Result>() {
                     @Override
                     public void onSuccess(Sharer.Result result) {
                         Log.d("Facebook Post", "post successful done 111111");
                         if (postCall != null) {
                             postCall.done(true);
                         }
                     }

                     @Override
                     public void onCancel() {
                         Log.d("Facebook Post", "post cancel on facebook");
                         if (postCall !=null){
                             postCall.done(false);
                         }
                     }
                    @Override
                    public void onError(FacebookException exception) {
                    Log.d("Facebook Post", " post error on facebook");
                    if (postCall !=null){
                        postCall.done(false);
                    }
                        Toast.makeText(getContext(),exception.getMessage(),Toast.LENGTH_SHORT).show();
                }
        });
    }

    @Override
    public void initializeGame() {
        // Creates the game with cloud sync, the back button, in-app purchases, social features,
        // Facebook notifications, ascending scoring and coupons all turned off.
        game = new DemoSpiceGame();
        game.setCloudSyncOn(false);
        game.enableBackButton(false);
        game.setInAppEnabled(false);
        game.setSocialEnabled(false);
        game.setFbNotificationEnabled(false);
        game.enableScoringInAscendingOrder(false);
        game.enableCouponSystem(false);
        initVideoAdInterface();

        // The preference lives in app-private SharedPreferences named after the package, under the
        // package name plus "_isNotificationEnable", and defaults to true.
        game.setNofificationStaustusListener(new NotifStatus() {
            String key = getPackageName() + "_isNotificationEnable";

            @Override
            public void setNotificationStatus(boolean status) {
                SharedPreferences preferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
                boolean flag = preferences.getBoolean(key, true);
                // Writes only when the value changes; commit saves synchronously on the calling
                // thread.
                if (status != flag) {
                    preferences.edit().putBoolean(key, status).commit();
                }

            }

            @Override
            public boolean getNotificationStatus() {
                SharedPreferences preferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
                return preferences.getBoolean(key, true);
            }

        });
        // The ad configuration may be fetched over the network, which Android does not allow on
        // the main thread, so it runs on its own thread with the caller's context class loader.
        Thread myThread = new Thread() {
            @Override
            public void run() {
                loadBannerAdsAndInterestitialAdsPropertiesFile();
            }
        };
        myThread.setContextClassLoader(Thread.currentThread().getContextClassLoader());
        myThread.setPriority(Thread.MAX_PRIORITY);
        myThread.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null-checked because callBack is only set in onCreate.
        if (callBack != null) callBack.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * Tries the remote properties first. If nothing was loaded, because the request failed or the
     * file was empty, it loads the bundled asset instead. It then hands the two ad settings to the
     * game; a key missing from both sources is passed on as null.
     */
    public void loadBannerAdsAndInterestitialAdsPropertiesFile() {

        Properties mapProperty = new Properties();
        InputStream inputStream = null;
        URLConnection conn = null;
        String bannerAdsDecideProperties = null;
        String interstitialAdsDecideProperties = null;

        try {
            URL url = new URL("http://ads-config.example:8080/BlockTrafficService/daily/adsConfigrations/1001BlockPuzzleConfig.properties");
            conn = url.openConnection();
            conn.setDoOutput(true);
            inputStream = conn.getInputStream();
            try {
                mapProperty.load(inputStream);
            } finally {
                // Closed in finally so the stream is released even when parsing throws; that
                // exception is then caught below.
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fall back to the bundled configuration when the remote one could not be read
        if (mapProperty.size() == 0) {
            Log.i("Ads String ", "length is zero");
            try {
                inputStream = getResources().getAssets().open("data/adsConfiguration.properties");
                try {
                    mapProperty.load(inputStream);
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Both values are read from whichever source filled mapProperty.
        bannerAdsDecideProperties = mapProperty.getProperty("BANNER_ADS_PROPERTIES");
        interstitialAdsDecideProperties = mapProperty.getProperty("INTERSTATIAL_ADS_PROPERTIES");

        Log.i("Ads String ", bannerAdsDecideProperties + "   " + interstitialAdsDecideProperties);
        game.setBannerAdsProperty(bannerAdsDecideProperties);
        game.setInterestitialAdsProperty(interstitialAdsDecideProperties);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Referrer session tracking follows the activity's start and stop.
        Referrer.getInstance().onStart(getApplication(), this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        Referrer.getInstance().onStop(getApplication(), this);
    }

    public void onLogCustomEvent(String category_str){
        // Calls Referrer.onCreate again with a fixed tracking ID, passing the argument where
        // onCreate passes the class name.
        Referrer.getInstance().onCreate(getApplication(), "UA-00000000-0", category_str);
    }

    public void onLogWinEvent(String level){
        Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "WIN", level);
    }

    public void onLogLoseEvent(int level){
        // Integer levels are turned into the event label by string concatenation, e.g. 7 becomes
        // "7".
        Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "LOSE", ""+level);
    }

    public void onLogStartEvent(int level){
        Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "START", ""+level);
    }

    public void onLogQuitEvent(int level){
        Referrer.getInstance().logCustomEvent(getApplication(), MainActivity.this, "QUIT", ""+level);
    }


    /**
     * Builds a notification payload as JSON and broadcasts it with the same action the payload
     * names, carrying the JSON string in the com.parse.Data extra.
     */
    private void testNotification() {

        JSONObject payload = new JSONObject();
        try {
            payload.put("notif_msg", "Test notify for Daily premium");
            payload.put("action", "in.veltafen.onezerozeroone.UPDATE_STATUS");
            payload.put("notif_type", "screen");
            payload.put("notif_sound", "todays");
            payload.put("notif_title", "Test notify");
            payload.put("screen_type", "game");
            payload.put("notif_url", "");
            payload.put("notif_button", "NOW");
            payload.put("notif_catId", "daily2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.print(payload.toString());
        Intent intent = new Intent();
        intent.setAction("in.veltafen.onezerozeroone.UPDATE_STATUS");
        intent.putExtra("com.parse.Data", payload.toString());
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("MainActivty onBackPressed1");
    }

    private void createPlusButton(RelativeLayout layout) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void initVideoAdInterface() {
        // Initializes video ads for this activity with the given IDs, then hands the instance to
        // the game.
        VideoADS videAd = new VideoADS();
        videAd.initializeVideoAds(MainActivity.this, "00000", "in.veltafen.onezerozeroone");
        game.setVideoAdsInterface(videAd);
    }
}
