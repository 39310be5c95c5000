/*
 * Declares sharing a text through two apps, given an activity object.
 */
package in.veltafen.games;

public interface ShareHelper {
	
	abstract public void shareOnWhatsApp(Object activity,String text);
	
	abstract public void shareOnTwitterApp(Object activity,String text);
}
