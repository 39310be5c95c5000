package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Conversions from design units to device units and pop-up placement helpers.
 */
public class SpiceUIUtils {

	public static float convertFromTargetToActualDevice(float designValue) {
		return designValue * AppSettings.getWorldSizeRatio();
	}

	/**
	 * Left edge that centres the ratio-scaled board on the screen.
	 */
	public static float calculatePosXForPopUpBoard(TextureRegion board) {
		return (AppSettings.SCREEN_W - convertFromTargetToActualDevice(board.getRegionWidth())) / 2;
	}

	public static float calculatePosYForPopUpBoard(TextureRegion board) {
		return (AppSettings.SCREEN_H - convertFromTargetToActualDevice(board.getRegionHeight())) / 2;
	}

	/**
	 * Label at a design-unit position, with its text centred in a design-unit width.
	 */
	public static Label createLabel(String text, float posX, float posY, float width,
			Label.LabelStyle style) {
		Label label = new Label(text, style);
		label.setPosition(convertFromTargetToActualDevice(posX), convertFromTargetToActualDevice(posY));
		label.setWidth(convertFromTargetToActualDevice(width));
		label.setAlignment(Align.center);
		return label;
	}
}
