package in.veltafen.games;

/**
 * Called once the AB-test tag query has finished or was skipped.
 */
public interface ABTestTagListener {
	public void done();
}
