/*
 * Logs show, click and latency events for a rewarded ad and walks its network list on failure.
 * Each failure loads the next entry of rewardedAd.networkNames, and the rewarded callback is told
 * only after the last entry fails. The state lives on the rewarded ad and is shared with
 * RewardedTimeoutTask.
 */
package me.garrevo.cheshmakplussdk.advertise;

import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

final class RewardedEventListener implements AdEventListener {
    private GarrevoRewardedAd rewardedAd;

    RewardedEventListener(GarrevoRewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void onAdShown(String networkName) {
        EventLogger.getInstance().logEventWithParams(EventLogger.EventType.Show.getCode(), networkName, "rw");
    }

    @Override
    public final void onAdFailed(String networkName, String errorMessage) {
        if (!rewardedAd.failed) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(),
                    networkName, "rw",
                    EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - rewardedAd.startTime),
                    EventLogger.newPair("sc", false),
                    EventLogger.newPair("msg", errorMessage)
            );

            rewardedAd.startTime = GarrevoUtils.currentTimeMillis();
            // Example with [a, b]: a failure from a gives i = 1, so b loads next. A failure from b
            // gives i = 2, which equals the size, so the chain ends.
            int i = rewardedAd.networkNames.indexOf(networkName) + 1;

            if (rewardedAd.networkNames.size() != i) {
                rewardedAd.loadNetwork(i);
                return;
            }
            if (rewardedAd.callback != null) {
                rewardedAd.failed = true;
                rewardedAd.callback.onRewardedVideoAdFailedToLoad();
            }
        }
    }

    @Override
    public final void onAdClicked(String networkName, JSONObject data) {

        EventLogger.getInstance().logEventWithParams(EventLogger.EventType.Click.getCode(), networkName, "rw");

    }

    @Override
    public final void onAdLoaded(String networkName, JSONObject data) {
        // Success latency is logged on every load call made while the ad has not failed; no loaded
        // flag is set here, unlike the native banner listener.
        if (!rewardedAd.failed) {
            EventLogger.getInstance().logEventWithParams(EventLogger.EventType.latency.getCode(),
                    networkName, "rw",
                    EventLogger.newPair("lt", GarrevoUtils.currentTimeMillis() - rewardedAd.startTime),
                    EventLogger.newPair("sc", true)
            );
        }
    }
}
