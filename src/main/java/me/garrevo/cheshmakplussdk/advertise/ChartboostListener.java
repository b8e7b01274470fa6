/*
 * Turns Chartboost delegate events into SDK callbacks. The interstitial and rewarded callbacks are
 * read from the shared GarrevoUtils at each event, so whichever callback createChartboostDelegate
 * stored last receives them. The AdEventListener is fixed for each delegate and tags every report
 * "ch". Each should... hook returns true, so no request or display is blocked here.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import me.garrevo.cheshmakplussdk.core.SdkPreferences;

/**
 * Maps Chartboost delegate events to the callbacks stored on GarrevoUtils and to the listener.
 * All are null-checked except SdkPreferences.
 */
final class ChartboostListener extends ChartboostDelegate {
    private GarrevoUtils utils;
    private AdEventListener listener;

    ChartboostListener(GarrevoUtils garrevoUtils, AdEventListener adEventListener, long time) {
        this.utils = garrevoUtils;
        listener = adEventListener;
    }

    @Override
    public final void didCacheInterstitial(String location) {
        super.didCacheInterstitial(location);
        // The field is read when the event fires, not when the delegate was made.
        if (this.utils.interstitialCallback != null)
            this.utils.interstitialCallback.onAdLoaded();
        if (listener != null) listener.onAdLoaded("ch", null);
    }

    @Override
    public final void didCacheRewardedVideo(String location) {
        super.didCacheRewardedVideo(location);
        if (this.utils.rewardedCallback != null)
            this.utils.rewardedCallback.onRewardedVideoAdLoaded();
        if (listener != null) listener.onAdLoaded("ch", null);
    }

    @Override
    public final void didClickInterstitial(String location) {
        super.didClickInterstitial(location);
        // Clicks reach only the listener, with null params.
        if (listener != null) listener.onAdClicked("ch", null);
    }

    @Override
    public final void didClickRewardedVideo(String location) {
        super.didClickRewardedVideo(location);
        if (listener != null) listener.onAdClicked("ch", null);
    }

    @Override
    public final void didCloseInterstitial(String location) {
        // Closing an interstitial notifies no one; the interstitial callback's onAdClosed comes
        // from didDismissInterstitial instead.
        super.didCloseInterstitial(location);
    }

    @Override
    public final void didCloseRewardedVideo(String location) {
        super.didCloseRewardedVideo(location);
        if (this.utils.rewardedCallback != null)
            this.utils.rewardedCallback.onRewardedVideoAdClosed();
    }

    @Override
    public final void didCompleteRewardedVideo(String location, int reward) {
        super.didCompleteRewardedVideo(location, reward);
        // The reward amount is not passed on; onRewarded takes no arguments.
        if (this.utils.rewardedCallback != null)
            this.utils.rewardedCallback.onRewarded();
    }

    @Override
    public final void didDismissInterstitial(String location) {
        // Unlike the other overrides, the callback is notified before the superclass handling.
        if (this.utils.interstitialCallback != null)
            this.utils.interstitialCallback.onAdClosed();
        super.didDismissInterstitial(location);
    }

    @Override
    public final void didDismissRewardedVideo(String location) {
        super.didDismissRewardedVideo(location);
    }

    @Override
    public final void didDisplayInterstitial(String location) {
        super.didDisplayInterstitial(location);
        if (this.utils.interstitialCallback != null)
            this.utils.interstitialCallback.onAdOpened();
        // Only interstitial displays raise the stored show count; a rewarded display at
        // didDisplayRewardedVideo does not.
        SdkPreferences.peekInstance().setInterstitialShowCount(SdkPreferences.peekInstance().getLastInterstitialShowCount() + 1);
        if (listener != null) listener.onAdShown("ch");
    }

    @Override
    public final void didDisplayRewardedVideo(String location) {
        super.didDisplayRewardedVideo(location);
        if (this.utils.rewardedCallback != null)
            this.utils.rewardedCallback.onRewardedVideoAdOpened();
        if (this.listener != null)
            this.listener.onAdShown("ch");
    }

    @Override
    public final void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        super.didFailToLoadInterstitial(location, error);
        // The failure reason is the error's toString() text. The callbacks are not told of load
        // failures.
        if (listener != null) listener.onAdFailed("ch", error.toString());
    }

    @Override
    public final void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        super.didFailToLoadRewardedVideo(location, error);
        if (listener != null) listener.onAdFailed("ch", error.toString());
    }

    @Override
    public final void didFailToRecordClick(String uri, CBError.CBClickError error) {
        super.didFailToRecordClick(uri, error);
    }

    @Override
    public final void didInitialize() {
        super.didInitialize();
    }

    @Override
    public final boolean shouldDisplayInterstitial(String location) {
        // The listener hears onAdLoaded again here, just before display, after any earlier report
        // from didCacheInterstitial. Pending events are flushed here and not in the rewarded
        // counterpart.
        if (listener != null) listener.onAdLoaded("ch", null);
        GarrevoUtils.sendPendingEvents();
        return true;
    }

    @Override
    public final boolean shouldDisplayRewardedVideo(String location) {
        if (listener != null) listener.onAdLoaded("ch", null);
        return true;
    }

    @Override
    public final boolean shouldRequestInterstitial(String location) {
        // Every interstitial request is allowed.
        return true;
    }

    @Override
    public final void willDisplayInterstitial(String location) {
        super.willDisplayInterstitial(location);
    }

    @Override
    public final void willDisplayVideo(String location) {
        super.willDisplayVideo(location);
    }
}
