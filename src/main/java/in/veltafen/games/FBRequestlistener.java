package in.veltafen.games;

import java.util.List;

/**
 * Receives the pending Facebook app requests of the current user.
 */
public interface FBRequestlistener {
	public void onRequestreceived(List<FBAppRequest> requests);
}
