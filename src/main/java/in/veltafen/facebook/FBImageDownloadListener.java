package in.veltafen.facebook;

/**
 * Told when a profile picture request has finished, whether or not a picture was loaded.
 */
public interface FBImageDownloadListener {
	void done();
}
