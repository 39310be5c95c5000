// Stand-in for Google Analytics' HitBuilders: each builds a plain map of the hit type and the keys set.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds plain maps keyed hitType, category, action and description, unlike Google Analytics,
 * whose builders use protocol keys such as &t and &ec.
 */
public class HitBuilders {

	private static Map<String, String> hit(String type) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("hitType", type);
		return hit;
	}

	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			return hit("screenview");
		}
	}

	public static class EventBuilder {

		private final Map<String, String> hit = hit("event");

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	public static class ExceptionBuilder {

		private final Map<String, String> hit = hit("exception");

		public ExceptionBuilder setDescription(String description) {
			hit.put("description", description);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}
}
