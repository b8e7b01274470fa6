/*
 * Drives a banner's mediation chain and logs its events under the "bn" tag. Each network's load
 * attempt reports here. A load logs latency once and marks the banner loaded. A failure logs the
 * attempt, clears the view and tries the next entry of networkNames; when the list runs out,
 * onAdFailedToLoad is called. State lives on the GarrevoBannerAd (failed, isLoaded, latencyLogged,
 * lastLoadTime), and once failed is set, later failures are ignored.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.util.AttributeSet;

import org.json.JSONException;
import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

final class BannerEventListener implements AdEventListener {

    /**
     * Kept so each fallback load gets the same layout attributes the banner was inflated with.
     */
    private AttributeSet attributes;
    private GarrevoBannerAd bannerAd;

    BannerEventListener(GarrevoBannerAd bannerAd, AttributeSet attributeSet) {
        this.bannerAd = bannerAd;
        this.attributes = attributeSet;
    }

    @Override
    public void onAdShown(String str) {
    }

    @Override
    public void onAdLoaded(String networkName, JSONObject params) {
        if (!bannerAd.failed) {
            // Only the "chsh" network needs its dialog manager's bannerLoader put into the banner;
            // the updater removes existing children and adds that view.
            if (bannerAd.networkName.equals("chsh") && bannerAd.chshNetwork != null) {
                com.unity3d.services.core.misc.a.a(new BannerViewUpdater(bannerAd.chshNetwork, bannerAd));
            }
        }
        if (!bannerAd.failed) {
            // Latency is logged at most once per banner, and only before its first load.
            if (!bannerAd.latencyLogged && !bannerAd.isLoaded) {
                if (params == null) {
                    EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(), networkName, "bn",
                            EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - bannerAd.lastLoadTime),
                            EventLogger.newPair("sc", true));
                } else {
                    try {
                        // lt is milliseconds since lastLoadTime: a load started at 1000 and
                        // finished at 3500 logs 2500. The caller's params object is changed in
                        // place.
                        params.put("lt", GarrevoUtils.currentTimeMillis() - bannerAd.lastLoadTime);
                        params.put("sc", true);
                    } catch (JSONException e) {
                        // A put failure is only printed, and the event is still logged with
                        // whatever params holds.
                        e.printStackTrace();
                    }
                    EventLogger.getInstance().logEvent(EventLogger.EventType.latency.getCode(), networkName, "bn", params);
                }
                bannerAd.latencyLogged = true;
            }
        }
        // Set even when the banner has already failed, so a late load still counts as loaded.
        bannerAd.isLoaded = true;
    }

    @Override
    public void onAdFailed(String networkName, String message) {
        if (!bannerAd.failed) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(), networkName, "bn",
                    EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - bannerAd.lastLoadTime),
                    EventLogger.newPair("sc", false),
                    EventLogger.newPair("msg", message));
            // Restarting the clock makes the next network's lt measure from this failure rather
            // than from the first request.
            bannerAd.lastLoadTime = GarrevoUtils.currentTimeMillis();
            // Clears any view left by the failed network before the next one loads.
            bannerAd.removeAllViews();
            // With networkNames ["chsh","is"], a "chsh" failure gives i = 1 and loads "is". An
            // "is" failure gives i = 2, equal to the size, so the chain ends. A name missing from
            // the list gives -1 and restarts at index 0.
            int currentIndex = bannerAd.networkNames.indexOf(networkName);
            int i = currentIndex + 1;
            if (bannerAd.networkNames.size() == i) {
                // With no callback, failed stays false and nothing more happens.
                if (bannerAd.callback != null) {
                    bannerAd.failed = true;
                    bannerAd.callback.onAdFailedToLoad();
                    return;
                }
                return;
            }
            bannerAd.loadNetwork(i, attributes);
        }
    }

    @Override
    public void onAdClicked(String networkName, JSONObject params) {
        // Without params the click is logged with no extra pairs.
        if (params == null) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.Click.getCode(), networkName, "bn");
        } else {
            EventLogger.getInstance().logEvent(EventLogger.EventType.Click.getCode(), networkName, "bn", params);
        }
    }
}
