/*
 * Logs interstitial events under the "in" tag and steps the interstitial through its networkNames
 * list on failure, using state kept on GarrevoInterstitialAd. A load marks the chsh network object
 * ready to show and logs latency. A failure logs the attempt, restarts the clock and loads the
 * next network, calling onAdFailedToLoad once the list is used up. After failed is set, loads and
 * failures are no longer logged or acted on.
 */
package me.garrevo.cheshmakplussdk.advertise;

import org.json.JSONException;
import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

final class InterstitialEventListener implements AdEventListener {

    private GarrevoInterstitialAd ad;

    InterstitialEventListener(GarrevoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdShown(String networkName) {
        // Show events carry no extra params.
        EventLogger.getInstance().logEventWithParams(EventLogger.EventType.Show.getCode(), networkName, "in");
    }

    @Override
    public void onAdLoaded(String networkName, JSONObject params) {
        if (ad.chshNetwork != null) {
            if (!ad.failed) {
                ad.chshNetwork.readyToShow = true;
            }
        }
        if (!ad.failed) {
            // Every load report logs latency; no once-only flag guards it here.
            if (params == null) {
                EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(), networkName, "in",
                        EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - ad.lastLoadTime),
                        EventLogger.newPair("sc", true));
            } else {
                try {
                    // lt is milliseconds since lastLoadTime: a request at 2000 answered at 2600
                    // gives 600. params is changed in place, and a put failure is only printed.
                    params.put("lt", GarrevoUtils.currentTimeMillis() - ad.lastLoadTime);
                    params.put("sc", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventLogger.getInstance().logEvent(EventLogger.EventType.latency.getCode(), networkName, "in", params);
            }
        }
    }

    @Override
    public void onAdFailed(String networkName, String message) {
        if (!ad.failed) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(), networkName, "in",
                    EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - ad.lastLoadTime),
                    EventLogger.newPair("sc", false),
                    EventLogger.newPair("msg", message));
            // Resetting lastLoadTime makes the next network's latency start from this failure.
            ad.lastLoadTime = GarrevoUtils.currentTimeMillis();

            // With networkNames ["chsh","is"], a "chsh" failure loads index 1, and an "is" failure
            // gives i = 2, equal to the size, which ends the chain. An unknown name yields -1 and
            // restarts at 0.
            int currentIndex = ad.networkNames.indexOf(networkName);
            int i = currentIndex + 1;
            if (ad.networkNames.size() == i) {
                // Without a callback, failed is left false.
                if (ad.callback != null) {
                    ad.failed = true;
                    ad.callback.onAdFailedToLoad();
                }
                return;
            }
            ad.loadNetwork(i);
        }
    }

    @Override
    public void onAdClicked(String networkName, JSONObject params) {
        // With null params the click is logged without extra pairs.
        if (params == null) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.Click.getCode(), networkName, "in");
        } else {
            EventLogger.getInstance().logEvent(EventLogger.EventType.Click.getCode(), networkName, "in", params);
        }
    }
}
