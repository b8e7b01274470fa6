/*
 * Receives network callbacks for a GarrevoMrecAd, logs latency and click events under "mr", and
 * moves through the ad's ordered network list on failure. It reads and writes the ad's shared
 * fields startTime, failed, isLoaded and expired directly, so its behavior depends on how the ad
 * sets them.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.util.AttributeSet;

import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Mrec ad listener.
 */
final class MrecAdListener implements AdEventListener {
    private GarrevoMrecAd ad;
    private AttributeSet attributeSet;

    /**
     * Instantiates a new Mrec ad listener.
     *
     * @param ad           the ad
     * @param attributeSet the attribute set
     */
    MrecAdListener(GarrevoMrecAd ad, AttributeSet attributeSet) {
        this.ad = ad;
        this.attributeSet = attributeSet;
    }

    @Override
    public final void onAdShown(String network) {
    }

    @Override
    public final void onAdFailed(String network, String message) {
        // Once failed is set, later failure callbacks are ignored.
        if (!ad.failed) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(), network, "mr"
                    , EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - ad.startTime)
                    , EventLogger.newPair("sc", false)
                    , EventLogger.newPair("msg", message));
            // Resets the timer so the next network's latency is measured from its own start.
            ad.startTime = GarrevoUtils.currentTimeMillis();
            ad.removeAllViews();
            // fall back to the next network in the list, or report failure when none is left
            int nextNetworkPosition = ad.networkNames.indexOf(network) + 1;
            // With three networks, a failure from index 1 gives 2, so network 2 loads; a failure
            // from index 2 gives 3, ending the chain. An unknown network gives indexOf -1, so
            // loading restarts at 0.
            if (ad.networkNames.size() != nextNetworkPosition)
                ad.loadNetwork(nextNetworkPosition, attributeSet);
            else if (ad.callback != null) {
                // failed is set only when a callback exists.
                ad.failed = true;
                ad.callback.onAdFailedToLoad();
            }
        }
    }

    @Override
    public final void onAdClicked(String adNetwork, JSONObject adInfo) {
        if (adInfo == null) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.Click.getCode(), adNetwork, "mr");
        }
        else{
            EventLogger.getInstance().logEvent(EventLogger.EventType.Click.getCode(), adNetwork, "mr", adInfo);
        }
    }

    @Override
    public final void onAdLoaded(String network, JSONObject adInfo) {
        if (!ad.failed && !ad.expired) {
            // Latency is logged only for the first load.
            if (!ad.isLoaded) {
                if (adInfo == null) {
                    EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(), network, "mr"
                            , EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - ad.startTime));
                } else {
                    try {
                        // Adds "lt" to the caller's adInfo object itself before logging it.
                        adInfo.put("lt", GarrevoUtils.currentTimeMillis() - ad.startTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventLogger.getInstance().logEvent(EventLogger.EventType.latency.getCode(), network, "mr", adInfo);
                }
                ad.isLoaded = true;
            }
        }
        // Set even when failed or expired, so a late load still marks the ad loaded.
        ad.isLoaded = true;
    }
}
