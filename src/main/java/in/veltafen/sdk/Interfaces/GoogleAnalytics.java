/*
 * Reports game start, quit, win and lose events, each carrying a score string.
 */
package in.veltafen.sdk.Interfaces;

public interface GoogleAnalytics {
	
	public void logStartEvent(String score);	
	public void logQuitEvent(String score);
	public void logWinEvent(String score);	
	public void logLoseEvent(String score);
}
