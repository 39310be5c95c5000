/*
 * Loads the leaderboard map's tiles, stars, photo frames and default user icon, the map layout
 * text, and a numbered list of extra images named in a properties file. It then calls ReadFile to
 * load its map images. Every result is kept in public static fields for the map code to read.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.leaderboard.map.ReadFile;

import java.io.IOException;
import java.util.Properties;

public class LeadearMapAssests implements AssetsInterface {
    public static TextureRegion Mag_bg_region;
    public static Label.LabelStyle leaderBoardFont;
    public static TextureRegion dottedLine;
    public static TextureRegion emptyblock;
    public static TextureRegion star;
    public static TextureRegion photoFrame;
    public static TextureRegion photoFrameFriends;
    public static TextureRegion defaultImage;
    public static TextureRegion[] ImagesArray;
    public static String mapString;
    public static TextureRegion playedLevel;
    public static TextureRegion lockedLevel;
    public static TextureRegion diabledstar;

    @Override
    public void loadImages() {
        Mag_bg_region = new TextureRegion(new Texture("newmap/map_bg_middle.png"));
        dottedLine = new TextureRegion(new Texture("newmap/grid_border.png"));
        emptyblock = new TextureRegion(new Texture("newmap/grid_block.png"));
        playedLevel = new TextureRegion(new Texture("newmap/Level_Unlocked.png"));
        lockedLevel = new TextureRegion(new Texture("newmap/Level_Locked.png"));
        star = new TextureRegion(new Texture("newmap/star.png"));
        diabledstar = new TextureRegion(new Texture("newmap/star_blank.png"));
        photoFrame = new TextureRegion(new Texture("newmap/photo_frame.png"));
        photoFrameFriends = new TextureRegion(new Texture("newmap/photo_frame_friends.png"));
        defaultImage = new TextureRegion(new Texture("newmap/userIcon.png"));
        // The whole map.txt file is read into one String and kept in mapString.
        mapString = Gdx.files.internal("newmap/map.txt").readString();
        // star must already be set before this call, because loadMapImages puts it in slot 0 of
        // ImagesArray.
        loadMapImages();
        ReadFile.getInstance().loadMapImages();
    }

    /**
     * Reads Images_Count and the Image_1 … Image_N file names from the config. For example,
     * Images_Count=3 gives an array of length 4, with star at index 0 and the textures from
     * Image_1 to Image_3 at indices 1–3.
     */
    private void loadMapImages() {
        Properties props = new Properties();
        try {
            props.load(Gdx.files.internal("newmap/Image_config.txt").read());
        } catch (IOException e) {
            e.printStackTrace();
        }
        int numberImages = Integer.parseInt(props.getProperty("Images_Count"));
        ImagesArray = new TextureRegion[numberImages + 1];
        ImagesArray[0] = star;
        for (int i = 1; i <= numberImages; i++) {
            // Each value is taken as a file name inside newmap/; a missing Image_i key makes the
            // path "newmap/null".
            ImagesArray[i] = new TextureRegion(new Texture("newmap/" + props.getProperty("Image_" + i)));
        }
    }

    @Override
    public void loadAnimations() {

    }

    @Override
    public void loadFont() {
        // This font gets no scale and no filter, so it draws at the size defined in the .fnt file.
        leaderBoardFont = new Label.LabelStyle();
        leaderBoardFont.font = new BitmapFont(Gdx.files.internal("newmap/gameGridFont.fnt"), false);
    }

    @Override
    public void loadSound() {

    }
}
