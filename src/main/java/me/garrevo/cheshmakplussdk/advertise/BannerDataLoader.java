/*
 * Fetches banner or interstitial ad data over HTTP through one shared loader. Both entry points
 * build their endpoint URL from ApiUrls and pass it to loadData, which sends the JSON body and
 * hands the response to an AdRequestBodyBuilder that holds the caller's callback.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import me.garrevo.cheshmakplussdk.core.network.WebRequest;

public class BannerDataLoader {

    private static BannerDataLoader instance;

    private BannerDataLoader() {
    }

    /**
     * Lazy creation with a second null check inside the lock, so two threads that both pass the
     * outer check still create only one loader.
     */
    public static BannerDataLoader getInstance() {
        if (instance == null) {
            synchronized (BannerDataLoader.class) {
                if (instance == null) {
                    instance = new BannerDataLoader();
                }
            }
        }
        return instance;
    }


    private void loadData(final String requestData, final LoadCallback callback, final String url) {
        // The callback is held weakly, so a pending request does not keep the caller reachable; if
        // the caller is collected first, the response has nowhere to go.
        final WeakReference<LoadCallback> callbackRef = new WeakReference<>(callback);
        final HashMap<String, String> map = new HashMap<>();
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("Content-Type", "application/json");
        WebRequest request =
                new WebRequest(url, 0, requestData, map, "getBannerData");
        request.setListener(new AdRequestBodyBuilder(this, callbackRef));
        request.send();
    }

    final void loadBannerData(final String jsonParams, final LoadCallback callback) {
        final String url = Uri.parse(ApiUrls.baseUrl + ApiUrls.bannerAdPath).toString();
        loadData(jsonParams, callback, url);
    }

    final void loadInterstitialData(final String jsonParams, final LoadCallback callback) {
        final String url = Uri.parse(ApiUrls.baseUrl + ApiUrls.interstitialAdPath).toString();
        loadData(jsonParams, callback, url);
    }

}
