package in.veltafen.onezerokingPuzzle;

import static org.junit.Assert.assertEquals;

import in.veltafen.device.Device;
import java.io.IOException;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What MISLogger hands to SpiceLoggerAgent, seen where the agent's LogWorker sends it: each event's URL asks
 * the proxy selector for its way out (and still goes to the proxy on this machine where nothing listens).
 */
@RunWith(RobolectricTestRunner.class)
public class MisLogTest {
	static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

	@Test
	public void screenChangesAndGameStartAndQuitReachTheLogServer () {
		ProxySelector proxy = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<java.net.Proxy> select (URI uri) {
				sent.add(uri.toString());
				return proxy.select(uri);
			}

			@Override
			public void connectFailed (URI uri, SocketAddress address, IOException e) {
				proxy.connectFailed(uri, address, e);
			}
		});
		Device device = new Device(MainActivity.class).untilScreen("HomeScreenTetraBlockTheme", 15);
		device.until(() -> logged("LOG_SCREEN", "SCREEN_NAME", "HOME_SCREEN") != null, 10);
		assertEquals("SPLASH_SCREEN", logged("LOG_SCREEN", "SCREEN_NAME", "HOME_SCREEN").get("SCREEN_DATA"));
		device.until(() -> device.findRegion("continue") != null, 5).tap(device.findRegion("continue")).run(1); // the daily reward
		device.tap(device.findRegion("classic")).untilScreen("GameScreen", 10);
		device.until(() -> logged("LOG_GAME_PLAY", "ACTION", "START") != null, 10);
		assertEquals("0001", logged("LOG_GAME_PLAY", "ACTION", "START").get("LEVEL"));
		assertEquals("HOME_SCREEN", logged("LOG_SCREEN", "SCREEN_NAME", "GAME_SCREEN").get("SCREEN_DATA"));
		device.back().until(() -> device.findRegion("leave") != null, 5);
		device.tap(device.findRegion("leave")).untilScreen("HomeScreenTetraBlockTheme", 10);
		device.until(() -> logged("LOG_GAME_PLAY", "ACTION", "QUIT") != null, 10);
		assertEquals("0001", logged("LOG_GAME_PLAY", "ACTION", "QUIT").get("LEVEL"));
		device.until(() -> logged("LOG_SCREEN", "SCREEN_DATA", "GAME_SCREEN") != null, 10);
		assertEquals("HOME_SCREEN", logged("LOG_SCREEN", "SCREEN_DATA", "GAME_SCREEN").get("SCREEN_NAME"));
	}

	/** The last event of this log name whose key has this value, as its decoded properties, or null. */
	static Map<String, String> logged (String logName, String key, String value) {
		Map<String, String> found = null;
		synchronized (sent) {
			for (String url : sent) {
				Map<String, String> props = new HashMap<>();
				for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
					String[] kv = pair.split("=", 2);
					props.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1]) : "");
				}
				if (logName.equals(props.get("LOG_NAME")) && value.equals(props.get(key))) found = props;
			}
		}
		return found;
	}
}
