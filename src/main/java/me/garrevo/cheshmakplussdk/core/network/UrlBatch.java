package me.garrevo.cheshmakplussdk.core.network;

import org.json.JSONArray;

/**
 * Requests every URL of an array in parallel, ignoring the answers.
 */
public final class UrlBatch {

    private JSONArray urls;

    public UrlBatch(JSONArray urls) {
        this.urls = urls;
    }

    public final void pingAll() {
        for (int i = 0; i < urls.length(); i++) {
            // Each GET is its own pool task; with no listener set, failures pass unnoticed.
            new WebRequest(urls.optString(i), 1, null, null, "pingAll").send();
        }
    }
}
