/*
 * An interface the game reaches through GamesSDK.getGamesUtil, where the Parse-backed GamesSDKImpl
 * supplies a GamesUtilImpl. appLaunched reports readiness once through its GameUtilsInitCallback,
 * and the property methods read and write named values.
 */
package in.veltafen.games;

import java.util.Hashtable;

/**
 * Cloud-synced user properties and achievements, the app-launch login and the AB-test properties.
 */
public interface GamesUtil {
	public void deleteRequest(String inRequestId);

	public void earnAchievement(String name);

	public Hashtable<String, Integer> getAchievements();

	public void setPropertyInt(String name, int val);

	public int getPropertyInt(String name);

	public void setPropertyString(String name, String val);

	public String getPropertyString(String name);

	public void appLaunched(Object mainActivity, GameUtilsInitCallback loginCbk, boolean abTest);

	public String getAbTagProps();
}
