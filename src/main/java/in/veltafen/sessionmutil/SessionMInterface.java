/*
 * Rewards-portal contract: availability check, achievement logging, unclaimed count, icon
 * visibility, opening the portal and placing it.
 */
package in.veltafen.sessionmutil;

public interface SessionMInterface {
	
	int SESSIONM_NOT_INITIALISED=-1;
	int SESSIONM_NOT_SUPPORTED=-2;
	
	public boolean isSessionMAvailable();
	public void logAchievement(String achievementId);
	public int getUnclaimedAchievement();
	public void showIcon(boolean show);
	public void openPortal();
	public void setPosition(float x,float y,float width,float height);

	
}
