/*
 * Holds the properties of one log event as a map of text values and turns them into a request URL.
 * The constructor fills in the log name, session id, sequence number, device and app details and
 * the A/B tag. Callers then add event-specific values with addProperty and call toString. String
 * values pass through verifyData, so they are stored in upper case and a null becomes the text
 * "NULL".
 */
package in.veltafen.logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class LoggingProps extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;
	/**
	 * Base URL that toString puts in front of the query; the constructor sets it once.
	 */
	private String SERVER_URL=null;
	private static final String NULL = "NULL";
	private static final String TRUE = "TRUE";
	private static final String FALSE = "FALSE";
	/**
	 * injectABTag reads this field instead of taking a parameter, so the constructor assigns it
	 * before addCommonConsts runs.
	 */
	private String abTag;

	public LoggingProps(PlatformDependencies platform,String logName,String serverUrl,int eventCounter,int sessionId, String abTag) {
		SERVER_URL=serverUrl;
		this.abTag = abTag;
		injectLogName(logName);
		injectSessionId(sessionId);
		injectEventCounter(eventCounter);
		addCommonConsts(platform);
	}

	/**
	 * Adds the properties common to every log entry.
	 * @param platform
	 */
	private void addCommonConsts(PlatformDependencies platform) {
		injectDeviceId(platform);
		injectAppName(platform);
		injectAppVersion(platform);
		injectDeviceOS(platform);
		injectDeviceModel(platform);
		injectDeviceSize(platform);
		injectABTag();
	}

	/**
	 * Booleans go through the String overload as "TRUE" or "FALSE", so they take the same path as
	 * any other text.
	 */
	public void addProperty(String eventName, boolean eventData) {
		if (eventData)
			addProperty(eventName, TRUE);
		else
			addProperty(eventName, FALSE);
	}


	public void addProperty(String eventName, int eventData) {
		// Stored as decimal text directly, without verifyData; for example -5 becomes "-5".
		put(eventName, "" + eventData);
	}


	public void addProperty(String eventName, String eventData) {
		// A null value is stored as the text "NULL", and "level1" is stored as "LEVEL1"; keys are
		// kept as given. Putting the same key again replaces the earlier value.
		put(eventName, verifyData(eventData));
	}


	private void injectLogName(String logName) {
		addProperty("LOG_NAME", logName);
	}


	private void injectSessionId(int sessionId) {
		addProperty("SESSION_ID", "" + sessionId);
	}


	private void injectEventCounter(int eventCounter) {
		addProperty("SEQ", "" + eventCounter);
	}


	private void injectDeviceId(PlatformDependencies platform) {
		addProperty("DEVICEID", platform.getDeviceId());
	}


	private void injectAppName(PlatformDependencies platform) {
		addProperty("APP_NAME", platform.appName());
	}


	private void injectAppVersion(PlatformDependencies platform) {
		addProperty("APP_VERSION", platform.appVersion());
	}


	private void injectDeviceOS(PlatformDependencies platform) {
		addProperty("DEVICE_OS", platform.getDeviceOS());
	}


	private void injectDeviceSize(PlatformDependencies platform) {
		addProperty("DEVICE_SIZE", platform.getDeviceSize());
	}


	private void injectDeviceModel(PlatformDependencies platform) {
		System.out.println("injectDeviceModel() device_model: "+platform.getDeviceModel());
		addProperty("DEVICE_MODEL", platform.getDeviceModel());
	}


	private void injectABTag() {
		addProperty("AB_TAG", this.abTag);
	}

	/**
	 * Builds the request URL from the server URL and the URL-encoded properties.
	 */
	@Override
	public String toString() {
		StringBuffer buf=new StringBuffer();
		String serverUrl=SERVER_URL;
		buf.append(serverUrl);
		if(!serverUrl.endsWith("?")){
			buf.append("?");
		}
		Set<String> keySet = keySet();
		int propCounter=0;
		int propsCount=keySet.size();
		for (String key : keySet) {
			propCounter++;
			String data = getUrlEncoded(get(key));
			buf.append(key+ "=" + data);
			// The counter is compared with the size so that "&" goes between pairs but not after
			// the last one.
			if (propCounter!=propsCount)buf.append("&");
		}
		return buf.toString();
	}


	/**
	 * Uses UTF-8 form encoding, so spaces become "+". On any exception the raw value is returned,
	 * and null is returned unchanged.
	 */
	private String getUrlEncoded(String value) {
		if(value!=null){
			try {
				value=URLEncoder.encode(value, "UTF-8");
			} catch (Exception e) {}
		}
		return value;
	}


	private String verifyData(String data) {
		// With Locale.ENGLISH the case mapping does not depend on the device's default locale.
		return (data != null) ? data.toUpperCase(Locale.ENGLISH) : NULL;
	}
}
