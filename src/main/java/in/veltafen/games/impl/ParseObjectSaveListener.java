package in.veltafen.games.impl;

/**
 * Told when a Parse object has been saved, at once or later through saveEventually.
 */
public interface ParseObjectSaveListener {
	public void done();
}
