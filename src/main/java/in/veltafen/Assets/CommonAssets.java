/*
 * Loads the shared home-screen, button and pop-up images, label fonts and a star-burst animation
 * into public static fields that other screens read directly. Each atlas is opened on the first
 * call to its getter, kept in a static field and reused by later lookups. loadImages runs the
 * home, button and pop-up loaders in that order, and each loader fills its fields by region name
 * or from a loose PNG. Because the fields are static, a screen that reads them before the matching
 * load method has run sees null. Fonts take their scale from AppSettings.getWorldSizeRatio once,
 * at load time, so a later change to that ratio does not reach fonts already built.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalrarel.mtx.settings.AppSettings;

public class CommonAssets implements AssetsInterface {

    public static TextureRegion homescreenBG;
    public static TextureRegion backGroundTexture;

    public static TextureRegion nextButtonTexture;
    public static TextureRegion closeButtonTexture;
    public static TextureRegion yesButtonTexture;
    public static TextureRegion noButtonTexture;
    public static TextureRegion playButtonTexture;
    public static TextureRegion helpButtonTexture;
    public static TextureRegion settingsButtonTexture;
    public static TextureRegion paintBrush;
    public static TextureRegion gameTitleTexture;
    public static TextureRegion fbButtonTexture;
    public static TextureRegion backButtonTexture;
    public static TextureRegion backButtonAppTexture;
    public static TextureRegion onButtonTexture;
    public static TextureRegion offButtonTexture;
    public static TextureRegion backButtonHelpTexture;
    public static TextureRegion fordwardButtonHelpTexture;
    public static TextureRegion skipButtonTexture;
    public static TextureRegion classicButtonTexture;


    // rating system
    public static TextureRegion rattingTexture;

    // pop up textures
    public static TextureRegion laterButtonTexture;
    public static TextureRegion shareButtonTexture;
    public static TextureRegion leaveButtonTexture;
    public static TextureRegion shareBtn;
    public static TextureRegion replayButtonTexture;
    public static TextureRegion levelButtonTexture;
    public static TextureRegion infoButtonTexture;
    public static TextureRegion feedbackButtonTexture;
    public static TextureRegion popUpBoardTexture;
    public static TextureRegion secondaryPopUpBoardTexture;
    public static TextureRegion popUpBlackBgTexture;
    public static TextureRegion popUpSmallBlackBgTexture;
    public static TextureRegion continueButtonTexture;
    public static TextureRegion watchVideoButtonTexture;
    public static TextureRegion blackStar;
    public static TextureRegion float_star_big;
    public static TextureRegion float_star_small;
    public static TextureRegion whiteTexture;
    public static TextureRegion StarTransparent = null;
    public static TextureRegion float_star_verySmall;
    public static TextureRegion no_adsTexture;

    public static TextureRegion playUpdateButtonTexture;
    public static TextureRegion playOnButtonTexture;
    public static TextureRegion okButtonTexture;
    public static TextureRegion black_transparent;
    public static TextureRegion YellowStar;

    public static Animation starBlastAnimation;

    /**
     * Only loadFont1 sets this style; loadFont leaves it alone, so it stays null when only the
     * interface method has run.
     */
    public static Label.LabelStyle levelFont;
    public static TextureRegion popUpBigBoardTexture;

    private static CommonAssets instance = null;

    // Final Strings
    private static final String FILE_HOME_ATLAS = "common/home.atlas";
    private static final String FILE_BUTTONS_ATLAS = "common/buttons.atlas";
    private static final String FILE_OBJECTS_ATLAS = "data/objects.atlas";
    private static final String FILE_POPUPS_ATLAS = "common/popup.atlas";

    public static Label.LabelStyle popUp48;
    public static Label.LabelStyle popUp55;
    public static Label.LabelStyle popUp72;
    public static Label.LabelStyle popUp40;
    public static Label.LabelStyle popUp24;

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * load methods still have to be called on it separately.
     */
    public static CommonAssets getInstance() {

        if (instance == null) {
            instance = new CommonAssets();
        }

        return instance;
    }

    public static TextureAtlas backGroundAtlas;
    public static TextureAtlas levelsAtlas;
    public static TextureAtlas buttonsAtlas;
    public static TextureAtlas homeAtlas;
    public static TextureAtlas popUpsAtlas;


    /**
     * Opens the buttons atlas on first use and caches it in buttonsAtlas, so the many findRegion
     * calls in loadButtonAssets all read one atlas. The home and pop-up getters below follow the
     * same pattern.
     */
    public static TextureAtlas getButtonsAtlas() {
        if (buttonsAtlas == null) {
            buttonsAtlas = new TextureAtlas(Gdx.files.internal(FILE_BUTTONS_ATLAS));
        }
        return buttonsAtlas;
    }

    public static TextureAtlas getHomeAtlas() {
        if (homeAtlas == null) {
            homeAtlas = new TextureAtlas(Gdx.files.internal(FILE_HOME_ATLAS));
        }
        return homeAtlas;
    }

    public static TextureAtlas getPopUpsAtlas() {
        if (popUpsAtlas == null) {
            popUpsAtlas = new TextureAtlas(Gdx.files.internal(FILE_POPUPS_ATLAS));
        }
        return popUpsAtlas;
    }

    /**
     * Home assets come first, then buttons, then pop-ups; the three loaders fill separate fields
     * and are also public static, so callers may run any one of them alone.
     */
    @Override
    public void loadImages() {

        loadHomeScreenAssets();
        loadButtonAssets();
        loadPopUpAssets();
    }

    public static TextureAtlas objectAtlas;

    /**
     * Unlike the other atlases this one is read from the data folder; both backGroundTexture and
     * whiteTexture come from it.
     */
    public static TextureAtlas getObjectAtlas() {
        if (objectAtlas == null) {
            objectAtlas = new TextureAtlas(Gdx.files.internal(FILE_OBJECTS_ATLAS));
        }
        return objectAtlas;
    }


    public static void loadHomeScreenAssets() {
        // backGroundTexture and whiteTexture, set in loadButtonAssets, both take the same "white"
        // region, so they share one texture area. TextureAtlas.findRegion returns null for a name
        // the atlas lacks, so a renamed region leaves its field null rather than failing here.
        backGroundTexture = getObjectAtlas().findRegion("white");
        playButtonTexture = getHomeAtlas().findRegion("arcade");
        classicButtonTexture = getHomeAtlas().findRegion("classic");
        helpButtonTexture = getHomeAtlas().findRegion("help");
        settingsButtonTexture = getHomeAtlas().findRegion("settings");
        fbButtonTexture = getHomeAtlas().findRegion("fbbutton");
        gameTitleTexture = getHomeAtlas().findRegion("gametitle");
        // These stars come from separate PNG files rather than an atlas, so each new Texture is a
        // texture of its own that this field holds.
        float_star_verySmall = new TextureRegion(new Texture("common/star_verySmall.png"));
        float_star_small = new TextureRegion(new Texture("common/star_small.png"));
        float_star_big = new TextureRegion(new Texture("common/star_big.png"));
        homescreenBG = getHomeAtlas().findRegion("home_bg");

        rattingTexture = getHomeAtlas().findRegion("ratting");
        paintBrush = new TextureRegion(new Texture("common/paint_btn.png"));
        // Linear filtering smooths the brush when it is drawn scaled; the other loose textures in
        // this class keep the filter they were created with.
        paintBrush.getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

    }


    public static void loadButtonAssets() {

        // Each lookup returns null if the region name is not in the atlas, so the names must match
        // the atlas file exactly.
        replayButtonTexture = getButtonsAtlas().findRegion("replay");
        nextButtonTexture = getButtonsAtlas().findRegion("next");
        levelButtonTexture = getButtonsAtlas().findRegion("levels");

        leaveButtonTexture = getButtonsAtlas().findRegion("leave");
        playOnButtonTexture = getButtonsAtlas().findRegion("playon");
        onButtonTexture = getButtonsAtlas().findRegion("on");
        offButtonTexture = getButtonsAtlas().findRegion("off");
        feedbackButtonTexture = getButtonsAtlas().findRegion("feedback");
        backButtonTexture = getButtonsAtlas().findRegion("back");
        backButtonAppTexture = getButtonsAtlas().findRegion("back_app");
        backButtonHelpTexture = getButtonsAtlas().findRegion("back_icon");
        fordwardButtonHelpTexture = getButtonsAtlas().findRegion("forward_icon");
        no_adsTexture = getButtonsAtlas().findRegion("no_ads");
        laterButtonTexture = getButtonsAtlas().findRegion("later");

        shareButtonTexture = getButtonsAtlas().findRegion("share");
        closeButtonTexture = getButtonsAtlas().findRegion("close");
        shareBtn = getButtonsAtlas().findRegion("share_btn");
        playUpdateButtonTexture = getButtonsAtlas().findRegion("play");
        infoButtonTexture = getButtonsAtlas().findRegion("info");

        yesButtonTexture = getButtonsAtlas().findRegion("yes");
        noButtonTexture = getButtonsAtlas().findRegion("no");
        continueButtonTexture = getButtonsAtlas().findRegion("continue");
        watchVideoButtonTexture = getButtonsAtlas().findRegion("watch_video");
        okButtonTexture = getButtonsAtlas().findRegion("ok");

        //white
        whiteTexture = getObjectAtlas().findRegion("white");


        // Unlike the other buttons, skip is loaded from its own PNG instead of the buttons atlas.
        skipButtonTexture = new TextureRegion(new Texture("common/skip.png"));
    }


    public static void loadPopUpAssets() {
        // This field and popUpBoardTexture both look up "pop_up_board", so they refer to the same
        // region.
        popUpBigBoardTexture = getPopUpsAtlas().findRegion("pop_up_board");
        StarTransparent = getPopUpsAtlas().findRegion("star_transparent");
        // The full-screen pop-up backdrop is a separate PNG, while the small backdrop below comes
        // from the pop-up atlas.
        popUpBlackBgTexture = new TextureRegion(new Texture("common/popup_bg_color.png"));
        popUpSmallBlackBgTexture = getPopUpsAtlas().findRegion("popup_bg");
        popUpBoardTexture = getPopUpsAtlas().findRegion("pop_up_board");
        blackStar = getPopUpsAtlas().findRegion("star_disable");
        YellowStar = getPopUpsAtlas().findRegion("star");
        secondaryPopUpBoardTexture = getPopUpsAtlas().findRegion("secondary_popup");
        black_transparent = getPopUpsAtlas().findRegion("black_bg");
    }


    /**
     * Each style receives a new BitmapFont, replacing whatever the field held before. All five
     * styles are scaled by the world-size ratio; popUp55 reuses the 48 font at 1.2 times that
     * ratio, so a ratio of 0.5 gives 0.5 for popUp48 and 0.6 for popUp55. popUp40 is built from
     * font38.fnt.
     */
    @Override
    public void loadFont() {

        popUp48 = new Label.LabelStyle();
        popUp48.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp48.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp48.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        popUp55 = new Label.LabelStyle();
        popUp55.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp55.font.getData().setScale(AppSettings.getWorldSizeRatio() * 1.2f);

        popUp55.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        popUp72 = new Label.LabelStyle();
        popUp72.font = new BitmapFont(Gdx.files.internal("common/BELGOTH72.fnt"), false);
        // Sets the font's own color to fixed RGBA values with full alpha. No other style in this
        // method sets a color.
        popUp72.font.setColor(0.26666668f, 0.56078434f, 0.76862746f, 1);
        popUp72.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp72.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        popUp24 = new Label.LabelStyle();
        popUp24.font = new BitmapFont(Gdx.files.internal("common/font24.fnt"), false);
        popUp24.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp24.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        popUp40 = new Label.LabelStyle();
        popUp40.font = new BitmapFont(Gdx.files.internal("common/font38.fnt"), false);
        popUp40.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp40.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }

    /**
     * Static variant that can run without an instance. It builds the same five styles as loadFont
     * and also sets levelFont, and it replaces any styles an earlier call created.
     */
    public static void loadFont1() {

        popUp48 = new Label.LabelStyle();
        popUp48.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp48.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp48.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        levelFont = new Label.LabelStyle();
        levelFont.font = new BitmapFont(Gdx.files.internal("common/champagneB.fnt"), false);
        // levelFont is drawn at half the world ratio; with a ratio of 2.0 its scale becomes 1.0.
        levelFont.font.getData().setScale(AppSettings.getWorldSizeRatio()*.5f);
        levelFont.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        popUp55 = new Label.LabelStyle();
        popUp55.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp55.font.getData().setScale(AppSettings.getWorldSizeRatio() * 1.2f);

        popUp55.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        popUp72 = new Label.LabelStyle();
        popUp72.font = new BitmapFont(Gdx.files.internal("common/BELGOTH72.fnt"), false);
        popUp72.font.setColor(0.26666668f, 0.56078434f, 0.76862746f, 1);
        popUp72.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp72.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        popUp24 = new Label.LabelStyle();
        popUp24.font = new BitmapFont(Gdx.files.internal("common/font24.fnt"), false);
        popUp24.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp24.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        popUp40 = new Label.LabelStyle();
        popUp40.font = new BitmapFont(Gdx.files.internal("common/font38.fnt"), false);
        popUp40.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp40.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }

    @Override
    public void loadSound() {

    }

    @Override
    public void loadAnimations() {

        // The sheet is cut into 2 rows by 3 columns, giving 6 frames at 0.1 s each, so one pass of
        // the animation lasts 0.6 s.
        starBlastAnimation = loadAnimationFromRowColumn(2, 3, 0.1f, new Texture("common/starAnimation.png"));

    }

    /**
     * Cell size is the texture size divided by the column and row counts using integer division.
     * For example, a 600×400 sheet with 3 columns and 2 rows gives 200×200 cells, and any leftover
     * pixels on the right or bottom edge are left out.
     */
    private Animation loadAnimationFromRowColumn(int rows, int cols, float frameDuration, Texture texture) {

        TextureRegion[][] tr = TextureRegion.split(texture, texture.getWidth() / cols, texture.getHeight() / rows);

        // The flat frame array holds exactly rows × cols frames, one for each cell of the split
        // grid.
        TextureRegion[] blastFrames = new TextureRegion[cols * rows];

        int index = 0;
        // Frames are copied row by row. With 2×3, the top row becomes frames 0–2 and the bottom
        // row frames 3–5, which sets the play order.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                blastFrames[index++] = tr[i][j];
            }
        }

        return new Animation(frameDuration, blastFrames);
    }

}
