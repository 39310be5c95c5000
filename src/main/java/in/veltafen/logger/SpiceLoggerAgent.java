/*
 * Static logging entry points that build one LoggingProps per event and pass its URL to LogWorker.
 * init must run first. It stores the platform and store, resets the event sequence to 1, reads and
 * increments a per-version session counter, and loads the A/B tag. Each getNewLoggingProps call
 * reads platformData and uses up one sequence number. A clicked notification is remembered for one
 * hour and reported as the launch reason. callToNetwork sends a GET request on a new thread.
 */
package in.veltafen.logger;

import java.net.URL;
import java.net.URLConnection;

public class SpiceLoggerAgent implements LoggerConstant {
	
	/**
	 * Set by init; logEvent and the game-play methods check it and send nothing while it is null.
	 */
	public static StoreInterface store;
	/**
	 * Names of the power types; addPowers pairs entry i of this array with powers[i].
	 */
	static String[] powersAvailable;
	/**
	 * sessionId and eventId go into SESSION_ID and SEQ of each event; AB_TAG stays "DEFAULT" until
	 * init reads it from the store.
	 */
	static int sessionId ;	static int eventId ;	static PlatformDependencies platformData ;	static String AB_TAG="DEFAULT";

	/**
	 * Type and time of the last notification click, read by getlaunchReason.
	 */
	static String notifClicked = null;
	static long notifClickTime = 0;
	/**
	 * Records the click so that launch and game-play events within the next hour report it as
	 * LAUNCH_REASON, then logs a LOG_NOTIFICATION event with action CLICKED.
	 */
	public static void internalLogNotifClicked(String notifType) {
		notifClicked = notifType;
		notifClickTime = System.currentTimeMillis();
		LoggingProps props = getNewLoggingProps(platformData,  "LOG_NOTIFICATION");
		props.addProperty("NOTIF_TYPE", notifType);
		props.addProperty("NOTIF_ACTION", "CLICKED");
		logEvent(props);
	}

	public static void internalLogNotifSent(String notifType) {
		LoggingProps props = getNewLoggingProps(platformData,  "LOG_NOTIFICATION");
		props.addProperty("NOTIF_TYPE", notifType);
		props.addProperty("NOTIF_ACTION", "SENT");
		logEvent(props);
	}
	
	public static void internalLogNotifReceived(String notifType) {
		LoggingProps props = getNewLoggingProps(platformData,  "LOG_NOTIFICATION");
		props.addProperty("NOTIF_TYPE", notifType);
		props.addProperty("NOTIF_ACTION", "RECEIVED");
		logEvent(props);
	}

	/**
	 * store is assigned before initSessionId, which reads and writes it. eventId restarts at 1 on
	 * every init.
	 */
	public static void init(PlatformDependencies platform, StoreInterface store, String... _powersAvailable){
		initPlatform(platform);
		SpiceLoggerAgent.store=store;
		eventId = 1;
		initSessionId(platform);
		powersAvailable=_powersAvailable;
		AB_TAG = store.getABTag();
	}
	
	static long launchTime = 0;
	/**
	 * The launchTime set here is the point appExit measures from.
	 */
	public static void appLaunched(){
		launchTime = System.currentTimeMillis();
		logCustomEvent("LAUNCHED",getlaunchReason());
	}

	public static void appExit() {
		// Whole seconds since appLaunched. An event is logged only for 1 to 3599 seconds, so a
		// sub-second run gives no event, and so does a launchTime still at 0, which makes the
		// difference huge.
		long diffTime = (System.currentTimeMillis() - launchTime)/1000;
		if( diffTime >0 && diffTime < 3600 ){
			logCustomEvent("GAME_EXIT", diffTime+"");
		}
	}

	private static void initPlatform(PlatformDependencies platform) {
		platformData  = platform;
	}

	public static void logGameStart(Action gameAction, String mode, String modeData, String category, String level, String levelData,
			boolean sound, String language, String content, String contentMeta, String puzzleIdentifier) {
		if(store!=null){
			// Start events pass 0 for duration, score and moves and null for reason and powers;
			// these nulls are logged as "NULL".
			logGamePlay(gameAction, null, mode, category, level, 0, 0, sound,null, levelData, modeData, content, contentMeta, puzzleIdentifier, 0);
		}
	}

