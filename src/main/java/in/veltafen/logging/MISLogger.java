/*
 * Game code reports settings, screen changes, custom events and level start, end and quit here,
 * and each call is forwarded to SpiceLoggerAgent. End events are mapped onto the Action enum and
 * stamped with the current sound setting. init must run first: it keeps the platform and hands
 * platform and store to the agent, and the agent's store then gates the settings, screen and
 * custom-event calls.
 */
package in.veltafen.logging;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.logger.LoggerConstant.Action;
import in.veltafen.logger.PlatformDependencies;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logger.StoreInterface;

/**
 * Static facade the game logs through; it hands every event on to SpiceLoggerAgent. Nothing is
 * sent before init, because the agent needs the platform to build an event.
 */
public class MISLogger {

	/**
	 * Set by init and read from outside, for example by the coupon test to get this device's id;
	 * it is null until init runs.
	 */
	public static PlatformDependencies platformData;

	public static void init(PlatformDependencies platform, StoreInterface store) {
		platformData = platform;
		SpiceLoggerAgent.init(platform, store);
	}

	/**
	 * The agent's store stands as the sign that init has run; until then the gated calls return
	 * without logging anything.
	 */
	private static boolean isActive() {
		return SpiceLoggerAgent.store != null;
	}

	public static void logSettings() {
		if (isActive()) {
			// Both flags are read from CloudSynchronizer at log time, so the entry shows the
			// settings as they are at that moment.
			SpiceLoggerAgent.logSettings(CloudSynchronizer.getInstance().isNotificationEnabled(),
					CloudSynchronizer.getInstance().isSoundEnabled());
		}
	}

	/**
	 * The agent takes the screens the other way round: current first, then previous.
	 */
	public static void logScreenChange(String previousScreen, String currentScreen) {
		if (isActive()) {
			SpiceLoggerAgent.logScreenEvent(currentScreen, previousScreen);
		}
	}

	public static void logCustomEvent(String eventName, String eventData) {
		if (isActive()) {
			SpiceLoggerAgent.logCustomEvent(eventName, eventData);
		}
	}

	public static void logGameStart(String mode, String modeData, String category, String level, String levelData,
			boolean sound, String language, String content, String contentMeta, String puzzleIdentifier) {
		SpiceLoggerAgent.logGameStart(Action.START, mode, modeData, category, level, levelData, sound, language,
				content, contentMeta, puzzleIdentifier);
	}

	public static void logGameEnd(boolean won, String reason, String mode, String modeData, String category,
			String level, String levelData, int duration, int score, int[] powers, String content,
			String contentMeta, String puzzleIdentifier, int moves) {
		// won true logs WIN and false logs LOSE; QUIT comes only from logGameQuit.
		logEnd(won ? Action.WIN : Action.LOSE, reason, mode, modeData, category, level, levelData, duration, score,
				powers, content, contentMeta, puzzleIdentifier, moves);
	}

	public static void logGameQuit(String reason, String mode, String modeData, String category, String level,
			String levelData, int duration, int score, int[] powers, String content, String contentMeta,
			String puzzleIdentifier, int moves) {
		logEnd(Action.QUIT, reason, mode, modeData, category, level, levelData, duration, score, powers, content,
				contentMeta, puzzleIdentifier, moves);
	}

	private static void logEnd(Action action, String reason, String mode, String modeData, String category,
			String level, String levelData, int duration, int score, int[] powers, String content,
			String contentMeta, String puzzleIdentifier, int moves) {
		// The sound flag is read from CloudSynchronizer when the level ends rather than passed in
		// by the caller.
		SpiceLoggerAgent.logGameEnd(action, reason, mode, modeData, category, level, levelData, duration, score,
				powers, content, contentMeta, puzzleIdentifier, moves, CloudSynchronizer.getInstance().isSoundEnabled());
	}
}
