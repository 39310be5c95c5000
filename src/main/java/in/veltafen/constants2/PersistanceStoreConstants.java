/*
 * Collects the key names used to read and write locally persisted values; the coupon classes use
 * the last group.
 */
package in.veltafen.constants2;

public class PersistanceStoreConstants {
    public static final String ShareDate                        = "ShareDate";

    public static final String GAME_WIN_COUNT                   = "WinCount";

    public static final String FIRST_INSTALL                    = "FirstInstall";
    public static final String LAST_PLAYED_LEVEL                = "Last_Played_Level";
    public static final String LaunchedApp                      = "LAUNCHED_APP";


    public static final String NUMBER_OF_GAMEPLAY               = "NUMBER_OF_GAMEPLAY";
    public static final String NUMBER_OF_GAMEPLAY_INT           = "NUMBER_OF_GAMEPLAY_INT";
    /**
     * Not final, and its value differs from the NO_ADS key in CloudSyncConstats, so the two refer
     * to separate stored entries.
     */
    public static String NO_ADS                                 = "NO_ADS_Local";

    /**
     * The two list keys hold coupon ids joined with "::" by CouponStore; the per-level key gets
     * the level number appended, so level 10 gives "COUPON_GENERATED_FOR_LEVEL_10".
     */
    public static final String COUPONS_GENERATED_LIST           = "COUPONS_GENERATED_IDS";
    public static final String COUPONS_REEDEMED_LIST            = "COUPONS_REEDEMED_IDS";
    public static final String COUPON_GENERATED_FOR_LEVEL       = "COUPON_GENERATED_FOR_LEVEL_";
    public static final String FB_STORED_REQUESTS               = "FB_STORED_REQUESTS";

}