	public static void logGameEnd(Action gameAction, String reason, String mode, String modeData, String category, String level, String levelData,
			int duration, int score, int[] powers, String content, String contentMeta, String puzzleIdentifier, int moves, boolean isSound) {		
		if(store!=null){
			logGamePlay(gameAction, reason, mode, category, level, duration, score, isSound, powers, levelData, modeData, content, contentMeta, puzzleIdentifier, moves);
		}
	}
	
	public static void logChallengeStart(Action challengeAction, String challenge_id,
			String category, boolean sound, String language, String content, String contentMeta,  String puzzleIdentifier) {
		if(store!=null){
			// The mode is fixed to "CHALLENGE" and the challenge id fills the LEVEL slot.
			logGamePlay(challengeAction, null, "CHALLENGE", category, challenge_id, 0, 0, sound, null, null, null, content, contentMeta, puzzleIdentifier, 0);
		}
	}

	public static void logChallengeEnd(Action challengeAction, String reason, String challenge_id,
			String category, String numberOfWordsPlayed, int challengeDuration, int score, int[] powers,
			String content, String contentMeta, String puzzleIdentifier, int moves, boolean isSoundOn) {
		if(store!=null){
			// numberOfWordsPlayed is sent as LEVEL_DATA.
			logGamePlay(challengeAction, reason, "CHALLENGE", category, challenge_id, challengeDuration, score, isSoundOn, powers, numberOfWordsPlayed, null, content, contentMeta, puzzleIdentifier, moves);
		}
	}


	/**
	 * Builds one LOG_GAME_PLAY event. Null strings become "NULL" through LoggingProps, and ints
	 * are stored as decimal text.
	 */
	private static void logGamePlay(Action gameAction, String reason, String mode, String category, String level, int duration, int score,
			boolean sound, int[] powers,String levelData, String modeData, String content, String contentMeta, String puzzleIdentifier, int moves) {
		if(store!=null){
			LoggingProps props = getNewLoggingProps(platformData,  "LOG_GAME_PLAY");
			props.addProperty("ACTION", gameAction.toString());
			props.addProperty("REASON", reason);
			props.addProperty("MODE", mode);
			props.addProperty("MODE_DATA", modeData);
			props.addProperty("CATEGORY", category);
			props.addProperty("LEVEL", level);
			props.addProperty("LEVEL_DATA", levelData);
			props.addProperty("DURATION", duration);
			props.addProperty("SCORE", score);
			addPowers(powers, props);
			props.addProperty("SOUND", sound ? "ON":"OFF");
			props.addProperty("LANG", platformData.getLanguage());
			props.addProperty("LAUNCH_REASON", getlaunchReason());
			props.addProperty("CONTENT", content);
			props.addProperty("CONTENT_META", contentMeta);
			props.addProperty("PUZZLE_IDENTIFIER", puzzleIdentifier);
			props.addProperty("MOVES", moves);
			logEvent(props);
		}
	}

	/**
	 * Returns the clicked notification type if the click was at most 3,600,000 ms ago. Otherwise
	 * it returns "" and clears the click so it is never reported again. For a click at t, a call
	 * at t+30 min returns the type, and a call at t+61 min returns "" and resets.
	 */
	private static String getlaunchReason() {
		String reason;
		if(notifClicked == null){
			reason = "";
		}else{
			long cur = System.currentTimeMillis();
			if((cur - notifClickTime) > 1000*60*60){// max time audit after 1 hour.
				System.out.println("Curr: "+cur+" : notifClickTime: "+notifClickTime);
				notifClicked = null;
				reason = "";
			}else{
				reason = notifClicked;
			}
		}
		return reason;
	}


