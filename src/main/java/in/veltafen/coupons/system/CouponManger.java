/*
 * Acts as the single public entry for coupons: it creates one shared instance on first use,
 * forwards level-based generation to CouponGenerator and redemption to RedeemCoupon, and answers
 * queries by reading the generated list through CouponStore. Each query re-reads the store, which
 * also removes coupons that have expired for today's date.
 */
package in.veltafen.coupons.system;

import in.veltafen.logging.MISLogger;
import in.veltafen.utils.SpiceTimeUtils;

public class CouponManger {
    private static CouponManger instance = null;
    private CouponGenerator generator = new CouponGenerator();
    private RedeemCoupon redeemer = new RedeemCoupon();
    public static CouponManger getInstance() {
        if(instance==null)
        {
            instance = new CouponManger();
        }
        return instance;
    }
    private CouponManger() {

    }



    public String getCouponandDelete() {
        String couponArr [] = getCoupons();
        String couponId =null;
        // An empty stored list splits into one empty string, so index 0 is checked for "" as well
        // as for null or zero length.
        if(couponArr!=null&&couponArr.length>0&&!couponArr[0].equals(""))
        {
            CouponStore.deleteCoupon(couponArr[0]);
            couponId = couponArr[0];
        }
        return couponId;
    }

    public String getCoupon() {
        String couponArr [] = getCoupons();
        String couponId =null;
        if(couponArr!=null)
        {

            couponId = couponArr[0];
        }
        return couponId;
    }

    public String [] getCoupons() {
        return CouponStore.getGeneratedCouponsList(MISLogger.platformData.getDeviceId(),SpiceTimeUtils.getDateDDMMYYYY());
    }

    public boolean hasCoupons() {
        String couponArr [] = getCoupons();
        if(couponArr!=null&&couponArr.length>0&&!couponArr[0].equals(""))
        {
            return true;
        }
        return false;
    }

    /**
     * Counts the same way: a list reduced to a single empty string counts as 0, otherwise the
     * array length, minus one if the last entry is empty.
     */
    public int getCouponCount() {
        String couponArr [] = getCoupons();
        if(couponArr!=null&&couponArr.length>0) {
            if(couponArr[0].equals(""))
            {
                return 0;
            }
            else {
                if(couponArr[couponArr.length-1].equals(""))
                {
                    return couponArr.length-1;
                }
                return couponArr.length;
            }
        }
        return 0;
    }

    public void GenerateCouponsForLevelIfPossible(int level,CouponGenerationCallback cbk) {
            generator.generateCoupons(level,cbk);
    }

    public void RedemCoupon(String couponID,CouponRemdemtionCallback cbk) {
        redeemer.redeemCoupon(couponID,cbk);
    }


}
