package in.veltafen.logger;

/**
 * Sends a finished log URL with an HTTP GET on a background thread; the response is ignored.
 */
class LogWorker {

	static void log(String url) {
		SpiceLoggerAgent.callToNetwork(url);
	}
}
