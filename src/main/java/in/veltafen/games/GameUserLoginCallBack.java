package in.veltafen.games;

/**
 * Result of a Facebook login. done may get null when the profile could not be read.
 */
public interface GameUserLoginCallBack {
	public void done(GameUser user);

	public void cancelled();
}
