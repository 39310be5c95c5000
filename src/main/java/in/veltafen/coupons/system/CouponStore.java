/*
 * Keeps coupon ids in PersistenceData as single strings, each id followed by "::", under one key
 * for generated coupons and another for redeemed ones. Reads split the string back into an array,
 * adds append to it, and deletes rebuild it from the remaining ids. Reading or adding to the
 * generated list first removes ids that EncoderDecoder reports expired for the given device and
 * date.
 */
package in.veltafen.coupons.system;

import in.veltafen.constants2.PersistanceStoreConstants;
import in.veltafen.store.PersistenceData;

class CouponStore {
    PersistenceData prs;


    /**
     * A missing key comes back as the "NULL" default and yields null; an existing but empty value
     * yields a one-element array holding "", per String.split.
     */
    private static String[] getArrayFromStoreKey(String StoreKey) {
        String ValueArr = PersistenceData.getInstance().getString(StoreKey,"NULL");
        if(ValueArr.equals("NULL"))
        {
            return null;
        }

        String arr[] = ValueArr.split("::");
        return arr;

    }
    private static boolean containCouponWithStoreKey(String StoreKey,String couponId) {
        String arr[] = getArrayFromStoreKey(StoreKey);
        if(arr!=null) {
            for (String str : arr) {
                if (str.equals(couponId)) {
                    return true;
                }
            }
        }
        return false;
    }
    private static void addCouponWithStoreKey(String StoreKey,String couponId) {
        String ValueArr = PersistenceData.getInstance().getString(StoreKey,"NULL");
        if(ValueArr.equals("NULL"))
        {
            ValueArr="";
        }
        // Example: adding "abc" then "def" to an empty key stores "abc::def::", which splits back
        // to two ids because split drops the trailing empty piece.
        ValueArr+=couponId+"::";
        PersistenceData.getInstance().setString(StoreKey,ValueArr);
    }

    private static void addCouponInStoreRedeemed(String couponId) {
        addCouponWithStoreKey(PersistanceStoreConstants.COUPONS_REEDEMED_LIST,couponId);
    }
    private static boolean containCouponInStoreRedeemed(String couponId) {
        return containCouponWithStoreKey(PersistanceStoreConstants.COUPONS_REEDEMED_LIST,couponId);
    }
    private static void addCouponInStoreGenerated(String couponId) {
        addCouponWithStoreKey(PersistanceStoreConstants.COUPONS_GENERATED_LIST,couponId);
    }
    private static String []getCouponIDsFromStoreGenerated() {
        return getArrayFromStoreKey(PersistanceStoreConstants.COUPONS_GENERATED_LIST);

    }
    private static void deleteCouponIDFromStoreGenerated(String couponId) {
        String arr []= getArrayFromStoreKey(PersistanceStoreConstants.COUPONS_GENERATED_LIST);
        // Rebuilds the list from every id that differs from couponId, each followed by "::", and
        // overwrites the key with the result.
        String Value = "";
        for (String Couponid: arr)
        {
            if(!Couponid.equals(couponId))
            {
                Value+=Couponid+"::";
            }
        }
        PersistenceData.getInstance().setString(PersistanceStoreConstants.COUPONS_GENERATED_LIST,Value);

    }
    private static boolean containCouponInStoreGenerated(String couponId) {
        return containCouponWithStoreKey(PersistanceStoreConstants.COUPONS_GENERATED_LIST,couponId);
    }

    /**
     * Returns false if the id is already in the redeemed history; otherwise records it and returns
     * true, so each id succeeds once.
     */
    static boolean couponRedeemed(String couponRedeemed) {
        if(containCouponInStoreRedeemed(couponRedeemed)) {
            return false; //can't be redeemed already redeemed in history.
        }
        addCouponInStoreRedeemed(couponRedeemed);
        return true;
    }
    static String [] getGeneratedCouponsList(String deviceUniqueId,String ddmmyy) {
        //update current generated list
        removeUnusedGeneratedCoupons(deviceUniqueId,ddmmyy);

        return getCouponIDsFromStoreGenerated();
    }

    static void couponsGenerated(String newcouponsGenerated [],String deviceUniqueId,String ddmmyy) {
        //update current generated list
        removeUnusedGeneratedCoupons(deviceUniqueId,ddmmyy);

        for(int i=0;i<newcouponsGenerated.length;i++) {
            //add new generated into generated

            addCouponInStoreGenerated(newcouponsGenerated[i]);
        }
    }

    static void removeUnusedGeneratedCoupons(String deviceUniqueId,String ddmmyy) {
        String vec [] = getCouponIDsFromStoreGenerated();

        if(vec !=null) {
            // vec is a snapshot taken before any delete; each delete reads and rewrites the stored
            // string itself, so removals don't disturb this loop.
            for (int i = vec.length-1; i >= 0; i--) {
                //check if a coupon has expired or not.
                if(EncoderDecoder.getStatusOfCoupon(vec[i],deviceUniqueId,ddmmyy)==1) { //1 means expired
                    //remove this coupon from the list.
                    deleteCouponIDFromStoreGenerated(vec[i]);
                }
            }
        }
    }
    public static void deleteCoupon(String couponId) {
        deleteCouponIDFromStoreGenerated(couponId);
    }

}
