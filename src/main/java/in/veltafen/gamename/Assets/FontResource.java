/*
 * Builds four bitmap fonts from one font file when the class is first used and scales each to a
 * fixed fraction of the world size ratio. The static initializer calls load(). As a result,
 * touching any getter first needs the Gdx file system and AppSettings' world ratio to be ready.
 * The getters hand out the shared font instances, so callers must not dispose or rescale them.
 */
package in.veltafen.gamename.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dalrarel.mtx.settings.AppSettings;

public class FontResource {


    private static BitmapFont gameButtomFont55;
    private static BitmapFont gameButtomFont30;
    private static BitmapFont gameButtomFont20;
    private static BitmapFont gameButtomFont35;
    private static BitmapFont gameButtomFont40;
    private static BitmapFont gameButtomFont45;
    private static String fontFile = "fonts/Lobster_48.fnt";

    // Runs after the font path above has been initialised.
    static {
        load();
    }

    /**
     * Each font loads its own copy of the file and texture. Scaling one through getData()
     * therefore does not change the others.
     */
    private static void load() {

        gameButtomFont20 = new BitmapFont(Gdx.files.internal(fontFile));
        gameButtomFont20.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        gameButtomFont30 = new BitmapFont(Gdx.files.internal(fontFile));
        gameButtomFont30.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        gameButtomFont55 = new BitmapFont(Gdx.files.internal(fontFile));
        gameButtomFont55.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        gameButtomFont45 = new BitmapFont(Gdx.files.internal(fontFile));
        gameButtomFont45.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        AppSettings.getWorldSizeRatio();
        float scalefactor = 0.0f;

        // The largest font uses the ratio as is, and the others take fixed fractions of it. With a
        // ratio of 1.5, the scales come out to 1.5, 1.35 (0.90×), 1.2 (0.80×) and 0.9 (0.6×).
        scalefactor = AppSettings.getWorldSizeRatio();

        gameButtomFont55.getData().setScale(scalefactor, scalefactor);

        scalefactor = 0.90f * AppSettings.getWorldSizeRatio();
        gameButtomFont45.getData().setScale(scalefactor, scalefactor);

        scalefactor = 0.80f * AppSettings.getWorldSizeRatio();

        gameButtomFont30.getData().setScale(scalefactor, scalefactor);

        scalefactor = 0.6f * AppSettings.getWorldSizeRatio();

        gameButtomFont20.getData().setScale(scalefactor, scalefactor);
    }

    public static BitmapFont getGameButtomFont30() {
        return gameButtomFont30;
    }

    public static BitmapFont getGameButtomFont20() {
        return gameButtomFont20;
    }

    public static BitmapFont getGameButtomFont35() {
        return gameButtomFont35;
    }

    public static BitmapFont getGameButtomFont40() {
        return gameButtomFont40;
    }

    public static BitmapFont getGameButtomFont55() {
        return gameButtomFont55;
    }

    public static BitmapFont getGameButtomFont45() {
        return gameButtomFont45;
    }

    /**
     * Frees the four fonts that load() created. The static block does not run again, so after this
     * the getters keep returning the same disposed instances.
     */
    static void dispose() {
        gameButtomFont55.dispose();
        gameButtomFont20.dispose();
        gameButtomFont30.dispose();
        gameButtomFont45.dispose();
    }
}
