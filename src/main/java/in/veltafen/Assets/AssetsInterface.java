package in.veltafen.Assets;

/**
 * The loading steps of one module's assets. AssetsLoader runs them for every queued module.
 */
public interface AssetsInterface {

	public void loadImages();

	public void loadAnimations();

	public void loadFont();

	public void loadSound();
}
