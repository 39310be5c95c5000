package in.veltafen.gamename;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.Constants.Constants;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.constants2.CloudSyncConstats;
import in.veltafen.device.Device;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.popUps.GameCompletePopUp;
import in.veltafen.popUps.WinPopUp;
import in.veltafen.store.PersistenceData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels past the tutorials, opened through the stored progress the grid reads. */
@RunWith(RobolectricTestRunner.class)
public class LateLevelsTest {
	/** From home, with all levels open, to level n's start popup. */
	static Device open (Device d, int level) {
		CloudSynchronizer.getInstance().push("MaxLevelReached", "0200");
		PersistenceData.getInstance().setInteger("Last_Played_Level", level);
		return Play.open(levels(d), level);
	}

	/** The paint brush shown, with n brushes and its tutorial seen. */
	static void brushes (int n) {
		cloud().setBoolean(CloudSyncConstats.IS_POWER_SHOW, true);
		cloud().setInteger(CloudSyncConstats.BRUSH_VALUE, n);
		store().setInteger(Constants.ADD_BLOCK, 5);
	}

	/** On a 40-move level each piece placed counts a move; the third placed brings a new batch. */
	@Test
	public void placedPiecesCountMovesAndBringANewBatch () {
		Device d = open(home(), 13);
		assertNotNull(d.find("Reach 400 points in 40 moves"));
		start(d);
		assertNotNull(d.find("Moves : 40"));
		place(d, d.find(a -> "0".equals(a.getName())), 0, 2);
		assertNotNull(d.find("Moves : 39"));
		place(d, d.find(a -> "1".equals(a.getName())), 4, 5);
		assertNull(d.find(a -> "3".equals(a.getName())));
		place(d, d.find(a -> "2".equals(a.getName())), 4, 0);
		assertNotNull(d.find("Moves : 37"));
		for (String name : new String[] {"3", "4", "5"})
			assertNotNull(d.find(a -> a instanceof Shape && name.equals(a.getName())));
	}

	/** On level 200 (clear the frozen fruits) a bomb frees one fruit and the brush then fills its column, which clears
	 * without a fruit coming back; two more bombs win: the game-complete popup shows, its star is stored, the win is counted once. */
	@Test
	public void winningLevel200ShowsTheGameCompletePopup () {
		Device d = home();
		cloud().setInteger(CloudSyncConstats.LEVEL_WIN, 5);
		store().setInteger(Constants.BOMB_TUTORIALS, 5);
		store().setString(Constants.BLOCK_BOMB_POWER, "3");
		brushes(8);
		start(open(d, 200));
		power(d, AssetsLoader.bombBlastPower, 4, 1);
		for (int row = 1; row < 8; row++)
			power(d, AssetsLoader.paint_off, row, 1);
		assertEquals(0, grid(d)[5][1].getType());
		power(d, AssetsLoader.bombBlastPower, 4, 5);
		power(d, AssetsLoader.bombBlastPower, 1, 2);
		shows(d, GameCompletePopUp.class).run(2);
		assertNotNull(d.find("Congrats!!"));
		assertEquals(6, cloud().getInteger(CloudSyncConstats.LEVEL_WIN, 0));
		assertEquals("3", PersistenceData.getInstance().getString("LevelMaxStar_200", null));
		d.tap(d.findRegion("leave")).untilScreen("LevelsScreen", 5);
	}

	/** On a fill-the-ice level (71) the paint brush fills the eight ice cells one by one, which wins the level. */
	@Test
	public void brushingEveryIceCellWinsAnIceLevel () {
		Device d = home();
		brushes(8);
		start(open(d, 71));
		assertNotNull(d.find(" Ice Block Fill"));
		for (int[] cell : new int[][] {{6, 1}, {6, 2}, {5, 1}, {5, 2}, {2, 5}, {2, 6}, {1, 5}, {1, 6}}) {
			power(d, AssetsLoader.paint_off, cell[0], cell[1]);
			assertEquals(15, grid(d)[cell[0]][cell[1]].getType());
		}
		shows(d, WinPopUp.class);
		assertEquals(0, cloud().getInteger(CloudSyncConstats.BRUSH_VALUE, 1));
	}

	/** On a bomb level (26) the brush fills the level bomb's row, which clears it; pieces placed then bring a new bomb, made with 4 moves to go. */
	@Test
	public void aNewBombCountsDownFromFour () {
		Device d = home();
		brushes(2);
		start(open(d, 26));
		power(d, AssetsLoader.paint_off, 0, 3);
		power(d, AssetsLoader.paint_off, 0, 4);
		assertEquals(0, grid(d)[0][2].getType());
		for (int moves = 0; moves < 16 && bomb(d) == null; moves++) // a new bomb is due 1 to 7 moves after the first move without one
			placeAnywhere(d);
		int[] bomb = bomb(d);
		assertEquals(4, ((GameScreen)d.screen()).levelPattern[bomb[0]][bomb[1]].getBomb());
	}

	/** The first cell holding a bomb, or null. */
	static int[] bomb (Device d) {
		Tile[][] grid = grid(d);
		for (int r = 0; r < grid.length; r++)
			for (int c = 0; c < grid[r].length; c++)
				if (grid[r][c].getType() == 11) return new int[] {r, c};
		return null;
	}

	/** Places a waiting piece where all its tiles land on empty cells and fill the fewest lines, the first such cell from
	 * the top row down: each line cleared scores, and 300 points would win level 26 before a new bomb is due. */
	static void placeAnywhere (Device d) {
		Tile[][] grid = grid(d);
		int t = ((GameScreen)d.screen()).mTileSize, n = grid.length, fewest = n;
		Object[] best = null;
		for (Actor piece : d.actors())
			if (piece instanceof Shape && piece.isVisible())
				for (int r = n - 1; r >= 0; r--)
					for (int c = 0; c < n; c++) {
						boolean[][] filled = new boolean[n][n];
						for (int i = 0; i < n * n; i++)
							filled[i / n][i % n] = grid[i / n][i % n].getType() != 0;
						boolean fits = true;
						for (Actor tile : ((Shape)piece).getChildren()) {
							int row = r + Math.round(tile.getY() / t), col = c + Math.round(tile.getX() / t);
							fits &= row < n && col < n && !filled[row][col];
							if (fits) filled[row][col] = true;
						}
						int lines = 0;
						for (int i = 0; i < n; i++) {
							boolean row = true, col = true;
							for (int j = 0; j < n; j++) {
								row &= filled[i][j];
								col &= filled[j][i];
							}
							lines += (row ? 1 : 0) + (col ? 1 : 0);
						}
						if (fits && lines < fewest) {
							fewest = lines;
							best = new Object[] {piece, r, c};
						}
					}
		place(d, (Actor)best[0], (int)best[1], (int)best[2]);
	}
}
