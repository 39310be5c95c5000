// The start command: runs the app's MainActivity on the Robolectric device and prints each screen it shows
// (class, buttons and texts) until the home screen shows (pass) or 60 s pass (fail).
// mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package in.veltafen.device;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start () throws Exception {
		Device device = new Device(Class.forName("in.veltafen.onezerokingPuzzle.MainActivity").asSubclass(AndroidApplication.class));
		long end = System.nanoTime() + 60_000_000_000L;
		Screen shown = null;
		while (System.nanoTime() < end) {
			device.run(0.1f);
			if (device.screen() == shown) continue;
			shown = device.screen();
			System.out.println("screen: " + (shown == null ? null : shown.getClass().getName()));
			for (Actor actor : device.actors())
				if (Device.text(actor) != null || actor.getListeners().size > 0 && actor.isVisible()) System.out.println("  " + Device.describe(actor));
			if (shown != null && shown.getClass().getSimpleName().equals("HomeScreenTetraBlockTheme")) return;
		}
		fail("the home screen did not show in 60 s");
	}
}
