/*
 * Decides when a finished level earns coupons and builds them: the level-based entry point checks
 * a per-level flag in PersistenceData, marks it, and has the private builder make five
 * six-character coupons for the current device id and date, which CouponStore then saves. The list
 * and single-coupon getters read back through CouponStore, which drops expired coupons first.
 */
package in.veltafen.coupons.system;

import in.veltafen.constants2.PersistanceStoreConstants;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logging.MISLogger;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.SpiceTimeUtils;

import java.util.Arrays;

class CouponGenerator {
    //call to check for coupon generation.
    //this function checks level completed, it should be a multiple of 5 levels,
    // and then checks if the coupons already generated for the level
    void generateCoupons(int level,CouponGenerationCallback cbk)
    {
        // Level 0 also passes this test, since 0 % 5 is 0.
        if((level%5)==0) { //only for multiple of 5 levels

            String value = PersistenceData.getInstance().getString(PersistanceStoreConstants.COUPON_GENERATED_FOR_LEVEL+level, "NO");
            if(value.equals("NO"))
            {

                SpiceLoggerAgent.logCustomEvent("CouponSystem","coupon_generated_level"+level);

                //generate coupons
                //update store for level to be yes.
                PersistenceData.getInstance().setString(PersistanceStoreConstants.COUPON_GENERATED_FOR_LEVEL+level,"YES");

                generateCoupons(MISLogger.platformData.getDeviceId(), 5,SpiceTimeUtils.getDateDDMMYYYY());
                cbk.result(true);
                return;
            }
            cbk.result(false);
            return;
        }
        cbk.result(false);
    }





    boolean hasCoupons()
    {
        return false;
    }




    private void generateCoupons(String deviceUniqueId,int numCouponsToGenerate, String ddmmyy)  {
        String arr[]=new String [numCouponsToGenerate];
        //day processing
        int day = Integer.parseInt(ddmmyy.substring(0,2),10);
        int month = Integer.parseInt(ddmmyy.substring(2,4),10);
        // Every coupon shares the same first five characters (day, month, device part) and differs
        // in the last one, the serial character for i from 0 to 4.
        for(int i=0;i<arr.length;i++)
        {

            String coupon = "";
            coupon+=EncoderDecoder.encodeDayOfMonth(day);
            coupon+=EncoderDecoder.encodeMonth(month);
            coupon+=EncoderDecoder.encodeIMEIComponent(deviceUniqueId,day);
            coupon+=EncoderDecoder.encodeCouponNumberStringComponent(i);
            arr[i]=coupon;
        }
        CouponStore.couponsGenerated(arr,deviceUniqueId,ddmmyy);
        Arrays.deepToString(arr);
    }
    String [] getCouponList() {
        return CouponStore.getGeneratedCouponsList(MISLogger.platformData.getDeviceId(),SpiceTimeUtils.getDateDDMMYYYY());
    }
    String getCoupon() {
        String [] Arr = getCouponList();
        return Arr[0];
    }
}
