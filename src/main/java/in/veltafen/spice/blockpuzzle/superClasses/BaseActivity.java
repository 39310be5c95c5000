/*
 * Abstract Android activity that hosts the libGDX game. It lets the subclass build the game,
 * embeds the game view, and gives the game an SDK object holding ads, feedback and share helpers.
 * The Facebook util and games SDK are still null at that point. Once the games SDK reports the
 * launch done, it fills them in, marks the SDK initialized for the splash screen to see, and
 * passes parsed AB properties to the game. The back key goes only to the ads handler.
 */
package in.veltafen.spice.blockpuzzle.superClasses;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

import in.veltafen.ads.AdsHandler;
import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.GameUtilsInitCallback;
import in.veltafen.games.impl.FBUtilLibGdxActivity;
import in.veltafen.games.impl.GamesSDKImpl;
import in.veltafen.onezerozeroone.R;
import in.veltafen.spice.game.sdk.implemation.AndroidFeedBackHelper;
import in.veltafen.spice.game.sdk.implemation.AndroidShareHelper;
import in.veltafen.spice.game.sdk.implemation.SdkInterfaceImpl;

import org.json.JSONObject;

public abstract class BaseActivity extends FBUtilLibGdxActivity
{
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    static final String TAG = "SpiceGame";
    protected SpiceGame game;
    @SuppressWarnings("unused")
    private static String URL = "https://play.google.com/store/apps/details?id=in.veltafen.onezeroblockpuzzle";
    public RelativeLayout layout;
    protected AdsHandler adsHandlerGlobal;
    JSONObject abPropObject;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initializeGame must assign game first, because setAppView passes it to initializeForView
        // and createGameSDKObject calls setSdkObject on it.
        initializeGame();
        setAppView();
        createGameSDKObject();
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                waitForSocialSDKInit();
            }
        });
        Log.d(TAG, "Creating IAB helper.");
    }

    private void setAppView()
    {
        setContentView(R.layout.main);
        layout = ((RelativeLayout) findViewById(R.id.gameView));

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.resolutionStrategy = new FillResolutionStrategy();

        @SuppressWarnings("deprecation")
        View gameView = initializeForView(game, cfg);
        layout.addView(gameView);
    }

    /**
     * Initialises the AdsHandler and the helpers required by the game
     * and hands them to the game as its SDK object.
     */
    private void createGameSDKObject()
    {
        adsHandlerGlobal = initializeAdsHandler();
        if (adsHandlerGlobal != null)
        {
            // 10000 ms is a 10-second timeout.
            adsHandlerGlobal.setTimeoutinMiliSeconds(10000);
        }
        FeedBackHelper feedBackHelper = new AndroidFeedBackHelper(this);
        ShareAppHelper shareHelper = new AndroidShareHelper(this);
        // The two nulls are the Facebook util and the games SDK, filled by initializeSocialSDKs
        // after the launch callback; reading them before then gives null.
        SdkInterfaceImpl sdkObj = new SdkInterfaceImpl(null, null, adsHandlerGlobal, feedBackHelper, shareHelper);
        game.setSdkObject(sdkObj);
    }

    private void waitForSocialSDKInit()
    {
        System.out.println("waitForInit::called");
        // The false argument and this callback come from the games SDK; done() runs once the
        // launch has been handled.
        GamesSDKImpl.getGamesSdk().getGamesUtil().appLaunched(this, new GameUtilsInitCallback()
        {
            public void done()
            {
                System.out.println("waitForInit::done");
                initializeSocialSDKs();
                // Set after the social SDKs so anything waiting on the flag finds them in place.
                game.setSdkInitialized();
                String abProp = GamesSDKImpl.getGamesSdk().getGamesUtil().getAbTagProps();
                try
                {
                    abPropObject = new JSONObject(abProp);
                    game.setAbPropObject(abPropObject);
                }
                catch (Exception e)
                {

                }

            }
        }, false);
    }

    /**
     * Hands the Facebook util and the games SDK to the game's SDK object.
     */
    private void initializeSocialSDKs()
    {
        // Passes the activity itself, which acts as the Facebook util by extending
        // FBUtilLibGdxActivity.
        this.game.getSdkObject().setFbUtil(this);
        this.game.getSdkObject().setGameSDK(GamesSDKImpl.getGamesSdk());

    }

    @SuppressWarnings("deprecation")
    private AdsHandler initializeAdsHandler()
    {
        String bannerAdId = getString(R.string.mopUbBannerAdId);
        String interstitialId = getString(R.string.mopUbInterstitialAdId);
        int adLayoutId = R.id.adLayout;
        String cbId = getString(R.string.chartBoostAdId);
        String cbSig = getString(R.string.chartboostSig);
        String adMobInterstitial = getString(R.string.adMobInterstitialAds);
        String adMobBanner = getString(R.string.adMobBannerAd);
        String crossPromoZoneId = getString(R.string.mopUbCrossPromotion);

        AdsHandler adsHandler = new AndroidAdsHandler(this, bannerAdId, adMobBanner, interstitialId, adMobInterstitial, adLayoutId, cbId,
                cbSig);
        adsHandler.initAds(true);
        // Hides ads after init so no banner shows until the game asks for one.
        adsHandler.hideAdds();
        return adsHandler;
    }

    public abstract void initializeGame();

    @Override
    public void onBackPressed()
    {
        // No call to super, so the default back handling, such as finishing the activity, never
        // runs here.
        if (adsHandlerGlobal != null)
        {
            adsHandlerGlobal.keyBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        Log.d(TAG, "onActivityResult handled by IABUtil.");

    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
