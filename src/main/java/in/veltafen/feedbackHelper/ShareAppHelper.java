package in.veltafen.feedbackHelper;

/**
 * Shares the app link and coupons through the platform's share targets or WhatsApp.
 */
public interface ShareAppHelper {
	public void ShareAppThroughAllMeduim();

	public String getShareTextOnPopup();

	public void AskCouponThroughAllMedium();

	public void SendCouponThroughAllMedium();

	public void SetSendCouponString(String CouponStr);

	public void sendCouponThroghWhatsapp();

	public void AskCouponThroughWhatsapp();
}