	/**
	 * Joins names and counts with commas over the length of powersAvailable. For example,
	 * {"hint","skip"} with {2,0} gives POWERS "HINT,SKIP" and POWERS_COUNT "2,0". A null or empty
	 * array logs both properties as "NULL".
	 */
	private static void addPowers(int[] powers, LoggingProps props) {
		if (powers==null || powers.length==0){
			props.addProperty("POWERS", null);
			props.addProperty("POWERS_COUNT", null);
		}else{
			String allKeys = "";
			String allValues = "";
			for (int index = 0;index<powersAvailable.length; index++) {
				if(index!=0){
					allKeys += ",";
					allValues += ",";
				}
				allKeys+= powersAvailable[index];
				allValues+= powers[index];
			}

			props.addProperty("POWERS", allKeys);
			props.addProperty("POWERS_COUNT", allValues);
		}
	}

	/**
	 * Each flag is logged as "ON" or "OFF".
	 */
	public static void logSettings(boolean notificationStatus, boolean bgMusicStatus, boolean pushSettingStatus) {
		LoggingProps props = getNewLoggingProps(platformData,  "LOG_SETTINGS");
		String nStatus = "OFF";
		if(notificationStatus)nStatus = "ON";

		String bgmStatus = "OFF";
		if(bgMusicStatus)bgmStatus = "ON";

		String pStatus = "OFF";
		if(pushSettingStatus)pStatus ="ON";

		props.addProperty("SETTING_NOTIF", nStatus);
		props.addProperty("SETTING_BGMUSIC", bgmStatus);
		props.addProperty("SETTING_PUSH", pStatus);
		logEvent(props);
	}

	/**
	 * The shorter overloads report the settings they omit as OFF.
	 */
	public static void logSettings(boolean notificationStatus,boolean bgMusicStatus) {
		logSettings(notificationStatus, bgMusicStatus, false);
	}
	
	public static void logSettings(boolean notificationStatus) {
		logSettings(notificationStatus, false, false);
	}

	public static void logScreenEvent(String currentScreen,String lastScreen) {
		LoggingProps props = getNewLoggingProps(platformData,  "LOG_SCREEN");
		props.addProperty("SCREEN_NAME", currentScreen);
		props.addProperty("SCREEN_DATA", lastScreen);
		logEvent(props);
	}

	public static void logCustomEvent(String eventName, String eventData) {
		LoggingProps props = getNewLoggingProps(platformData,  "LOG_EVENT");
		props.addProperty("EVENT_NAME", eventName);
		props.addProperty("EVENT_DATA", eventData);
		logEvent(props);
	}
	
	public static void logAchivement(String achievementName,String achievementData) {
		LoggingProps props = getNewLoggingProps(platformData,  "LOG_ACHIEVEMENT");
		props.addProperty("ACH_NAME", achievementName);
		props.addProperty("ACH_DATA", achievementData);
		logEvent(props);
	}
	
	/**
	 * eventId is read before it is incremented, so the first event after init has SEQ 1. The
	 * numbers keep rising across every event type.
	 */
	private static LoggingProps getNewLoggingProps(PlatformDependencies platform, String logName) {
		LoggingProps props = new LoggingProps(platform,logName,platform.getServerUrl(), eventId, sessionId, AB_TAG);
		eventId++;
		return props;
	}
	
	private static void logEvent(LoggingProps props) {
		// If store is null the event is dropped, but its sequence number has already been used.
		if(store!=null){
			System.out.println("SpiceLoggerAgent.logEvent()");
			String serverUrlString = props.toString();
			LogWorker.log(serverUrlString);
		}
	}


	private static void initSessionId(PlatformDependencies platform) {
		// The counter is keyed by app version. The first run of a version gets the default 1 and
		// stores 2, so the next init gets 2; a new version starts again at 1.
		sessionId=store.getInteger("SESSION_"+platform.appVersion(), 1);
		store.setInteger("SESSION_"+platform.appVersion(), sessionId+1);
	}

	/**
	 * Opening the input stream sends the GET on a background thread so the caller is not blocked.
	 * Failures are printed and otherwise ignored.
	 */
	static void callToNetwork(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL logUrl = new URL(url);
					URLConnection connection = logUrl.openConnection();
					connection.getInputStream();
				} catch (Exception e) {e.printStackTrace();}
			}
		}).start();
	}
	
}
