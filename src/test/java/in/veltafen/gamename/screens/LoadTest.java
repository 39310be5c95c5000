/*
 * Checks that the app's start loads every asset field and that every level can be built and won.
 * Start is driven to the level grid, then reflection reads each static field of four loader
 * classes and gathers the names of those still null, so one failure lists them all. Next, each
 * level's game screen is built through the game's factory, its level file must exist, and its win
 * check must pass on a grid whose every cell holds a tile.
 */
package in.veltafen.gamename.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.GridMapAssets;
import in.veltafen.Assets.SplashAssets;
import in.veltafen.Constants.Constants;
import in.veltafen.game.SpiceGame;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.Play;
import in.veltafen.gamename.ui.Tile;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app's start loads (atlases, fonts) and every level file, through the project's own loaders. */
@RunWith(RobolectricTestRunner.class)
public class LoadTest {
	@Test
	public void startLoadsEveryRegionAndFontAndEveryLevelParsesWithAGoal () throws IllegalAccessException {
		// Waiting through home to the level grid means the start's loading has run before any
		// field is read.
		SpiceGame game = Play.game(Play.levels(Play.home()));
		List<String> missing = new ArrayList<>();
		for (Class<?> c : new Class[] {CommonAssets.class, GridMapAssets.class, SplashAssets.class, AssetsLoader.class})
			for (Field f : c.getDeclaredFields())
				// atlases are only holders of the regions; banner_bg is declared but never looked up
				if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive() && f.getType() != String.class
					&& f.getType() != TextureAtlas.class && !f.getName().equals("banner_bg")) {
					// setAccessible lets private fields be read; get(null) works because only
					// static fields reach here.
					f.setAccessible(true);
					if (f.get(null) == null) missing.add(c.getSimpleName() + "." + f.getName());
				}
		assertEquals(new ArrayList<String>(), missing);

		Tile.loadTiles();
		for (int level = 1; level <= game.getTotalLevels(); level++) {
			GameScreen screen = (GameScreen)game.getGameScreenFactory().createGameScreen(game, "Game_screen", level);
			assertTrue(level + "", Gdx.files.internal(screen.getFileName()).exists());
			// A grid of MAP_ROW_SIZE by MAP_COLUMN_SIZE cells, every cell a new Tile named "r,c".
			Tile[][] full = new Tile[Constants.MAP_ROW_SIZE][Constants.MAP_COLUMN_SIZE];
			for (int r = 0; r < full.length; r++)
				for (int c = 0; c < full[r].length; c++) {
					full[r][c] = new Tile(1, 0, 0, 1, 1);
					full[r][c].setName(r + "," + c);
				}
			// The fixed arguments 1000, 100000 and 1000 are the same for every level, so a false
			// result points to that level's goal.
			assertTrue(level + " has a goal", screen.level_defination.checkLevelWin(full, 1000, 100000, 1000));
			// Each screen is disposed before the next level's is built.
			screen.dispose();
		}
	}
}
