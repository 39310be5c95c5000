package com.dalrarel.mtx.settings;

/**
 * Screen size and the ratios from the 720x1280 design resolution to the device. SCREEN_W, SCREEN_H
 * and setUp are the ones of in.veltafen.Constants.AppSettings, so both names read one state.
 */
public class AppSettings extends in.veltafen.Constants.AppSettings {
	private static final float DESIGN_W = 720f;
	private static final float DESIGN_H = 1280f;

	public static float getWorldPositionXRatio() {
		return SCREEN_W / DESIGN_W;
	}

	public static float getWorldPositionYRatio() {
		return SCREEN_H / DESIGN_H;
	}

	/**
	 * The smaller of the two axis ratios, so a design-space layout stays on screen at any aspect.
	 */
	public static float getWorldSizeRatio() {
		return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
	}
}
