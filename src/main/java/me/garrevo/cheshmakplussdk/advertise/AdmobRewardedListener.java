package me.garrevo.cheshmakplussdk.advertise;

import android.util.Pair;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import me.garrevo.cheshmakplussdk.core.log.LogLevel;

/**
 * Forwards AdMob rewarded video events to the rewarded callback and to the manager's listener;
 * either target may be null and is skipped.
 */
final class AdmobRewardedListener implements RewardedVideoAdListener {

    private RewardedCallback callback;
    private AdMobManager manager;

    AdmobRewardedListener(AdMobManager adMobManager, RewardedCallback callback) {
        this.manager = adMobManager;
        this.callback = callback;
    }

    @Override
    public void O() { }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (callback != null) {
            callback.onRewarded();
        }
    }

    @Override
    public void l() { }

    @Override
    public void m() { }

    @Override
    public void onRewardedVideoAdClosed() {
        if (callback != null) {
            callback.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (callback != null) {
            callback.onRewardedVideoAdLoaded();
        }
        // The manager's listener is read at call time, so a listener set after the request still
        // receives this event.
        if (manager.listener != null) {
            manager.listener.onAdLoaded("admob", null);
        }
        LogLevel level = LogLevel.VERBOSE;
        // Latency is measured from the manager's last request time, so a newer request issued
        // before this callback shortens the value.
        Pair[] pairs = {GarrevoUtils.createPair("AdNetworkLatency",
                GarrevoUtils.currentTimeMillis() - manager.lastRequestTime)
                , GarrevoUtils.createPair("AdType", "rewarded")
                , GarrevoUtils.createPair("AdNetworkSuccess", true)
                , GarrevoUtils.createPair("AdNetworkName", "admob")};
        GarrevoUtils.sendPendingEvents();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (callback != null) {
            callback.onRewardedVideoAdOpened();
        }
        if (manager.listener != null) {
            manager.listener.onAdShown("admob");
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int paramInt) {
        if (manager.listener != null) {
            manager.listener.onAdFailed("admob", "Failed to load id is :" + paramInt);
        }
        LogLevel level = LogLevel.VERBOSE;
        Pair[] pairs = {GarrevoUtils.createPair("AdNetworkLatency",
                GarrevoUtils.currentTimeMillis() - manager.lastRequestTime)
                , GarrevoUtils.createPair("AdType", "rewarded")
                , GarrevoUtils.createPair("AdNetworkSuccess", false)
                , GarrevoUtils.createPair("AdNetworkName", "admob")
                , GarrevoUtils.createPair("ExceptionMessage", "Failed to load id is :" + paramInt)};
        GarrevoUtils.sendPendingEvents();
    }
}
