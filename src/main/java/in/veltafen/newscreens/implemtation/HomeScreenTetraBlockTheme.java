/*
 * Builds the home menu and runs a once-a-day paint-brush reward check. The constructor creates the
 * button actions first, then the scaled and centered title and buttons, then starts music. Half a
 * second after each show, brushPopUpTimeWise compares the stored visit date with today's date
 * through differenceDays, updates counters in Storage and shows a popup. render adds the Facebook
 * connect button once, on the first frame after the SDK reports initialized. The chosen game mode
 * lives in a static field so later screens can read it through getGameMode.
 */
package in.veltafen.newscreens.implemtation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Timer;
import com.dalrarel.mtx.models.base.EmptyAbstractActorLight;
import com.dalrarel.mtx.models.base.SmartModel;
import com.dalrarel.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.basicScreens.AbstractHomeScreen;
import in.veltafen.cloudsync.Storage;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.constants2.ScreenNames;
import in.veltafen.facebooknew.FacebookPopupMangerNew;
import in.veltafen.facebooknew.FbHandlerNew;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.logging.SystemLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.utils.MyDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HomeScreenTetraBlockTheme extends AbstractHomeScreen {

    private SmartModel playButton;
    private SmartModel classicButton;
    private SmartModel connectWithFbButton;
    private SmartModel rattingButton;
    private SmartModel settingBtn;
    private SmartModel HelpBtn;

    private Action fbButtonListener;
    private Action LevelScreenAction;
    private Action ClassicScreenAction;
    private Action SettingAction;
    private Action HelpAction;

    private SpiceGame game;

    /**
     * Shared by every instance and read statically by other screens; it stays ARCADE until one of
     * the play actions sets it, and it is written just before the next screen is loaded.
     */
    private static GameMode gameMode = GameMode.ARCADE;

    public enum GameMode {
        CLASSIC, ARCADE
    }

    /**
     * Makes render add the Facebook button at most once; it is set even when social features are
     * off, so the button is never retried on that screen.
     */
    boolean hasAddedFB = false;

    public HomeScreenTetraBlockTheme(SpiceGame game, String screenName) {
        super(game, screenName);

        setBackgroundTexture(CommonAssets.homescreenBG);
        this.game = game;
        // Must run before setUpHomeScreenButtons, because the buttons are built from these Action
        // fields and would otherwise receive null.
        addActionsForButtons();
        setUpHomeScreenButtons();
        enableSound();

        if (ScreenManager.getPreviousScreen().equals(ScreenNames.levelScreenName)) {
            if (game.getSdkObject() != null && game.getSdkObject().getAdsHandler() != null) {
            }
        }
    }

    @Override
    public void show() {
        super.show();

        // Each show call schedules one more check, so coming back to this screen re-runs the daily
        // logic.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                brushPopUpTimeWise();
            }
        }, .5f);

    }

    /**
     * Splits the gap between two dates into whole units from DAYS down to NANOSECONDS, passing
     * each remainder to the next smaller unit. For example, 90,061,001 ms gives DAYS 1, HOURS 1,
     * MINUTES 1, SECONDS 1, MILLISECONDS 1 and 0 for the two smaller units. If date2 is earlier,
     * convert truncates toward zero, so every entry is zero or negative.
     */
    public static Map<TimeUnit, Long> computeDiff(Date date1, Date date2) {

        long diffInMillies = date2.getTime() - date1.getTime();

        //create the list
        List<TimeUnit> units = new ArrayList<TimeUnit>(EnumSet.allOf(TimeUnit.class));
        // TimeUnit declares NANOSECONDS first; without the reversal the smallest unit would absorb
        // the whole difference and every larger unit would get 0.
        Collections.reverse(units);

        //create the result map of TimeUnit and difference
        Map<TimeUnit, Long> result = new LinkedHashMap<TimeUnit, Long>();
        long milliesRest = diffInMillies;

        for (TimeUnit unit : units) {

            //calculate difference in millisecond
            long diff = unit.convert(milliesRest, TimeUnit.MILLISECONDS);
            long diffInMilliesForUnit = unit.toMillis(diff);
            milliesRest = milliesRest - diffInMilliesForUnit;

            //put the result in the map
            result.put(unit, diff);
        }

        return result;
    }

    /**
     * On the very first run it marks the player as seen, stores today's date, sets the brush count
     * to 1 and explains the reward. After that, a gap of 1 day adds a brush, so a stored count of
     * 3 becomes 4. A gap of more than 1 day adds nothing and only shows a reminder. A gap of 0
     * just refreshes the date. A negative gap matches no branch and changes nothing.
     */
    private void brushPopUpTimeWise() {
        MyDate myDate = new MyDate(0);
        if (!Storage.getInstance().getBoolean(CloudSyncConstats.COME_FIRST)) {
            Storage.getInstance().setBoolean(CloudSyncConstats.COME_FIRST, true);
            Storage.getInstance().setString(CloudSyncConstats.DAILY_TIME, myDate.getDateAsSimpleString());
            Storage.getInstance().setInteger(CloudSyncConstats.BRUSH_VALUE, 1);
            String text = "Play Daily \n" + "and\n" + " get 1 paint brush \n" + "as a reward ";
            showUpdatePopup(game, getStage(), text);
        } else {
            // DAILY_TIME is rewritten on every visit, so this gap is counted from the last visit,
            // not from the last reward.
            long day = differenceDays(myDate);
            if (day == 0) {
                Storage.getInstance().setString(CloudSyncConstats.DAILY_TIME, myDate.getDateAsSimpleString());
            } else if (day == 1) {

                Storage.getInstance().setBoolean(CloudSyncConstats.IS_POWER_SHOW, true);
                // A missing count is read as 1, so the first increment stores 2.
                int value = Storage.getInstance().getInteger(CloudSyncConstats.BRUSH_VALUE, 1);
                value = value + 1;
                Storage.getInstance().setInteger(CloudSyncConstats.BRUSH_VALUE, value);
                Storage.getInstance().setString(CloudSyncConstats.DAILY_TIME, myDate.getDateAsSimpleString());

                String text = "You got\n" + " +1 paint brush\n" + " as a reward." + "\nCome tomorrow\n" + " to earn more";
                showCongratsUpdatePopup(game, getStage(), text);

                // The reward branch and the missed-day branch both raise FB_POST; the first-run
                // and same-day branches leave it untouched.
                Storage.getInstance().setBoolean(CloudSyncConstats.FB_POST, true);
            } else if (day > 1) {
                Storage.getInstance().setString(CloudSyncConstats.DAILY_TIME, myDate.getDateAsSimpleString());
                String text = "Come tomorrow\n" + " and get +1 paint brush\n" + " as a reward";
                showUpdatePopup(game, getStage(), text);
                Storage.getInstance().setBoolean(CloudSyncConstats.FB_POST, true);
            }
        }
    }

    /**
     * Calendar days between the stored date and today. The stored value must split on "-"
     * into at least three numeric parts, or parsing throws. With no stored value, today is used,
     * giving 0.
     */
    private long differenceDays(MyDate myDate) {
        // Both calendars start at the current time of day, and set only replaces the date fields.
        // The clock fields therefore nearly cancel, and the few milliseconds between the two
        // getInstance calls vanish in the rounding.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        int year1, year2, month1, month2, day1, day2;

        String storedDate = Storage.getInstance().getString(CloudSyncConstats.DAILY_TIME, myDate.getDateAsSimpleString());
        String[] storedFields = storedDate.split("-");

        year1 = Integer.valueOf(storedFields[0]);
        month1 = Integer.valueOf(storedFields[1]);
        day1 = Integer.valueOf(storedFields[2]);

        String[] todayFields = myDate.getDateAsSimpleString().split("-");

        year2 = Integer.valueOf(todayFields[0]);
        month2 = Integer.valueOf(todayFields[1]);
        day2 = Integer.valueOf(todayFields[2]);

        // Calendar months count from 0, hence the minus one. For example, stored month 3, day 31
        // and today's month 4, day 1 in the same year become months 2 and 3. They are 86,400,000
        // ms apart, which gives 1.
        calendar1.set(year1, month1 - 1, day1);

        calendar2.set(year2, month2 - 1, day2);

        long milsecs1 = calendar1.getTimeInMillis();
        long milsecs2 = calendar2.getTimeInMillis();

        // Rounded, so a day of 23 or 25 hours across a daylight-saving change still counts as 1.
        return Math.round((milsecs2 - milsecs1) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Coordinates are design values scaled by the world size ratio. The classic button sits above
     * the play button because the stage's y axis grows upward. The settings button is aligned to
     * the play button's left edge and the help button to its right edge.
     */
    private void setUpHomeScreenButtons() {
        addGameName();

        // Centers the button by subtracting half its scaled width from the screen middle. For
        // example, a screen width of 720, a region width of 300 and a ratio of 1 give 360 - 150 =
        // 210.
        float playButtonX = AppSettings.SCREEN_W / 2 - CommonAssets.playButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio() / 2;
        float playButtonY = AppSettings.getWorldSizeRatio() * 520;

        float classicButtonX = AppSettings.SCREEN_W / 2 - CommonAssets.classicButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio() / 2;
        float classicButtonY = AppSettings.getWorldSizeRatio() * 680;

        playButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.playButtonTexture, LevelScreenAction);
        playButton.setPosition(playButtonX, playButtonY);
        getStage().addActor(playButton);

        classicButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.classicButtonTexture, ClassicScreenAction);
        classicButton.setPosition(classicButtonX, classicButtonY);
        getStage().addActor(classicButton);

        float settingsButtonX = playButtonX;
        float settingsButtonY = AppSettings.getWorldSizeRatio() * 90;

        settingBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.settingsButtonTexture, SettingAction);
        settingBtn.setPosition(settingsButtonX   , settingsButtonY);
        getStage().addActor(settingBtn);

        HelpBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.helpButtonTexture, HelpAction);
        // Depends on playButton already existing; the help button's right edge equals the play
        // button's right edge.
        HelpBtn.setPosition(playButton.getWidth() + settingsButtonX - HelpBtn.getWidth() , settingsButtonY);
        getStage().addActor(HelpBtn);

    }

    /**
     * Centers the title horizontally the same way as the buttons and places it above them, at a
     * scaled height of 870.
     */
    private void addGameName() {
        float x = AppSettings.SCREEN_W / 2 - CommonAssets.gameTitleTexture.getRegionWidth() * AppSettings.getWorldSizeRatio() / 2;
        float y = 870 * AppSettings.getWorldSizeRatio();

        SmartModel gameImage = SpiceGraphicsUtils.getSmartImage(CommonAssets.gameTitleTexture);
        gameImage.setPosition(x, y);
        getStage().addActor(gameImage);
    }

    @Override
    public EmptyAbstractActorLight addIcon(TextureRegion texture, float x, float y) {
        // The actor is given the full screen width and 20% of the screen height whatever the
        // texture's size; it is returned so the caller can adjust it further.
        EmptyAbstractActorLight icon = new EmptyAbstractActorLight(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.2f, true);
        icon.setTextureRegion(texture, true);
        icon.setPosition(x, y);
        getStage().addActor(icon);
        return icon;
    }

    /**
     * Each Action returns false from act, which in scene2d means it is not finished. Clearing the
     * owning button's actions is what keeps the action from running again on later frames.
     */
    private void addActionsForButtons() {
        fbButtonListener = new Action() {

            @Override
            public boolean act(float delta) {
                FacebookPopupMangerNew.getInstance(game, getStage()).ShowBlackBgandText();
                // On success the connect button is hidden; on cancel a failure popup is shown and
                // the button stays visible for another try.
                FbHandlerNew.initiateLogin(game, new GameUserLoginCallBack() {

                    @Override
                    public void done(GameUser user) {
                        FacebookPopupMangerNew.getInstance(game, getStage()).showWelcomePopup();
                        connectWithFbButton.setVisible(false);
                    }

                    @Override
                    public void cancelled() {
                        FacebookPopupMangerNew.getInstance(game, getStage()).showLoginFailPopup();
                        SystemLogger.P1("login Cancelled");
                    }
                });
                connectWithFbButton.clearActions();
                return false;
            }
        };

        LevelScreenAction = new Action() {

            @Override
            public boolean act(float delta) {
                setGameMode(GameMode.ARCADE);
                // The mode is set before loading so the next screen sees the correct value through
                // getGameMode.
                ScreenManager.loadLevelsScreen();
                playButton.clearActions();
                return false;
            }
        };

        ClassicScreenAction = new Action() {

            @Override
            public boolean act(float delta) {
                setGameMode(GameMode.CLASSIC);
                ScreenManager.loadGameScreen(1);
                classicButton.clearActions();
                return false;
            }
        };

        SettingAction = new Action() {

            @Override
            public boolean act(float delta) {
                ScreenManager.loadNewSettingScreen();
                settingBtn.clearActions();
                return false;
            }
        };

        HelpAction = new Action() {

            @Override
            public boolean act(float delta) {
                ScreenManager.loadNewHelpScreen();
                HelpBtn.clearActions();
                return false;
            }
        };
    }

    private void enableSound() {
        AudioManager.getInstance().playMusic();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Waits for SDK initialization because the button's placement and visibility depend on
        // SDK-provided flags and the current user.
        if (!hasAddedFB && game != null && game.isSdkInitialized()) {
            AddFBButtonIfPossible();
            hasAddedFB = true;
        }
    }

    /**
     * Adding fb button in home screen
     */
    private void AddFBButtonIfPossible() {
        // When social features are disabled no button is created, and connectWithFbButton stays
        // null.
        if (game.isSocialEnabled()) {
            if (game.isFbNotificationEnabled()) {
            }
            float fbButtonX = AppSettings.SCREEN_W * .5f;
            float fbButtonY = 0;
            if (game.isCouponSystemActive())
                fbButtonY = 185 * AppSettings.getWorldSizeRatio();
            else {
                fbButtonY = 155 * AppSettings.getWorldSizeRatio();
            }
            connectWithFbButton = SpiceGraphicsUtils.getSmartImageWithPostion(SocialAssets.connectFBButtonTexture,
                    fbButtonX, fbButtonY, fbButtonListener);

            // Replaces the x passed above with a value computed from the actor's real width, so
            // the button is centered.
            connectWithFbButton.setX(AppSettings.SCREEN_W * .5f - connectWithFbButton.getWidth() / 2);
            getStage().addActor(connectWithFbButton);

            // Runs after adding the button so an already connected user never sees it. This is
            // skipped when the SDK object or games SDK is null.
            hideFbButton();
        }
    }

    private void hideFbButton() {
        if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null) {
            if (game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected()) {
                connectWithFbButton.setVisible(false);
            }
        }
    }

    /**
     * Handle back button click, ends the game unless a facebook popup is shown
     */
    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // A back press is also dropped while ScreenManager reports back events as ignored.
        if (!ScreenManager.isIgnoreKeyBackEvent()) {
            if (!FacebookPopupMangerNew.getInstance(game, getStage()).isPopUpShown()) {
                ScreenManager.end();
            }
        }
    }

    /**
     * Scatters 50 drifting, pulsing stars with randomly chosen sizes. Each coordinate falls
     * between 10% and 100% of the stage size; for a width of 720 that is nextInt(648) + 72, or 72
     * to 719.
     */
    public void setUpBackgroundStars() {
        TextureRegion[] backTexture = {CommonAssets.float_star_verySmall, CommonAssets.float_star_small, CommonAssets.float_star_big};

        ArrayList<SmartModel> backgroundStars = new ArrayList<SmartModel>();
        Random rnd = new Random();

        for (int i = 0; i < 50; i++) {
            int index = rnd.nextInt(3);
            float randomPositionX = rnd.nextInt((int) (getStage().getWidth() * 0.9f)) + (int) getStage().getWidth() * 0.1f;
            float randomPositionY = rnd.nextInt((int) (getStage().getHeight() * 0.9f)) + (int) getStage().getHeight() * 0.1f;

            SmartModel currentStar = SpiceGraphicsUtils.getSmartImage(backTexture[index]);
            currentStar.setPosition(randomPositionX, randomPositionY);
            currentStar.setTextureRegion(backTexture[index], true);
            currentStar.setOrigin(currentStar.getWidth() / 2, currentStar.getHeight() / 2);

            currentStar.startActionMoveFreely(15, (int) getStage().getWidth(), (int) getStage().getHeight(), 50);
            currentStar.startActionScale(10, 2, 2, 100, true);
            backgroundStars.add(currentStar);
            getStage().addActor(currentStar);
        }
    }

    public static GameMode getGameMode() {
        return gameMode;
    }

    private void setGameMode(GameMode gameMode) {
        HomeScreenTetraBlockTheme.gameMode = gameMode;
    }

}
