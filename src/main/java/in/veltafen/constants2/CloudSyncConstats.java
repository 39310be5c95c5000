/*
 * Holds the string keys and a few integer settings that other code reads by name; the keys are
 * plain text and carry no logic of their own. Fields declared final are fixed, while the rest are
 * ordinary statics that any code can reassign at runtime.
 */
package in.veltafen.constants2;

public class CloudSyncConstats {
    public static final String STAR_PREFIX = "LevelMaxStar_";
    public static final String LEVEL_NUMBER_PREFIX = "LevelNumber_";
    public static final String SOUND_ENABLED = "SoundEnabled";
    public static final String NOTIFICATION_ENABLED = "NotifEnabled";
    public static final String MAX_LEVELS_REACHED = "MaxLevelReached";
    public static final String NOTIFICATION_PERCENTAGE = "NOTIFICATION_PERCENTAGE";
    public static final String LastDatePlayed = "LAST_DATE_PLAYED";


    public static String NO_ADS ="NO_ADS";
    public static String NO_OF_INAPP_COINS ="CoinBalance";
    public static String In_App_Objects_Prefix ="INAPP_ITEM_";


    public static String GAMEPLAY_SESSION = "GAME_SESSION";
    public static int ADS_SHOW_SESSION = 2;
    public static int VIDEO_PLAY_GAME_PLAY = 6;
    public static String VIDEO_PLAY = "VIDEO_PLAY";

    public static String UPDATE_POPUP = "UPDATE_POPUP";
    public static String LEVEL_WIN = "LEVEL_WIN";
    public static String LAST_LEVEL = "LastUnlockLevel";
    public static int BOMB_POWER_SHOW_UNLOCKEDLEVEL = 5 ;
    /**
     * The values here don't track the field names: IS_BOMB_SHOW holds "POWER_SHOW" and
     * IS_POWER_SHOW below holds "BOMB_POWER_SHOW", so pick the key by field, not by name.
     */
    public static String IS_BOMB_SHOW = "POWER_SHOW";


    public static String DAILY_TIME="DAILY_TIME_WISE";
    public static String COME_FIRST="COME_FIRST";

    public static String IS_POWER_SHOW="BOMB_POWER_SHOW";
    public static String BRUSH_VALUE="BRUSH_VALUE";

    public static String FB_POST="FACEBOOK_POST";
    public static String BLOCK_BOMB_POWER="BOMB_POWER_VALUE";

}
