/*
 * Base parse of a server reply: the body must be a JSON object, "messages" becomes a List through
 * UnityAdsInitializer.toList, and "listeners" is walked entry by entry.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import java.util.List;

import me.garrevo.cheshmakplussdk.advertise.UnityAdsInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 This is the simplest form of
server responses interface recognized by client
 */
class ServerResponse {

    /**
     * Null when the reply has no "messages" key, so getMessages() can return null.
     */
    private List messages;
    JSONObject json;

    ServerResponse(String jsonBody) throws JSONException {
        json = new JSONObject(jsonBody);

        if (json.has("isSuccess")) {
            json.getBoolean("isSuccess");
        }
        if (json.has("messages")) {
            messages = UnityAdsInitializer.toList(json.getJSONArray("messages"));
        }
        parseListeners();
    }

    /**
     * Each "listeners" entry must be a JSON object, and any "name" in it must be a string, or the
     * JSONException ends the constructor.
     */
    private void parseListeners() throws JSONException {
        if (json.has("listeners")) {
            JSONArray listeners = json.getJSONArray("listeners");

            for (int i = 0; i < listeners.length(); i++) {
                JSONObject listener = listeners.getJSONObject(i);

                if (listener.has("name")) {
                    listener.getString("name");
                }
            }
        }
    }

    final List getMessages() {
        return messages;
    }
}
