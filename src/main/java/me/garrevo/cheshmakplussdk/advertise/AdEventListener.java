/*
 * Callbacks that report an ad's load, show, click and failure, each tagged with the name of the
 * network that produced it.
 */
package me.garrevo.cheshmakplussdk.advertise;

import org.json.JSONObject;

public interface AdEventListener {
    void onAdShown(String network);

    void onAdFailed(String network, String reason);

    void onAdClicked(String network, JSONObject param);

    void onAdLoaded(String network, JSONObject param);
}
