package com.dalrarel.mtx;

import com.dalrarel.mtx.settings.AppSettings;

/**
 * Reads a horizontal swipe from the touch-down point and the current drag point.
 */
public class InputIntent {
	/** Smallest horizontal drag, in design units, that counts as a swipe. */
	private static final float DEAD_ZONE = 40f;

	public enum DirectionIntent {
		TOUCH_IDLE, TOUCH_D_LEFT, TOUCH_D_RIGHT
	}

	private float initialX, initialY, currentX, currentY;

	public void setTouchInitials(float x, float y) {
		initialX = currentX = x;
		initialY = currentY = y;
	}

	public void setTouchCurrents(float x, float y) {
		currentX = x;
		currentY = y;
	}

	/**
	 * LEFT when the finger moved left, RIGHT when it moved right; IDLE for a drag shorter than the
	 * dead zone or more vertical than horizontal.
	 */
	public DirectionIntent getDirectionIntent() {
		float dx = currentX - initialX;
		if (Math.abs(dx) < DEAD_ZONE * AppSettings.getWorldSizeRatio()
				|| Math.abs(dx) < Math.abs(currentY - initialY))
			return DirectionIntent.TOUCH_IDLE;
		return dx < 0 ? DirectionIntent.TOUCH_D_LEFT : DirectionIntent.TOUCH_D_RIGHT;
	}
}
