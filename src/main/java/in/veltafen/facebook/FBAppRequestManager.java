/*
 * Keeps one process-wide map of pending Facebook app requests and moves it to and from the
 * persistence store as a JSON array of objects under FB_STORED_REQUESTS. Loading with initialize,
 * adding, removing and saving all key a request by its name and friend id joined with an
 * underscore. A second request of the same name from the same friend therefore replaces the first.
 * Changes live only in memory until saveRequests writes the whole map back.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.Gdx;

import in.veltafen.games.FBAppRequest;
import in.veltafen.store.PersistenceData;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * FBAppRequestManager:
 *
 * For Every Friend:
 * key: "requestName"_"friendId" of the friend request
 *
 */
public class FBAppRequestManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FBAppRequestManager requestManagerInstance = null;

    HashMap<String, FBAppRequest> storedRequests = new HashMap<String, FBAppRequest>();

    private FBAppRequestManager() {

    }

    public static FBAppRequestManager getInstance() {
        if (requestManagerInstance == null) {
            requestManagerInstance = new FBAppRequestManager();
        }
        return requestManagerInstance;
    }

    public void initialize() throws JSONException {

        // With nothing stored, the default "[]" gives an empty array and no requests are loaded.
        String requestsJson = PersistenceData.getInstance().getString("FB_STORED_REQUESTS", "[]");

        Gdx.app.log("NotificationTest", "fetching Notifications from local store : " + requestsJson);

        JSONArray requests = new JSONArray(requestsJson);

        for (int i = 0; i < requests.length(); i++) {

            JSONObject fbappRequest = requests.getJSONObject(i);

            // Each object must hold all five string fields. A missing one makes getString throw,
            // which stops the loop and leaves the requests read so far in the map.
            String requestName = fbappRequest.getString("requestName");
            String msg = fbappRequest.getString("msg");
            String friendName = fbappRequest.getString("friendName");
            String friendId = fbappRequest.getString("friendId");
            String requestId = fbappRequest.getString("requestId");

            FBAppRequest fbReq = new FBAppRequest(requestName, msg, friendName, friendId, requestId);

            // For example, requestName ask_life and friendId 42 give the key ask_life_42.
            String key = requestName + "_" + friendId;

            storedRequests.put(key, fbReq);
        }
    }

    /**
     * Returns the live map, not a copy, so callers such as the accept pop-up read and change the
     * same entries this class saves.
     */
    public HashMap<String, FBAppRequest> getStoredRequests() {
        return storedRequests;
    }

    public void addToStoredRequests(FBAppRequest request) {
        String key = request.requestName + "_" + request.friendId;
        storedRequests.put(key, request);
    }

    /**
     * Builds a fresh array from every non-null entry and replaces the whole stored string, so
     * removals since the last save are persisted too.
     */
    public void saveRequests() throws JSONException {

        JSONArray requests = new JSONArray();

        Iterator<String> iter = storedRequests.keySet().iterator();
        System.out.println("Saving the requests...");

        while (iter.hasNext()) {

            String key = iter.next();
            FBAppRequest fbappRequest = storedRequests.get(key);

            if (fbappRequest == null) {
                System.out.println("Key not present in requests " + key);
                continue;
            }

            JSONObject requestJson = new JSONObject();

            requestJson.put("requestName", fbappRequest.requestName);
            requestJson.put("msg", fbappRequest.msg);
            requestJson.put("friendName", fbappRequest.friendName);
            requestJson.put("requestId", fbappRequest.requestId);
            requestJson.put("friendId", fbappRequest.friendId);

            requests.put(requestJson);
            System.out.println("Key  " + key );

        }

        System.out.println("Saving to persistence store" + requests.toString());

        PersistenceData.getInstance().setString("FB_STORED_REQUESTS", requests.toString());
    }



    /**
     * Matches by name and friend id only, so the requestId of the argument plays no part in what
     * is removed.
     */
    public void removeRequest(FBAppRequest request) {
    	String key = request.requestName + "_" + request.friendId;
    	System.out.println("Removing request from stored requests :"+key);
        storedRequests.remove(key);


    }
}
