package in.veltafen.coupons.system;

/**
 * Tells whether a coupon code was redeemed.
 */
public interface CouponRemdemtionCallback {
	public void result(boolean redeemed);
}
