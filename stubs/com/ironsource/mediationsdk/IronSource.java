/*
 * Unlike IronSource, which loads ads over the network, init with a non-empty app key makes a
 * rewarded video available at once, loads succeed or fail only by that key, and createBanner
 * ignores the size.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource SDK (stubs/, not shipped): init with an app key makes a rewarded
 * video available, loadInterstitial and loadBanner answer ready or failed by the app key, the show
 * calls use the ad up; listeners hear of it on the main looper.
 */
public final class IronSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static boolean rewardedVideoAvailable;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        rewardedVideoAvailable = !TextUtils.isEmpty(appKey);
    }

    public static void onResume(Activity activity) {
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * Unlike IronSource, which reports a show failure when nothing is ready, both show calls here
     * run every callback without checking availability.
     */
    public static void showRewardedVideo() {
        rewardedVideoAvailable = false;
        final RewardedVideoListener listener = rewardedVideoListener;
        MAIN.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement());
            listener.onRewardedVideoAdClosed();
            listener.onRewardedVideoAvailabilityChanged(false);
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        final InterstitialListener listener = interstitialListener;
        MAIN.post(() -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = !TextUtils.isEmpty(appKey);
        final InterstitialListener listener = interstitialListener;
        final boolean ready = interstitialReady;
        MAIN.post(() -> {
            if (ready) {
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(new IronSourceError("no app key"));
            }
        });
    }

    /** The new listener hears of the video available now, as the SDK tells of each change. */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        final boolean available = rewardedVideoAvailable;
        MAIN.post(() -> listener.onRewardedVideoAvailabilityChanged(available));
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        final boolean loaded = !TextUtils.isEmpty(appKey);
        MAIN.post(() -> {
            if (loaded) {
                banner.listener.onBannerAdLoaded();
            } else {
                banner.listener.onBannerAdLoadFailed(new IronSourceError("no app key"));
            }
        });
    }
}
