/*
 * Base screen for one level of play, which the concrete game screens extend. Construction records
 * the level, logs the start, saves the last played level and captures the player's leaderboard
 * rank before this play. A subclass calls end() with the outcome. end() then updates lives, the
 * max level, logging, the high score and stars, and chooses which popups to show: game complete,
 * win or lose, share or review, social and coupon. The win, lose, complete, skip and exit popups
 * are built once and put back on the stage when shown again; the other popups are built anew on
 * every call.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.coupons.system.CouponGenerationCallback;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.coupons.system.popup.AskCouponPopup;
import in.veltafen.coupons.system.popup.CongratsCouponPopup;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamepopupsnew.GameScreenPopupMangerNew;
import in.veltafen.games.GameUser;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logging.MISLogger;
import in.veltafen.popUps.EarnBombPower;
import in.veltafen.popUps.ExitPopUp;
import in.veltafen.popUps.FillBlocksPopUp;
import in.veltafen.popUps.GameCompletePopUp;
import in.veltafen.popUps.LoosePopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpStrings;
import in.veltafen.popUps.ReviewPopUp;
import in.veltafen.popUps.ShareNewPopUp;
import in.veltafen.popUps.SharePopUp;
import in.veltafen.popUps.SkipPopUp;
import in.veltafen.popUps.VideoNotAvailable;
import in.veltafen.popUps.VideoWatchPopUp;
import in.veltafen.popUps.WinPopUp;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;
import in.veltafen.utils.SpiceStringUtils;
import in.veltafen.utils.SpiceTimeUtils;

/**
 * Subclasses supply the bomb, toast and skip hooks, and report the outcome of a level through
 * end().
 */
public abstract class SpiceGameScreen extends BasicScreen {

    protected SpiceGame game;


    private long screenStartTime;
    private SharePopUp sharePopUp;
    private ReviewPopUp reviewPopUp;
    private ExitPopUp exitPopUp;
    private WinPopUp winPopUp;
    private LoosePopUp loosePopUp;
    private GameCompletePopUp gameCompletePopUp;
    private SkipPopUp skipPopUp;
    private VideoWatchPopUp videoWatch;
    private VideoNotAvailable videoNotAvailable;


    /**
     * highScore is set only through setHighScore and is read only when the lose popup is first
     * built.
     */
    private int level,highScore;
    private String mode,modeData,objective,puzzleIdentifier;
    private ShareNewPopUp shareNewPopUp;
    private EarnBombPower earnPowerBomb;
    private FillBlocksPopUp fillBlocks;

    private PopUp.ExitAnimationType popUpExitAnimation;
    private PopUp.EntryAnimationType popUpEntryAnimation;


    private String WinText1;
    private String WinText2;
    private String WinText3;
    private String LoseText1;
    private String LoseText2;
    private String LoseText3;

    /**
     * These start with null and are only stored and returned here, for other code that shows the
     * level's opening text.
     */
    private String StartText1 = null;
    private String StartText2 = null;
    private String StartText3 = null;

    private SmartModel backButton;

    private int score;
    private int stars;
    private int moves;

    /**
     * The player's rank for this level, taken from the stored high score before this play. It
     * stays 0 when social is off, and showSocialPopUps treats 0 as "no earlier rank".
     */
    private int currentRank;

    /**
     * The star count for the current play. It goes to the win popup and is stored for the level on
     * a win; getStars reads the stored value, not this field.
     */
    private int currentStar = 0;



    /**
     * Uses the literal "puzzle_identifier" as the puzzle id when none is given.
     */
    public SpiceGameScreen(SpiceGame game, String name, int level)
    {
        super(game, name);
        initiateGame(game, name, level,"puzzle_identifier");
    }


    public SpiceGameScreen(SpiceGame game, String name, int level,String Puzzleid)
    {
        super(game, name);
        initiateGame(game, name, level,Puzzleid);
    }

