package in.veltafen.logger;

/**
 * Device and app facts put into every MIS log entry. AndroidPlatformDependency implements it.
 */
public interface PlatformDependencies {

	public String appName();

	public String appVersion();

	public String getDeviceId();

	public String getDeviceModel();

	public String getDeviceOS();

	public String getDeviceSize();

	public String getLanguage();

	/**
	 * Base URL the log properties are appended to.
	 */
	public String getServerUrl();
}
