/*
 * Starts the app from MainActivity with no setup and waits up to 15 s for the home screen and its
 * four main buttons.
 */
package in.veltafen.onezerokingPuzzle;

import static org.junit.Assert.assertNotNull;

import in.veltafen.device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startReachesHomeWithItsButtons () {
		Device device = new Device(MainActivity.class).untilScreen("HomeScreenTetraBlockTheme", 15);
		for (String button : new String[] {"arcade", "classic", "settings", "help"})
			assertNotNull(button, device.findRegion(button));
	}
}
