/*
 * Event sink that UnityAdsInitializer.initialize passes to UnityAds.a. It reads the owner's
 * callback fields at event time, so callbacks set later still receive close events.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

/**
 * Routes Unity Ads finish and error events to the callbacks held by UnityAdsInitializer.
 */
final class UnityAdsListener implements com.unity3d.ads.a {
    private AdEventListener listener;
    private UnityAdsInitializer owner;

    /**
     * isRewarded and homeActivity are accepted but not stored.
     */
    UnityAdsListener(UnityAdsInitializer owner, AdEventListener listener, boolean isRewarded, Activity homeActivity) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void a(String placementId, UnityAds.FinishState result) {
        if (owner.interstitialCallback != null) {
            if (placementId.equals("ints") && !owner.appId.equals(placementId))
                owner.interstitialCallback.onAdClosed();
        }
        if (owner.rewardedCallback != null) {
            if (placementId.equals("video") && !owner.appId.equals(placementId))
                owner.rewardedCallback.onRewardedVideoAdClosed();
        }
    }

    @Override
    public final void a(UnityAds.UnityAdsError error, String message) {
        // Errors are reported with the "un" network tag. The error code is dropped, and only the
        // message is passed on.
        if (listener != null) {
            listener.onAdFailed("un", message);
        }
    }
}