    /**
     * The level and puzzle id are assigned before start() because start() logs both of them.
     */
    private void initiateGame(SpiceGame game, String name, int level,String Puzzleid) {

        this.game = game;
        this.level = level;
        game.setCurrentLevel(level);

        objective = "Lets play and Have fun!! ";
        setPuzzleIdentifier(Puzzleid);

        moves = 0;
        start();
        CloudSynchronizer.getInstance().SetLastDatePlayed(new SpiceTimeUtils().getDateYYYYMMDD());
        setPopUpEntryAnimation(PopUp.EntryAnimationType.SWING_FROM_TOP);
        setPopUpExitAnimation(PopUp.ExitAnimationType.SWING_TOWARDS_TOP);

        // The rank is looked up here, before end() can save a new high score, so showSocialPopUps
        // can compare the old rank with the new one.
        PersistenceData.getInstance().setInteger("Last_Played_Level", level);
        int highestScore = CloudSynchronizer.getInstance().getHighScore(level);
        if(game.isSocialEnabled())
        {
            currentRank = game.getLeaderBoards().getRankInLeaderBoard(highestScore,level);

        }
    }

    protected void setPopUpEntryAnimation(PopUp.EntryAnimationType popUpEntryAnimation) {
        this.popUpEntryAnimation = popUpEntryAnimation;
    }

    /**
     * Set the exit animation for pop ups displayed by this screen.
     * @param popUpExitAnimation
     */
    public void setPopUpExitAnimation(PopUp.ExitAnimationType popUpExitAnimation) {
        this.popUpExitAnimation = popUpExitAnimation;
    }

    public long getScreenStartTime() {
        return screenStartTime;
    }

