package in.veltafen.screens;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import in.veltafen.device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.onezerokingPuzzle.MainActivity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app running to its home screen, in which the tests of the screens and popups no screen of this app opens show
 * them as a game's factory or their public call gives them. The test's thread draws the frames: it is libGDX's render
 * thread. */
@RunWith(RobolectricTestRunner.class)
abstract class RunningApp {
	Device device;
	SpiceGame game;

	void start (Class<? extends MainActivity> activity) {
		device = new Device(activity).untilScreen("HomeScreenTetraBlockTheme", 30);
		game = (SpiceGame)device.app.getApplicationListener();
	}

	<T extends Screen> T show (T screen) {
		game.setScreen(screen);
		device.frames(2);
		return screen;
	}

	/** Shows the screen, taps its button drawing this region, which its design position scaled by AppSettings' ratio
	 * keeps on the 720x1280 display, and waits for the screen it leads to. */
	void leadsTo (Screen from, String region, String to) {
		show(from);
		Actor button = device.findRegion(region);
		Vector2 p = button.localToStageCoordinates(new Vector2());
		assertTrue(Device.describe(button), p.x >= 0 && p.y >= 0 && p.x + button.getWidth() <= Device.WIDTH
			&& p.y + button.getHeight() <= Device.HEIGHT);
		device.tap(button).untilScreen(to, 10);
	}
}
