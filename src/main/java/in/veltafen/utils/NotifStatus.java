/*
 * Lets code read and set whether notifications are disabled.
 */
package in.veltafen.utils;

public interface NotifStatus{
	public void setNotificationStatus(boolean disabled);
	public boolean getNotificationStatus();

}
