package in.veltafen.games;

/**
 * Outcome of sending a Facebook app request.
 */
public interface FBRequestCallback {
	public void success(int requestReceipent);

	public void failure(String msg);

	public void cancelled();
}
