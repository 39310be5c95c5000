// Stand-in for Vungle's VunglePub: once initialised a video is always playable. Playing one tells
// the listeners, on the main looper, that it started and was watched to the end (onVideoView and
// onAdEnd, as the real SDK sends both). Nothing is sent before listeners are set.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {

	private static final int VIDEO_MILLIS = 15000;
	private static final VunglePub instance = new VunglePub();

	private boolean initialised;
	private EventListener[] listeners = {};

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		initialised = true;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners = eventListeners;
	}

	public boolean isAdPlayable() {
		return initialised;
	}

	public void playAd() {
		if (!initialised) {
			return;
		}
		final EventListener[] watching = listeners;
		new Handler(Looper.getMainLooper()).post(() -> {
			for (EventListener listener : watching) {
				listener.onAdStart();
				listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
				listener.onAdEnd(true, false);
			}
		});
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
