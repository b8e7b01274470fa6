/*
 * Adapts IronSource rewarded video events for the adapter. The mediation listener is read from the
 * adapter as each event arrives, so it follows the most recent load.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Forwards IronSource rewarded video events to the rewarded callback and the adapter's listener;
 * either may be null and is skipped.
 */
final class RewardedVideoAdapterListener implements RewardedVideoListener {
    private IronSourceAdapter owner;
    private RewardedCallback callback;

    RewardedVideoAdapterListener(IronSourceAdapter ironSourceAdapter, RewardedCallback rewardedCallback) {
        this.owner = ironSourceAdapter;
        this.callback = rewardedCallback;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Only a change to available counts as a load; losing availability is not reported.
        if (available) {
            // The callback hears the load before the mediation listener does.
            if (callback != null) callback.onRewardedVideoAdLoaded();
            if (owner.listener != null) owner.listener.onAdLoaded("is", null);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (callback != null) callback.onRewardedVideoAdOpened();
        // Opening counts as the show event for the listener.
        if (owner.listener != null) owner.listener.onAdShown("is");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (callback != null) callback.onRewardedVideoAdClosed();
    }

    /**
     * Start, end and show failure events are ignored.
     */
    @Override
    public void onRewardedVideoAdStarted() {
    }

    @Override
    public void onRewardedVideoAdEnded() {
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The reward goes only to the callback, whatever the placement.
        if (callback != null) callback.onRewarded();
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        // Null params make the listener log the click without extra pairs.
        if (owner.listener != null) owner.listener.onAdClicked("is", null);
    }
}
