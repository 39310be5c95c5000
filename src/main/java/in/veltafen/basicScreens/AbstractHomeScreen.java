/*
 * Base home screen that, when constructed, changes the persisted LAUNCHED_APP value from 0 to 1
 * and leaves any other stored value as it is.
 */
package in.veltafen.basicScreens;

import in.veltafen.game.SpiceGame;
import in.veltafen.screens.BasicScreen;
import in.veltafen.store.PersistenceData;

public class AbstractHomeScreen extends BasicScreen {

	public AbstractHomeScreen(SpiceGame game, String screenName) {
		super(game, screenName);

		if (PersistenceData.getInstance().getInteger("LAUNCHED_APP", 0) == 0) {
			PersistenceData.getInstance().setInteger("LAUNCHED_APP", 1);
		}
	}
}
