/*
 * Adapts AdMob rewarded-video events to a RewardedCallback and to the AdMobManager's shared
 * listener, tagged "admob". Load success and load failure both flush pending events, and opening
 * the video reports the ad as shown. O(), l() and m() are left empty, and the reward item's
 * contents are not passed on.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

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
        // The callback may be null; manager-level events below are still sent then.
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
        if (manager.listener != null) {
            manager.listener.onAdLoaded("admob", null);
        }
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
        // Load failures reach only the manager listener; the RewardedCallback is not called.
        if (manager.listener != null) {
            manager.listener.onAdFailed("admob", "Failed to load id is :" + paramInt);
        }
        GarrevoUtils.sendPendingEvents();
    }
}
