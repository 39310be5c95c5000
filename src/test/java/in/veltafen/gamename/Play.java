package in.veltafen.gamename;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import in.veltafen.Constants.AppSettings;
import in.veltafen.device.Device;
import in.veltafen.gamename.Assets.AssetsLoader;
import in.veltafen.gamename.screens.GameScreen;
import in.veltafen.gamename.tetrino.Shape;
import in.veltafen.gamename.ui.Tile;
import in.veltafen.gamename.view.GameGridView;
import in.veltafen.onezerokingPuzzle.MainActivity;
import in.veltafen.popUps.UpdatePopUp;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Game-play steps for tests, from the app's start: open a level from the grid, start it, place pieces. */
public class Play {
	/** Starts the app up to the home screen, with the first-run brush popup closed. */
	public static Device home () {
		Device d = new Device(MainActivity.class).untilScreen("HomeScreenTetraBlockTheme", 20).run(1);
		if (d.find(a -> a instanceof UpdatePopUp) != null) d.tap(d.findRegion("continue"));
		return d.until(() -> d.find(a -> a instanceof UpdatePopUp) == null, 5);
	}

	/** Home's play button, then the level grid. */
	public static Device levels (Device d) {
		return d.tap(d.findRegion("arcade")).untilScreen("LevelsScreen", 5).run(1);
	}

	/** The level button showing n (on the page in front), or null. */
	public static Actor levelButton (Device d, int n) {
		Actor label = d.find(a -> String.valueOf(n).equals(Device.text(a)) && a.localToStageCoordinates(new Vector2()).x < Device.WIDTH);
		return label == null ? null : label.getParent();
	}

	/** Taps level n on the grid and waits for its start popup. */
	public static GameScreen open (Device d, int n) {
		d.tap(levelButton(d, n)).untilScreen("GameScreen", 5).until(() -> d.findRegion("playon") != null, 5).run(1);
		return (GameScreen)d.screen();
	}

	/** Plays from the start popup: taps Play, then the intro image if the level has one, and waits for the pieces. */
	public static GameScreen start (Device d) {
		d.tap(d.findRegion("playon")).until(() -> d.findRegion("playon") == null, 5).run(0.5f);
		Actor intro = shown(d, AssetsLoader.tap_to_continue);
		if (intro != null) d.tap(intro).run(0.5f);
		return (GameScreen)d.screen();
	}

	/** Home, the grid, level n and its start. */
	public static Device play (int n) {
		Device d = levels(home());
		open(d, n);
		start(d);
		return d;
	}

	/** The Image drawing this region, or null. */
	public static Actor shown (Device d, TextureRegion region) {
		return d.find(a -> a instanceof Image && ((Image)a).getDrawable() instanceof TextureRegionDrawable
			&& ((TextureRegionDrawable)((Image)a).getDrawable()).getRegion() == region);
	}

	/** The piece waiting in its slot with this many tiles, or null. */
	public static Shape piece (Device d, int tiles) {
		return (Shape)d.find(a -> a instanceof Shape && a.isVisible() && ((Shape)a).getChildren().size == tiles);
	}

	/** Drags the piece so that its bottom-left tile lands on cell (r, c) (row 0 at the bottom), as in jobs.md §3.9. */
	public static void place (Device d, Actor piece, int r, int c) {
		GameScreen g = (GameScreen)d.screen();
		int t = g.mTileSize;
		float s = 0.95f; // the piece's scale once picked up
		Vector2 p = ((Shape)piece).getChildren().first().localToStageCoordinates(new Vector2(t / 2f, t / 2f));
		d.drag(p.x, p.y, g.mXOffSet + (c + 0.4f) * t + 1.5f * s * t, g.mYOffSet + (r + 0.4f) * t - 0.1f * AppSettings.SCREEN_H * s, 0.3f);
		d.run(0.3f);
	}

	/** Records the address of every web request the app makes (they still go to the proxy where nothing listens). */
	public static List<String> requests () {
		List<String> sent = Collections.synchronizedList(new ArrayList<>());
		ProxySelector proxy = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select (URI uri) {
				sent.add(URLDecoder.decode(uri.toString(), StandardCharsets.UTF_8));
				return proxy.select(uri);
			}

			public void connectFailed (URI uri, SocketAddress address, IOException e) {
			}
		});
		return sent;
	}

	/** Whether a request holding all these parts was sent. */
	public static boolean logged (List<String> sent, String... parts) {
		synchronized (sent) {
			return sent.stream().anyMatch(url -> Arrays.stream(parts).allMatch(url::contains));
		}
	}

	public static Tile[][] grid (Device d) {
		return ((GameGridView)d.find(a -> a instanceof GameGridView)).gridArray;
	}
}