    public int getLevel() {

        return level;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    /**
     * If the win popup already exists, it gets the new star count at once; otherwise the value is
     * applied when the popup is built.
     */
    public void setStar(int star){
        this.currentStar = star;
        if(winPopUp != null)
            winPopUp.setStar(currentStar);
    }

    public int getScore(){

        return score;
    }

    /**
     * Returns the star count stored in CloudSynchronizer for this level, which can differ from the
     * value last passed to setStar until a win stores it.
     */
    public int getStars(){
        return  CloudSynchronizer.getInstance().getStar(level);

    }

    public int getMoves() {
        return moves;
    }

    public void setMoves(int moves) {
        this.moves = moves;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeData() {
        return modeData;
    }

    public void setModeData(String modeData) {
        this.modeData = modeData;
    }

    public String getPuzzleIdentifier() {
        return puzzleIdentifier;
    }

    public void setPuzzleIdentifier(String puzzleIdentifier) {
        this.puzzleIdentifier = puzzleIdentifier;
    }


    @Override
    public void render(float delta) {
        super.render(delta);
    }

    /**
     * The start time is kept in whole seconds since the epoch. The level is formatted with a width
     * argument of 4, as in end(), so the start and end logs match.
     */
    private void start()
    {
        screenStartTime = System.currentTimeMillis() / 1000;

        String misLevel = SpiceStringUtils.getNStringForInt(level, 4);
        MISLogger.logGameStart(null,null,null,misLevel,null,false, null, null, null, getPuzzleIdentifier());
    }


    /**
     * status is true for a win. A loss only costs a life when both social play and Facebook
     * notifications are on. Input is routed to the stage so the popups added below get touches.
     * The high score is saved only on a win with cloud sync on.
     */
    protected void end(boolean status, String reason, String entryNumber) {
        if(!status)
        {
            if(game.isSocialEnabled() && game.isFbNotificationEnabled())
                game.livesUtils.decreaseLifeByOne();

        }
        game.setMaxLevelReached(status, level);
        Gdx.input.setInputProcessor(getStage());
        int timeSpent = (int) getSecondsTime();

        String misLevel = SpiceStringUtils.getNStringForInt(level, 4);
        MISLogger.logGameEnd(status, reason, mode, modeData, null, misLevel, entryNumber, timeSpent, score, null, null, null, puzzleIdentifier, moves);
        if ((game.isCloudSyncOn() && status)) {
            CloudSynchronizer.getInstance().setHighScore(level, score);
        }

        // A win on the final level shows the game complete popup instead of the win popup. It then
        // also skips the win count increment and the share and review checks. For example, with 50
        // levels, winning level 50 gives the complete popup, while winning level 49 gives the win
        // popup and then the share and review checks.
        if (status && level == game.getTotalLevels()) {
            CloudSynchronizer.getInstance().setStar(level,currentStar);
            showGameCompletePopUp();
        } else {
            showGameResultPopUp(status);
            showGameReviewAndSharePopUps(status);
        }
        // Social popups are offered only on a win when FbHandler reports the user as connected (a
        // return of 1).
        if (game.isSocialEnabled() && status && FbHandler.isUserFBConnected(game) == 1) {

            showSocialPopUps();


        }
        if(status && game.isCouponSystemActive())
        {
            // The coupon result arrives through a callback, and the congratulations popup is shown
            // only if a coupon was created.
            CouponManger.getInstance().GenerateCouponsForLevelIfPossible(level, new CouponGenerationCallback() {
                @Override
                public void result(boolean couponCreated) {
                    if(couponCreated)
                        new CongratsCouponPopup(CommonAssets.popUpBigBoardTexture,getStage(),game).showPop();
                }
            });
        }

    }

    /**
     * Compares the rank this score earns with the rank from before the play. A new first place
     * shows the highest score share popup. Otherwise a new rank of 1 to 5 that beats the old one
     * shows the beaten-user popup. For example, old rank 3 and new rank 1 gives the highest score
     * popup; old 0 and new 4 gives beaten-user; old 2 and new 2 gives nothing.
     */
    private void showSocialPopUps(){


        if(game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null) {
            GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();
            String userFbID = user.getUserFBId();
            String misLogString ;


            final int BEAT_UP_USER_ID_THRESHOLD = 5;
            int userRank = game.getLeaderBoards().getRankInLeaderBoard(score,level);

            // This is true when the new rank is 1 and the old rank was 0 (unranked) or greater
            // than 1.
            if(userRank==1 && ((userRank < currentRank && currentRank != 0) || currentRank == 0) && userRank != 0) {
                PopUpManager.getInstance().showShareHighestScorePopUp(game);
                misLogString = "Level_"+ level +",UserFbId_" + userFbID;
                SpiceLoggerAgent.logCustomEvent("FB_highest_score", misLogString);
           }else
            {
                if(userRank <= BEAT_UP_USER_ID_THRESHOLD && userRank!= 0)
                {
                    boolean isBeaten = false;
                     // An old rank of 0 counts as beaten, so a first-time ranking of 2 to 5 also
                     // triggers the popup.
                     if(currentRank == 0 || userRank < currentRank)
                     {
                        isBeaten = true;
                    }
                    if(isBeaten)
                    {
                        LeaderBoardRow leaderBoardRow =  game.getLeaderBoards().getFBUserBeatenId(score,level);
                        // When no beaten row is found, no popup is shown and nothing is logged.
                        if(leaderBoardRow!=null)
                        {
                        String beatenUserID = leaderBoardRow.fbUserId;
                        String beatenUserName = leaderBoardRow.userName;

                        misLogString = "Level_"+ level +",UserFbId_" + userFbID
                                + ",beatenUserFbId_" + beatenUserID ;
                        PopUpManager.getInstance().showBeatenUserPopUp(beatenUserID,game,level,score,beatenUserName);
                        SpiceLoggerAgent.logCustomEvent("FB_beaten_user", misLogString);
                        }
                    }

                }
            }


       }
    }

    /**
     * The win count is incremented before both checks so that they see the count that includes
     * this win.
     */
    private void showGameReviewAndSharePopUps(boolean status) {

        if(status) {
            CloudSynchronizer.getInstance().incrementWinCount();
            showSharePopUpIfAllowed();
            showReviewPopUpIfAllowed();
        }

    }

    private void showGameResultPopUp(boolean status) {
        if(status){
            // Stars are stored before the popup is shown, so any stored value read while the popup
            // is up already includes this play.
            CloudSynchronizer.getInstance().setStar(level,currentStar);
            showGameWinPopUp();
        }else {
            showGameLoosePopUp();
        }
    }

    public void setHighScore(int highScore)
    {
        this.highScore = highScore;
    }

    /**
     * The lose texts and highScore are applied only when the popup is first built. A reused popup
     * keeps the values it was built with and is re-added to the stage only if it is not displayed.
     */
    private void showGameLoosePopUp()
    {
        float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
        float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

        if(loosePopUp == null) {
            loosePopUp = new LoosePopUp(game,getStage(),x, y,level,highScore,popUpEntryAnimation,popUpExitAnimation);
            if(LoseText1 != null)
                loosePopUp.setLoseText1(LoseText1);
            if(LoseText2 != null)
                loosePopUp.setLoseText2(LoseText2);
            if(LoseText3 != null)
                loosePopUp.setLoseText3(LoseText3);
        }else
        {
            if(loosePopUp.isDisplayed()==false)
                getStage().addActor(loosePopUp);
        }

    }

    /**
     * The score and win texts are captured at construction, so a reused popup keeps the first
     * score; only the star count is refreshed, through setStar.
     */
    private void showGameWinPopUp() {

        if (winPopUp == null) {
            float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

            winPopUp = new WinPopUp(getStage(), x, y,level,score,popUpEntryAnimation,popUpExitAnimation);
            if(WinText1 != null)
                winPopUp.setWinText1(WinText1);
            if(WinText2 != null)
                winPopUp.setWinText2(WinText2);
            if(WinText3 != null)
                winPopUp.setWinText3(WinText3);
            winPopUp.setStar(currentStar);
        }else {
            if(winPopUp.isDisplayed()==false)
                getStage().addActor(winPopUp);
        }

    }

    /**
     * The review popup appears at win counts 3, 9, 15 and so on (multiples of 3 but not of 6). The
     * share popup takes 6, 12, 18, so the two never fall on the same win. It stops once the
     * "ReviewApp" flag is true.
     */
    private void showReviewPopUpIfAllowed()
    {

        int victories = CloudSynchronizer.getInstance().getWinCount();
        Boolean alreadyreviewed = PersistenceData.getInstance().getBoolean("ReviewApp", false);
        if(victories%3==0 && victories%6!=0 && alreadyreviewed!= true) {

            float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
            reviewPopUp = new ReviewPopUp(getStage(),x,y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game);
        }
    }

    private void showSharePopUpIfAllowed()
    {
        int victories = CloudSynchronizer.getInstance().getWinCount();
        Boolean alreadyshared = PersistenceData.getInstance().getBoolean("SharedApp", false);
        // The zero check keeps the share popup from appearing before any win, since 0 % 6 is 0. It
        // stops once the "SharedApp" flag is true.
        if(victories!=0 && victories%6==0 && alreadyshared!= true) {
            float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
            sharePopUp = new SharePopUp(getStage(),x,y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game);
        }
    }

    /**
     * Builds a new share popup on every call, with no animation.
     */
    public void showSharePopUp()
    {
        float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
        float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
        shareNewPopUp = new ShareNewPopUp(getStage(),x,y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game);
    }

    private void showGameCompletePopUp()
    {
        if(gameCompletePopUp == null) {
            float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
            gameCompletePopUp = new GameCompletePopUp(getStage(),x, y,level,popUpEntryAnimation,popUpExitAnimation);
        }else {
            if(gameCompletePopUp.isDisplayed()==false)
                getStage().addActor(gameCompletePopUp);
        }
    }

    /**
     * Places the button at the stage's top left: x is 0 and y is the stage height minus the image
     * height.
     */
    public SmartModel getBackButton(TextureRegion image)
    {
        // act returns false, which in libGDX keeps an action on its actor. The clearActions call
        // then removes it, so the back handling runs once and does not repeat every frame.
        final Action backAction = new Action() {
            @Override
            public boolean act(float delta) {
                keyBackPressed();
                backButton.clearActions();
                return false;
            }
        };

        backButton = SpiceGraphicsUtils.getSmartImageWithPostion(image, 0, getStage().getHeight() - image.getRegionHeight(), backAction);

        // When the back button is disabled, it is still built and returned, but hidden.
        if(game.isBackButtonEnabled() == false)
            backButton.setVisible(false);

        return backButton;
    }



    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        if (ScreenManager.isIgnoreKeyBackEvent() == false) {
            GameScreenPopupMangerNew.getInstance(game, getStage()).showQuitPopup();
        }
    }


    /**
     * Toggles the exit popup. Opening it pauses the screen, saves the current input processor in
     * ScreenManager so it can be restored, and routes input to the stage. If the popup is already
     * displayed, calling this closes it instead.
     */
    private void showExitPopUp() {

        if (exitPopUp == null) {
            float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

            exitPopUp = new ExitPopUp(getStage(),x,y, popUpEntryAnimation, popUpExitAnimation);

            pause();
            ScreenManager.setGameScreenInputProcessor(Gdx.input.getInputProcessor());
            Gdx.input.setInputProcessor(getStage());

        } else {
            if (!exitPopUp.isDisplayed()) {
                exitPopUp.show(getStage());

                pause();
                ScreenManager.setGameScreenInputProcessor(Gdx.input.getInputProcessor());
                Gdx.input.setInputProcessor(getStage());

            } else if (exitPopUp.isDisplayed()) {
                // This runs after the close, through the popup's close action. It returns true so
                // libGDX removes it after one call, which means resume() runs once.
                final Action resumeAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        resume();
                        return true;
                    }
                };
                exitPopUp.close(resumeAction);

            }
        }
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    /**
     * These hooks are left to each concrete game: granting bombs, power bombs (possibly earned
     * through a video), toasts and level skips.
     */
    public abstract void increaseBombs();

