/*
 * Loads the game's textures once and publishes them as public static regions that other code reads
 * directly. Most regions come from one packed atlas, and the rest come from standalone image
 * files, most of which get linear filtering. load() then builds a four-frame break animation from
 * the standalone frozen-fruit frames. A null atlas acts as the "not loaded" flag, so load() runs
 * only once until dispose() frees every texture and clears the atlas, and the next load() rebuilds
 * everything.
 */
package in.veltafen.gamename.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class AssetsLoader {
    /**
     * Regions found in the atlas share its texture pages. Regions built with new Texture in load()
     * each own their texture, and dispose() frees that texture separately. Until load() runs, all
     * of these fields are null.
     */
    public static TextureRegion red, yellow, blue, white, gridBlock, lightblue, green, pink, orange, starImage, ice, bomb, stone, fruit, jelly, chocobar, frozen_fruit, frozen_fruit_break_first, frozen_fruit_break_second, frozen_fruit_break_third, frozen_fruit_free_break_four, frozen_fruit_free;;
    public static TextureRegion multicolor, chocolate;
    public static TextureRegion paint_on;
    public static TextureRegion paint_off, light_on, light_off;
    public static TextureRegion you_win, you_lose;
    /**
     * Null until load() runs, because loadAnimation() needs the four frozen-fruit break frames to
     * exist first.
     */
    public static Animation animation;
    public static TextureRegion transparentTexture;
    public static TextureRegion bombBlastPower;
    public static TextureRegion bombBlastPowerPressed;
    public static TextureRegion powerCircleIcon;
    public static TextureRegion bombImageGrid;
    public static TextureRegion bombImageGridwithBombs;
    public static TextureRegion handImage, videoNotAvailableImage;
    public static TextureRegion fliphandImage;
    public static TextureRegion tap_here;
    public static TextureRegion place_here, strip_bg;
    public static TextureRegion black_screen, grid_block_night;
    public static TextureRegion jelly_tutorial;
    public static TextureRegion stone_tutorial;
    public static TextureRegion fruit_tutorial;
    public static TextureRegion bomb_tutorial;
    public static TextureRegion tutorial_screen;
    public static TextureRegion bomb_power_tutorial;
    public static TextureRegion paint_power_tutorial;
    public static TextureRegion ice_block_tutorial;
    public static TextureRegion choco_bar_tutorial;
    public static TextureRegion frozen_fruit_tutorial;
    public static TextureRegion tap_to_continue, banner_bg;






    /**
     * Doubles as the loaded flag. load() skips all work while this is non-null, and dispose()
     * resets it to null so a later load() runs in full.
     */
    private static TextureAtlas textureAtlas;

    /**
     * Repeat calls while loaded are no-ops and return at once. The regions keep the objects from
     * the first call, so holding references across calls is fine until dispose().
     */
    public static void load() {
        if (textureAtlas == null) {
            textureAtlas = new TextureAtlas(
                    Gdx.files.internal("data/objects.atlas"));
            red = textureAtlas.findRegion("block_red");
            blue = textureAtlas.findRegion("block_blue");
            green = textureAtlas.findRegion("block_green");
            yellow = textureAtlas.findRegion("block_yellow");
            pink = textureAtlas.findRegion("block_pink");
            lightblue = textureAtlas.findRegion("block_lightblue");
            orange = textureAtlas.findRegion("block_orange");
            gridBlock = textureAtlas.findRegion("block_grid");
            white = textureAtlas.findRegion("white");
            transparentTexture = textureAtlas.findRegion("block_transparent");
            starImage = textureAtlas.findRegion("block_star");
            jelly = textureAtlas.findRegion("jelly");
            stone = textureAtlas.findRegion("stone");
            bomb = textureAtlas.findRegion("bomb2");
            ice = textureAtlas.findRegion("ices");
            multicolor = textureAtlas.findRegion("block_rainbow");
            paint_on = textureAtlas.findRegion("paint_onclick");
            paint_off = textureAtlas.findRegion("paint");
            you_win = textureAtlas.findRegion("youwin");
            you_lose = textureAtlas.findRegion("fail");
            // From here on, each region wraps its own Texture, so dispose() must list it. The
            // atlas dispose does not reach it. Any new standalone image added below also needs an
            // entry in that list.
            chocolate = new TextureRegion(new Texture(Gdx.files.internal("data/ices.png")));
            frozen_fruit = new TextureRegion(new Texture(Gdx.files.internal("data/frozen-fruit.png")));
            frozen_fruit_free = new TextureRegion(new Texture(Gdx.files.internal("data/frozen-fruit-free.png")));
            // Linear filtering for both minification and magnification smooths the image when it
            // is drawn at a size other than its native pixels. chocolate and black_screen get no
            // setFilter call and keep the texture's default filtering.
            frozen_fruit.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            frozen_fruit_free.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            frozen_fruit_break_first = new TextureRegion(new Texture(Gdx.files.internal("data/frozen-fruit1.png")));
            frozen_fruit_break_second = new TextureRegion(new Texture(Gdx.files.internal("data/frozen-fruit2.png")));
            frozen_fruit_break_third = new TextureRegion(new Texture(Gdx.files.internal("data/frozen-fruit3.png")));
            frozen_fruit_free_break_four = new TextureRegion(new Texture(Gdx.files.internal("data/frozen-fruit4.png")));
            frozen_fruit_break_first.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            frozen_fruit_break_second.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            frozen_fruit_break_third.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            frozen_fruit_free_break_four.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            chocobar = new TextureRegion(new Texture(Gdx.files.internal("data/chocolate.png")));
            chocobar.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            strip_bg = new TextureRegion(new Texture(Gdx.files.internal("data/bg_strip.png")));
            strip_bg.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            bombBlastPower = textureAtlas.findRegion("bomb");
            bombBlastPowerPressed = textureAtlas.findRegion("bomb_onclick");
            powerCircleIcon = textureAtlas.findRegion("power_circle");
            bombImageGrid = textureAtlas.findRegion("tut_grid");
            bombImageGridwithBombs = textureAtlas.findRegion("tut_grid_bomb");
            handImage = textureAtlas.findRegion("hand_gesture");
            // The copy constructor takes handImage's texture and coordinates into a new region.
            // Flipping it vertically therefore leaves handImage untouched, and both still draw
            // from the same atlas page.
            fliphandImage = new TextureRegion(handImage);
            fliphandImage.flip(false, true);
            tap_here = textureAtlas.findRegion("tap_here");
            place_here = new TextureRegion(new Texture(Gdx.files.internal("data/place_here.png")));
            place_here.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            videoNotAvailableImage = textureAtlas.findRegion("video_message");
            fruit=new TextureRegion(new Texture(Gdx.files.internal("data/fruit.png")));
            fruit.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            black_screen = new TextureRegion(new Texture(Gdx.files.internal("data/black_scren.png")));
            grid_block_night = new TextureRegion(new Texture(Gdx.files.internal("data/block.png")));
            grid_block_night.getTexture().setFilter(TextureFilter.Linear,
                    TextureFilter.Linear);
            light_off = textureAtlas.findRegion("light_off");
            light_on = textureAtlas.findRegion("light_on");
            jelly_tutorial = new TextureRegion(new Texture(Gdx.files.internal("tutorials/jelly-tutorial.png")));
            stone_tutorial = new TextureRegion(new Texture(Gdx.files.internal("tutorials/stone-tutorial.png")));
            fruit_tutorial=new TextureRegion(new Texture(Gdx.files.internal("tutorials/fruit-tutorial.png")));
            bomb_tutorial=new TextureRegion(new Texture(Gdx.files.internal("tutorials/bomb-tutorial.png")));
            tutorial_screen=new TextureRegion(new Texture(Gdx.files.internal("tutorials/help_screen.png")));
            bomb_power_tutorial=new TextureRegion(new Texture(Gdx.files.internal("tutorials/bomb-power-tutorial.png")));
            paint_power_tutorial=new TextureRegion(new Texture(Gdx.files.internal("tutorials/paint-power-tutorial.png")));
            ice_block_tutorial=new TextureRegion(new Texture(Gdx.files.internal("tutorials/tutorial-ice.png")));
            frozen_fruit_tutorial=new TextureRegion(new Texture(Gdx.files.internal("tutorials/tutorial-frozen-fruits.png")));
            ice_block_tutorial.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
            frozen_fruit_tutorial.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
            choco_bar_tutorial= new TextureRegion(new Texture(Gdx.files.internal("tutorials/chocobar-tutorial.jpg")));
            choco_bar_tutorial.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
            tap_to_continue=new TextureRegion(new Texture(Gdx.files.internal("data/taptocontinue.png")));
            tap_to_continue.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            jelly_tutorial.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            fruit_tutorial.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            stone_tutorial.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            bomb_tutorial.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
            tutorial_screen.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
            bomb_power_tutorial.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
            paint_power_tutorial.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
            // Must come after the four break frames above are assigned. Otherwise the animation
            // would hold null frames.
            loadAnimation();

        }
    }

    /**
     * Builds a one-shot animation from the break frames in order, at 0.1 s per frame. In NORMAL
     * mode, a state time of 0.25 s gives index 2 (the third frame). From 0.4 s onward it keeps
     * returning the fourth frame instead of looping.
     */
    public static void loadAnimation() {
        Array<TextureRegion> frames = new Array<>();
        frames.add(frozen_fruit_break_first);
        frames.add(frozen_fruit_break_second);
        frames.add(frozen_fruit_break_third);
        frames.add(frozen_fruit_free_break_four);
        animation = new Animation(0.1f, frames, Animation.PlayMode.NORMAL);
    }

    /**
     * Releases the atlas textures and the standalone ones, and the next load() loads them again.
     * textureAtlas is null until load() has run, so calling this earlier throws a
     * NullPointerException.
     */
    public static void dispose() {
        // Disposing the atlas frees the pages behind every region that findRegion returned, and
        // behind fliphandImage. That is why none of those appear in the loop below.
        textureAtlas.dispose();
        textureAtlas = null;
        // Lists every region that load() built with its own Texture. The static fields still point
        // at these regions afterwards, so nothing may draw them until load() runs again.
        for (TextureRegion region : new TextureRegion[] {chocolate, frozen_fruit, frozen_fruit_free, frozen_fruit_break_first,
                frozen_fruit_break_second, frozen_fruit_break_third, frozen_fruit_free_break_four, chocobar, strip_bg, place_here,
                fruit, black_screen, grid_block_night, jelly_tutorial, stone_tutorial, fruit_tutorial, bomb_tutorial,
                tutorial_screen, bomb_power_tutorial, paint_power_tutorial, ice_block_tutorial, frozen_fruit_tutorial,
                choco_bar_tutorial, tap_to_continue}) {
            region.getTexture().dispose();
        }
    }
}
