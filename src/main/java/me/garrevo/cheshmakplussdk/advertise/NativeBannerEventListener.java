/*
 * Turns network callbacks for a native banner into latency and click events and runs its fallback
 * across networks. A failure from one network loads the next entry in nativeAd.networkNames, and
 * the app callback is told only when the list is used up. The listener reads and writes the ad's
 * failed, isLoaded, startTime and callback fields directly, and the timeout task shares those same
 * fields.
 */
package me.garrevo.cheshmakplussdk.advertise;

import org.json.JSONException;
import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

final class NativeBannerEventListener implements AdEventListener {
    private GarrevoNativeBannerAd nativeAd;

    NativeBannerEventListener(GarrevoNativeBannerAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onAdShown(String networkName) {

    }

    @Override
    public final void onAdFailed(String networkName, String errorMessage) {
        if (!nativeAd.failed) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(),
                    networkName, "nb",
                    EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - nativeAd.startTime),
                    EventLogger.newPair("sc", false),
                    EventLogger.newPair("msg", errorMessage)
            );

            // The clock restarts here so the next network's latency is measured from its own
            // start.
            nativeAd.startTime = GarrevoUtils.currentTimeMillis();
            // Example with networks [a, b, c]: a failure from b gives i = 2, which is below the
            // size 3, so c loads next. A failure from c gives i = 3 and ends the chain. A name
            // missing from the list gives i = 0 and restarts from the first network.
            int i = nativeAd.networkNames.indexOf(networkName) + 1;

            if (nativeAd.networkNames.size() != i) {
                nativeAd.loadNetwork(i);
                return;
            }
            // With no callback registered, failed stays false and later failures are still logged.
            if (nativeAd.callback != null) {
                nativeAd.failed = true;
                nativeAd.callback.onAdFailedToLoad();
            }
        }
    }

    @Override
    public final void onAdClicked(String networkName, JSONObject data) {
        if (data == null) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.Click.getCode(), networkName, "nb");
        } else {
            EventLogger.getInstance().logEvent(EventLogger.EventType.Click.getCode(), networkName, "nb", data);
        }
    }

    @Override
    public final void onAdLoaded(String networkName, JSONObject data) {
        // Only the first load that arrives before failure or expiry is logged. When data is given,
        // lt and sc are added to it so the event also carries the network's own fields.
        if (!nativeAd.failed && !nativeAd.expired && !nativeAd.isLoaded) {
            if (data == null) {
                EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(), networkName, "nb",
                        EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - nativeAd.startTime),
                        EventLogger.newPair("sc", true)
                );
            } else {
                try {
                    data.put("lt", GarrevoUtils.currentTimeMillis() - nativeAd.startTime);
                    data.put("sc", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventLogger.getInstance().logEvent(EventLogger.EventType.latency.getCode(), networkName, "nb", data);
            }
            nativeAd.isLoaded = true;
        }
        nativeAd.isLoaded = true;
    }
}