    public abstract void increasePowerBombNumber(boolean video);

    public abstract void showToast();

    public abstract void skipLevel(boolean video);

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onStart(){}

    /**
     * The win and lose texts reach their popups only if they are set before that popup is first
     * built; a null text leaves the popup's own text in place.
     */
    protected void setWinText1(String Text){
        WinText1 = Text;
    }

    protected void setWinText2(String Text){
        WinText2 = Text;
    }

    protected void setWinText3(String Text){
        WinText3 = Text;
    }

    protected void setLoseText1(String Text){
        LoseText1 = Text;
    }

    protected void setLoseText2(String Text){
        LoseText2 = Text;
    }

    protected void setLoseText3(String Text){
        LoseText3 = Text;
    }

    protected void setStartText1(String Text){
        StartText1 = Text;
    }

    protected void setStartText2(String Text){
        StartText2 = Text;
    }

    protected void setStartText3(String Text){
        StartText3 = Text;
    }

    public String getStartText1(){
        return StartText1;
    }

    public String getStartText2(){
        return StartText2;
    }

    public String getStartText3(){
        return StartText3;
    }

    /**
     * These setters forward to static setters on PopUpStrings, so the values are not held by this
     * screen instance.
     */
    public void setHighestScoreBeatenFBWallPostCaption(String caption) {
        PopUpStrings.setHighestScoreBeatenFBWallPostCaption(caption);
    }

