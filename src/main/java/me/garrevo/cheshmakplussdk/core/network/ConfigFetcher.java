/*
 * Sends a GET to the ad platform's IP-info path and stores the "country" and "isp" fields of the
 * answer in SdkPreferences. The request runs on a pool thread and returns at once; only a 200
 * answer that parses as JSON changes the stored values.
 */
package me.garrevo.cheshmakplussdk.core.network;

import android.content.Context;

import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.advertise.ApiUrls;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;

/**
 * Fetches the device's IP info (country and ISP) from the ad platform into SdkPreferences, where
 * the network filters read it.
 */
public final class ConfigFetcher {

    private static ConfigFetcher instance;

    private ConfigFetcher() {
    }

    public static synchronized ConfigFetcher getInstance() {
        if (instance == null) {
            instance = new ConfigFetcher();
        }
        return instance;
    }

    /**
     * Creates the SdkPreferences singleton if needed, so it is safe to call before anything else
     * has.
     */
    public final void fetchIpInfo(Context context) {
        final SdkPreferences preferences = SdkPreferences.getInstance(context);
        WebRequest request = new WebRequest(ApiUrls.baseUrl + ApiUrls.ipInfoPath, 1, null, null, "ipInfo");
        request.setListener(new WebRequest.ResponseCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject info = new JSONObject(response);
                    // A missing key is stored as "", which overwrites the previous country or ISP.
                    preferences.setIpInfo(info.optString("country", ""), info.optString("isp", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors and non-200 answers are dropped, so the last stored country and ISP stay in
            // place.
            @Override
            public void onFailResponse(String response) {
            }
        });
        request.send();
    }
}
