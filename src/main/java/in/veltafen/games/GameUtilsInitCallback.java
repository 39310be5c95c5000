package in.veltafen.games;

/**
 * One-shot signal that the social SDK and its user are ready.
 */
public interface GameUtilsInitCallback {
	public void done();
}
