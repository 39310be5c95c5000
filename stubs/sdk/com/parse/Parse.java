// Stand-in for the Parse SDK's Parse: the game's server is an in-memory store in this process (see
// ParseObject), so the app id, client key and server address are taken and not used.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Parse {

	public static void initialize(Configuration configuration) {
	}

	/** Callbacks are answered on the main looper, as the real SDK answers its background tasks. */
	static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	public static final class Configuration {

		public static final class Builder {

			public Builder(Context context) {
			}

			public Builder applicationId(String applicationId) {
				return this;
			}

			public Builder clientKey(String clientKey) {
				return this;
			}

			public Builder enableLocalDataStore() {
				return this;
			}

			public Builder server(String server) {
				return this;
			}

			public Configuration build() {
				return new Configuration();
			}
		}
	}
}
