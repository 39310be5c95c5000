package in.veltafen.gamename;

import static in.veltafen.gamename.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Screen;
import in.veltafen.device.Device;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.popUps.WinPopUp;
import in.veltafen.store.PersistenceData;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinTest {
	/** Level 2 is won by clearing two rows and a column at once (400), whose cells stay put under a dragged finger; the win popup shows 3 stars; level 3 is stored open: Next opens it, and the grid shows it open after a new start. */
	@Test
	public void clearingLinesWinsLevel2AndOpensLevel3 () {
		List<String> sent = requests();
		Device d = play(2);
		place(d, 9, 5, 0);
		place(d, 2, 3, 0);
		place(d, 4, 0, 3);
		place(d, 4, 0, 5);
		place(d, 2, 0, 7);
		place(d, 9, 0, 0);
		shows(d, "430");
		Tile[][] grid = grid(d);
		for (int i = 0; i < 8; i++)
			assertTrue(grid[0][i].getType() == 0 && grid[1][i].getType() == 0 && grid[i][0].getType() == 0);
		assertTrue(grid[2][1].getType() != 0 && grid[7][2].getType() != 0);
		// a finger dragged over a cleared cell leaves its tile in place
		GameScreen g = (GameScreen)d.screen();
		Tile cleared = grid[1][4];
		float x = cleared.getX(), y = cleared.getY();
		d.drag(g.mXOffSet + 4.5f * g.mTileSize, g.mYOffSet + 1.5f * g.mTileSize, g.mXOffSet + 6.5f * g.mTileSize, g.mYOffSet + 3.5f * g.mTileSize);
		assertEquals(x, cleared.getX(), 0.1f);
		assertEquals(y, cleared.getY(), 0.1f);
		shows(d.until(() -> shown(d, AssetsLoader.you_win) != null, 5), WinPopUp.class).run(2);
		for (String text : new String[] {"Level 2", "Game Win!!", "Score 430"})
			assertNotNull(text, d.find(text));
		assertEquals(3, count(d, "star"));
		assertEquals("0003", PersistenceData.getInstance().getString("MaxLevelReached", null));
		assertEquals("3", PersistenceData.getInstance().getString("LevelMaxStar_2", null));
		d.until(() -> logged(sent, "ACTION=WIN", "LEVEL=0002", "SCORE=430"), 10);
		Screen won = d.screen();
		popup(d.tap(d.findRegion("next")).until(() -> d.screen() != won, 5));
		assertNotNull(d.find("Level 3"));
		assertNotNull(levelButton(levels(home()), 3));
	}
}
