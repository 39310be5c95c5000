package in.veltafen.popUps;

/**
 * Texts of the highest-score and beaten-user pop-ups. The game screen may replace the defaults.
 */
public class PopUpStrings {

	private static String highestScorePopUpAchievedHighestScoreText = "You have the highest score\namong your friends!";
	private static String highestScorePopUpEncouragementText = "Keep playing to stay on top!";
	private static String scoreBeatenPopUpFBNotificationString = "I just beat your score! Can you beat mine?";

	/**
	 * For a Facebook wall post; the game never posts one, so the caption and description are not kept.
	 */
	public static void setHighestScoreBeatenFBWallPostCaption(String caption) {
	}

	public static void setHighestScoreFBWallPostDescription(String description) {
	}

	public static void setHighestScorePopUpAchievedHighestScoreText(String text) {
		highestScorePopUpAchievedHighestScoreText = text;
	}

	public static void setHighestScorePopUpEncouragementText(String text) {
		highestScorePopUpEncouragementText = text;
	}

	public static void setScoreBeatenPopUpFBNotificationString(String text) {
		scoreBeatenPopUpFBNotificationString = text;
	}

	public static String getHighestScorePopUpAchievedHighestScoreText() {
		return highestScorePopUpAchievedHighestScoreText;
	}

	public static String getHighestScorePopUpEncouragementText() {
		return highestScorePopUpEncouragementText;
	}

	public static String getScoreBeatenPopUpFBNotificationString() {
		return scoreBeatenPopUpFBNotificationString;
	}
}
