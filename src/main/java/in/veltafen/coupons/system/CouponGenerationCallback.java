package in.veltafen.coupons.system;

/**
 * Tells whether finishing a level generated new coupons.
 */
public interface CouponGenerationCallback {
	public void result(boolean couponCreated);
}
