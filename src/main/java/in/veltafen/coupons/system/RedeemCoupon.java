package in.veltafen.coupons.system;

import in.veltafen.logging.MISLogger;
import in.veltafen.utils.SpiceTimeUtils;

/**
 * Redeems a friend's coupon: it must be valid today, not made on this device, and not redeemed
 * before.
 */
class RedeemCoupon {

	void redeemCoupon(String couponId, CouponRemdemtionCallback cbk) {
		int status = EncoderDecoder.getStatusOfCoupon(couponId, MISLogger.platformData.getDeviceId(), SpiceTimeUtils.getDateDDMMYYYY());
		// 3 means valid; couponRedeemed also records it so it cannot be used twice
		cbk.result(status == 3 && CouponStore.couponRedeemed(couponId));
	}
}
