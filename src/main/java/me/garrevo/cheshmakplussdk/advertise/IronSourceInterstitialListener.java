/*
 * Bridges IronSource interstitial events to the app callback and an AdEventListener under network
 * name "is", and counts each opened interstitial in SdkPreferences.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import me.garrevo.cheshmakplussdk.core.SdkPreferences;

/**
 * Forwards IronSource interstitial events to the interstitial callback and the mediation listener;
 * either may be null and is skipped.
 */
final class IronSourceInterstitialListener implements InterstitialListener {
    private InterstitialCallback callback;
    private AdEventListener listener;

    IronSourceInterstitialListener(IronSourceAdapter ironSourceAdapter, InterstitialCallback interstitialCallback, AdEventListener adEventListener, Activity activity) {
        this.callback = interstitialCallback;
        this.listener = adEventListener;
    }

    @Override
    public void onInterstitialAdReady() {
        // The callback hears the load before the mediation listener does.
        if (callback != null) callback.onAdLoaded();
        if (listener != null) listener.onAdLoaded("is", null);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // Load failures reach only the listener, which may try the next network; the callback is
        // not told here.
        if (listener != null) listener.onAdFailed("is", error.getErrorMessage());
    }

    @Override
    public void onInterstitialAdOpened() {
        if (callback != null) callback.onAdOpened();
        // Raises the stored show count by one, so a last count of 4 becomes 5.
        SdkPreferences.peekInstance().setInterstitialShowCount(SdkPreferences.peekInstance().getLastInterstitialShowCount() + 1);
        if (listener != null) listener.onAdShown("is");
    }

    @Override
    public void onInterstitialAdClosed() {
        if (callback != null) callback.onAdClosed();
    }

    /**
     * Show success and show failure events are not forwarded.
     */
    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
        // Null params make the listener log the click without extra pairs.
        if (listener != null) listener.onAdClicked("is", null);
    }
}
