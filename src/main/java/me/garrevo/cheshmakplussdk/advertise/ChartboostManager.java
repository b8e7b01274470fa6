/*
 * Loads Chartboost interstitials and rewarded videos for one listener at a time. Each load call
 * stores its listener, then cache() checks app state and the advertise preference, starts
 * Chartboost with the configured app id and signature, installs a delegate bound to the ad
 * callback and load time, drives the Chartboost lifecycle calls by hand, and requests caching only
 * when the placement has nothing ready. The ready checks query Chartboost directly for the same
 * placements.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;

final class ChartboostManager {

    /**
     * Plain int constants telling cache() which placement to fill.
     */
    static final class AdType {
        public static final int INTERSTITIAL = 1;
        public static final int REWARDED = 2;

        protected AdType() {
        }
    }

    String interstitialPlacement = "Default";
    String rewardedPlacement = "Default";
    private AdEventListener listener;

    /**
     * Set at the start of every cache() attempt, refused ones included, and handed to the new
     * delegate.
     */
    private long lastLoadTime;

    private void cache(final Activity activity, final Object ad, final int type) {
        lastLoadTime = GarrevoUtils.currentTimeMillis();
        // Loading is refused while the app is in the background or when the service is
        // unavailable. The failure reason given to the listener follows the same order.
        if (!GarrevoUtils.isBackground() && GarrevoUtils.isGarrevoAvailable()) {
            // Disabled advertising is reported with its own reason and returns before Chartboost
            // is started.
            if (!SdkPreferences.getInstance(activity).isAdvertiseEnabled()) {
                if (listener != null) {
                    listener.onAdFailed("ch", "Advertise not enable");
                }
                return;
            }
            String appSignature = GarrevoConfig.getChartboostAppSignature();
            Chartboost.startWithAppId(activity, GarrevoConfig.getChartboostAppId(), appSignature);
            // Every load repeats the whole start-up sequence and replaces the delegate, so the
            // delegate holds only the latest ad and listener.
            Chartboost.setDelegate(GarrevoUtils.getInstance().createChartboostDelegate(ad, listener, lastLoadTime));
            Chartboost.setActivityCallbacks(false);
            Chartboost.setAutoCacheAds(true);
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
            // A placement that already has an ad ready is not cached again.
            if (type == AdType.INTERSTITIAL && !Chartboost.hasInterstitial(interstitialPlacement)) {
                Chartboost.cacheInterstitial(interstitialPlacement);
            }
            if (type == AdType.REWARDED && !Chartboost.hasRewardedVideo(rewardedPlacement)) {
                Chartboost.cacheRewardedVideo(rewardedPlacement);
            }
        } else if (listener != null) {
            listener.onAdFailed("ch", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
        }
    }

    final Boolean isInterstitialReady() {
        return Chartboost.hasInterstitial(interstitialPlacement);
    }

    final Boolean isRewardedVideoReady() {
        return Chartboost.hasRewardedVideo(rewardedPlacement);
    }

    final void loadInterstitial(Activity activity, InterstitialCallback interstitialCallback, AdEventListener listener) {
        // The listener is stored before cache() so that any refusal message reaches this caller.
        this.listener = listener;
        cache(activity, interstitialCallback, AdType.INTERSTITIAL);
    }

    final void loadRewarded(Activity activity, RewardedCallback rewardedCallback, AdEventListener listener) {
        this.listener = listener;
        cache(activity, rewardedCallback, AdType.REWARDED);
    }

}