    public void setHighestScoreFBWallPostDescription(String description) {
        PopUpStrings.setHighestScoreFBWallPostDescription(description);
    }

    public void setHighestScorePopUpAchievedHighestScoreText(String achievedHighestScore) {
        PopUpStrings.setHighestScorePopUpAchievedHighestScoreText(achievedHighestScore);
    }

    public void setHighestScorePopUpEncouragementText(String encouragementText) {
        PopUpStrings.setHighestScorePopUpEncouragementText(encouragementText);
    }

    public void setScoreBeatenPopUpFBNotificationString(String challengeText) {
        PopUpStrings.setScoreBeatenPopUpFBNotificationString(challengeText);
    }

    /**
     * Does nothing when the coupon system is inactive.
     */
    public void AskCoupon(){
        if(game.isCouponSystemActive())
        {
            new AskCouponPopup(CommonAssets.popUpBigBoardTexture,getStage(),game).showPop();
        }
    }
    /**
     * Each of these builds a new popup on every call and replaces the reference held in its field.
     */
    public void showVideoEarnBomb(){
        float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
        float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
        videoWatch = new VideoWatchPopUp(getStage(), x, y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game);
    }

    public void showVideoNotAvailablePopUp(){
        float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
        float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
        videoNotAvailable = new VideoNotAvailable(getStage(), x, y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game);
    }

    /**
     * The given texture is handed to the popup, but the position is always computed from the
     * standard popup board texture.
     */
    public void showCongratsPopUp(TextureRegion texture){
        float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
        float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
        earnPowerBomb = new EarnBombPower(getStage(), x, y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game,texture);
    }

    public void fillBlockPopUp(){
        float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
        float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
        fillBlocks = new FillBlocksPopUp(getStage(), x, y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game);
    }

    /**
     * The level argument, which shadows the field, is used only when the skip popup is first
     * built. Later calls reuse that popup with its original level.
     */
    public void showSkipPopUp(int level){
        if(skipPopUp == null){
            float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
            skipPopUp = new SkipPopUp(getStage(), x, y, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE,game,level);
        }else {
            if(skipPopUp.isDisplayed()==false)
                getStage().addActor(skipPopUp);
        }
    }
}
