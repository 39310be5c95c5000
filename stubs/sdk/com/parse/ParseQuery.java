// Stand-in for the Parse SDK's ParseQuery: a query over the saved objects of one class in the
// in-memory store (ParseObject), with the conditions, order and limit the caller set.
package com.parse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class ParseQuery<T extends ParseObject> {

	private Predicate<ParseObject> where;
	private Comparator<ParseObject> order;
	private int limit = 100;

	private ParseQuery(final String className) {
		where = o -> o.className.equals(className);
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<T>(className);
	}

	public ParseQuery<T> whereGreaterThan(final String key, final Object value) {
		where = where.and(o -> o.get(key) != null && compare(o.get(key), value) > 0);
		return this;
	}

	public ParseQuery<T> whereContainedIn(final String key, final Collection<?> values) {
		where = where.and(o -> values.contains(o.get(key)));
		return this;
	}

	public ParseQuery<T> orderByDescending(final String key) {
		order = (a, b) -> compare(b.get(key), a.get(key));
		return this;
	}

	public ParseQuery<T> setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	/** Every query is answered from the store in this process, so there is nothing to cache. */
	public ParseQuery<T> setCachePolicy(CachePolicy policy) {
		return this;
	}

	@SuppressWarnings("unchecked")
	public void findInBackground(final FindCallback<T> callback) {
		List<T> found = new ArrayList<T>();
		synchronized (ParseObject.saved) {
			for (ParseObject object : ParseObject.saved) {
				if (where.test(object)) {
					found.add((T) object);
				}
			}
		}
		if (order != null) {
			Collections.sort(found, order);
		}
		final List<T> result = new ArrayList<T>(found.subList(0, Math.min(limit, found.size())));
		Parse.post(() -> callback.done(result, null));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		return ((Comparable) a).compareTo(b);
	}

	public enum CachePolicy {
		CACHE_THEN_NETWORK
	}
}
