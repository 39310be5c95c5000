/*
 * Holds screen name strings as static fields; the name fields aren't final and can be reassigned,
 * while CURRENT_SCREEN is a fixed key.
 */
package in.veltafen.constants2;

public class ScreenNames {
    public static  String splashScreenName = "Splash_screen";
    public static  String homeScreenName = "Home_screen";
    public static  String gameScreenName = "Game_screen";
    public static  String levelScreenName = "Levels_screen";
    public static  String settingsScreenName = "Settings_screen";
    public static  String HelpScreenName ="HELP_SCREEN";

    public static final String CURRENT_SCREEN ="CURRENT_SCREEN";
}
