/*
 * Turns the platform's plus button on or off.
 */
package in.veltafen.sdk.Interfaces;

public interface GooglePlusSdk {
	public void enablePlusButton();
	public void disablePlusButton();
}
