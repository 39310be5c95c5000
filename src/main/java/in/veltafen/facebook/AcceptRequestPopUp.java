/*
 * Builds a pop-up that lists the stored Facebook app requests in a vertically scrolling pane, one
 * row per request, with an accept button below. The rows come from the shared map in
 * FBAppRequestManager and are also kept in requestsList, which the button's handler walks when the
 * button is released. For each row whose status is true, the handler removes the request from the
 * manager. It adds a life for receive_life or collects the friend id for ask_life. It then sends
 * one receive_life notification to all collected ids, saves the remaining requests and closes the
 * pop-up.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.FBAppRequest;
import in.veltafen.popUps.PopUp;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class AcceptRequestPopUp extends PopUp {

    /**
     * Holds the row widgets in the order they were added to the table, so the accept handler reads
     * the same rows the player sees.
     */
    List<RequestGroup> requestsList;
    private SpiceGame game;
    ScrollPane requestsScrollPane;
    private static final int ACCEPT_BUTTON_Y = 60;
    private static final int ACCEPT_BUTTON_X = 194;
    SpiceButton acceptButton;

    public AcceptRequestPopUp(Stage stage, float popGroupPosX,
            float popUpGroupPosY,
            EntryAnimationType entryAnimationType,
            ExitAnimationType exitAnimationType,
            SpiceGame game) {
        super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);

        this.game = game;
        addIconToPopUpGroup(SocialAssets.acceptBoardTexture, 0, 0);
        requestsList = new ArrayList<RequestGroup>();
        // The scroll pane starts with an empty label and gets the real request table only after
        // all rows are built.
        Label topLabel = new Label("",
                CommonAssets.popUp48);
        requestsScrollPane = new ScrollPane(topLabel);
        // Horizontal scrolling is off and vertical scrolling is on, so a long list scrolls up and
        // down within the fixed bounds.
        requestsScrollPane.setScrollingDisabled(true, false);

        Table requestsTable = new Table();

        // Pane size is given in target-device units and then scaled: the width matches one patch
        // texture, the height is 780 units, and the pane sits at (65, 200).
        float width = SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionWidth());
        float height = SpiceUIUtils.convertFromTargetToActualDevice(780);
        requestsScrollPane.setBounds(SpiceUIUtils.convertFromTargetToActualDevice(65),
                SpiceUIUtils.convertFromTargetToActualDevice(200),
                width, height);
        requestsScrollPane.setScrollBarPositions(false, true);

        HashMap<String, FBAppRequest> requests = FBAppRequestManager.getInstance().getStoredRequests();
        // When the manager has no map, the constructor returns here, before the scroll pane, the
        // accept button and its listener are added.
        if (requests == null) {
            return;
        }
        // HashMap iteration order is unspecified, so the row order need not match the order in
        // which requests arrived or were saved.
        Iterator<String> iter = requests.keySet().iterator();

        while (iter.hasNext()) {
            String key = iter.next();
            FBAppRequest fbapRequest = requests.get(key);

            if (fbapRequest == null) {
                continue;
            }

            RequestGroup requestGroup = new RequestGroup(fbapRequest, game);
            // Each row cell is one patch texture wide and the patch height plus 10 target units
            // tall, with both values scaled to the device.
            requestsTable
                    .add(requestGroup)
                    .size(SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionWidth()),
                            SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionHeight() + 10));
            requestsTable.row();
            requestsTable.row();

            requestsList.add(requestGroup);
        }

        requestsScrollPane.setWidget(requestsTable);
        requestsTable.row();
        popUpGroup.addActor(requestsScrollPane);
        acceptButton = addButtonToPopUpGroup(SocialAssets.acceptButtonTexture,
                ACCEPT_BUTTON_X,
                ACCEPT_BUTTON_Y);
        addAcceptButtonListener();
    }

    private void addAcceptButtonListener() {
        acceptButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                System.out.println("Number of requests in the list :" + requestsList.size());
                // Collects the ask_life friend ids so that one receive_life notification can go to
                // all of them at once.
                StringBuffer sendRequestUserFbIds = new StringBuffer();
                // Each accepted ask_life row appends its id, after a comma when the buffer already
                // holds one. With three accepted ask_life rows from A, B and C, the buffer ends as
                // "A,B,C".
                for (int i = 0; i < requestsList.size()-1; i++) {

                    takeAction(sendRequestUserFbIds, i);


                }
                
                // the last request is handled separately
                if(requestsList.size()>0){
                    RequestGroup requestGroup = requestsList.get(requestsList.size()-1);
                    FBAppRequest request = requestGroup.getRequest();
                    String requestName = request.requestName;

                    if (requestGroup.getStatus() == true) {
                        FBAppRequestManager.getInstance().removeRequest(request);

                        if (requestName.equals("ask_life")) {

                            sendRequestUserFbIds.append((sendRequestUserFbIds.length() > 0 ? "," : "") + requestGroup.getRequest().friendId);
                        } else if (requestName.equals("receive_life")) {
                            game.livesUtils.addLifeByOne();
                        }
                    }
                
                }
                // An empty buffer means no ask_life row was accepted, so nothing is sent. For
                // example, one accepted receive_life row and one accepted ask_life row from friend
                // F add one life and send a single notification to F.
                if(!sendRequestUserFbIds.toString().equals("")){
                    String message = "Gave you a new life!";
                    FbHandler.sendFbNotification(game, sendRequestUserFbIds.toString(), null, message, "receive_life");
                }
                // Saving rewrites the stored list from the manager's map, so the accepted requests
                // removed above do not come back on the next initialize.
                try {
                    FBAppRequestManager.getInstance().saveRequests();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The pop-up removes itself from the stage before the manager is told it is
                // closed.
                remove();
                PopUpManager.getInstance().closeAcceptRequestPopUp();

            }

            // Handles row i the same way as the last row.
            private void takeAction(StringBuffer sendRequestUserFbIds, int i) {
                RequestGroup requestGroup = requestsList.get(i);
                FBAppRequest request = requestGroup.getRequest();
                String requestName = request.requestName;

                if (requestGroup.getStatus() == true) {
                    FBAppRequestManager.getInstance().removeRequest(request);

                    if (requestName.equals("ask_life")) {

                        sendRequestUserFbIds.append((sendRequestUserFbIds.length() > 0 ? "," : "") + requestGroup.getRequest().friendId);
                    } else if (requestName.equals("receive_life")) {
                        game.livesUtils.addLifeByOne();
                    }
                }
                
            }
        });
    }
}
