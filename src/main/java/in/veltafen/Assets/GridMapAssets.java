/*
 * Loads the level-select screen's board, locked and unlocked tiles, page dots and title text from
 * the levels atlas into static fields. loadImages only calls the static loadLevelsAssets, which
 * other code can also call directly; the other three hooks do nothing.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GridMapAssets implements AssetsInterface {

    public static TextureRegion img_new_level_bg;
    public static TextureRegion img_obj_text_Levels;
    public static TextureRegion img_level_dot_next;

    public static TextureRegion img_level_dot_selected;

    public static TextureRegion img_new_level_unlocked_image;
    public static TextureRegion img_new_level_locked_image;

    private static final String FILE_LEVEL_ATLAS = "common/levels.atlas";

    /**
     * This field is separate from CommonAssets.levelsAtlas despite the shared name. It is filled
     * only through the private getter below on the first lookup.
     */
    public static TextureAtlas levelsAtlas;
    private static TextureAtlas getLevelsAtlas() {
        if (levelsAtlas == null) {
            levelsAtlas = new TextureAtlas(
                    Gdx.files.internal(FILE_LEVEL_ATLAS));
        }
        return levelsAtlas;
    }


    @Override
    public void loadImages() {
        loadLevelsAssets();
    }

    @Override
    public void loadAnimations() {

    }

    @Override
    public void loadFont() {

    }

    @Override
    public void loadSound() {

    }

    public static void loadLevelsAssets() {

        img_new_level_bg = getLevelsAtlas().findRegion("level_board");
        img_new_level_locked_image = getLevelsAtlas().findRegion("locked_level");
        // The unlocked-level image comes from the "unlock_box" region; each lookup returns null if
        // its name is not in the atlas.
        img_new_level_unlocked_image = getLevelsAtlas().findRegion("unlock_box");
        img_level_dot_next = getLevelsAtlas().findRegion("level_dot");
        img_level_dot_selected = getLevelsAtlas().findRegion("level_selected_dot");
        img_obj_text_Levels = getLevelsAtlas().findRegion("level_text");



    }
}
