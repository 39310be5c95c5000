/*
 * Builds a share-the-app popup with a close button in the top-right corner and a share button
 * centred near the bottom. Close just hides the popup. Share, when the SDK helpers exist, records
 * the share, credits coins and starts the share flow, then hides the popup.
 */
package in.veltafen.gamepopupsnew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.utils.SpiceTimeUtils;

public class ShareNewPopup extends BaseGameScreenPopup {

    SmartModel CloseBtn ,ShareButton;

    ShareNewPopup(TextureRegion popUpBg, Stage stage, final SpiceGame game){
        super(popUpBg , stage ,game);

        Action CloseAction = new Action() {
            @Override
            public boolean act(float delta) {
                hidePopup();
                System.out.println("CloseBtn");
                CloseBtn.clearActions();
                return false;
            }
        };

        CloseBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture, CloseAction);
        // Subtracting the button's own size pins it flush to the top-right corner of the
        // background.
        CloseBtn.setPosition(popupBg.getWidth()-CloseBtn.getWidth() , popupBg.getHeight()-CloseBtn.getHeight());
        addActor(CloseBtn);

        Action shareAction = new Action() {
            @Override
            public boolean act(float delta) {
                // The outer check tests the feedback helper and the inner one the share helper;
                // both must be present for the coins and the share call.
                if(game.getSdkObject()!=null && game.getSdkObject().getFeedBackHelper() !=null) {
                    PersistenceData.getInstance().setBoolean("SharedApp", false);
                    if(game.getSdkObject()!=null && game.getSdkObject().getShareBackHelper() !=null) {

                        SpiceLoggerAgent.logCustomEvent("Share_App_Initiated","Share_App_Initiated");
                        // The 100 coins and today's date are stored before the share is launched,
                        // and the share call's outcome is not checked.
                        CloudSynchronizer.getInstance().addInappCoins(100);
                        PersistenceData.getInstance().setString("ShareDate", SpiceTimeUtils.getDateYYYYMMDD());
                        game.getSdkObject().getShareBackHelper().ShareAppThroughAllMeduim();
                    }
                }
                // Reached on every tap, so the popup closes even when the SDK helpers are missing.
                hidePopup();
                ShareButton.clearActions();
                return false;
            }
        };

        ShareButton  = SpiceGraphicsUtils.getShakeButton(CommonAssets.shareButtonTexture, shareAction);
        ShareButton.setPosition(popupBg.getWidth()*0.5f-ShareButton.getWidth()/2,popupBg.getHeight()*0.15f);
        addActor(ShareButton);
    }

}
