/*
 * Runnable that createRewarded hands off when called off the main looper. It carries the manager,
 * callback, ad and activity so both setup steps run later, together.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardedVideoAd;

final class RewardedLoadTask implements Runnable {
    private AdMobManager manager;
    private RewardedCallback rewardedCallback;
    private RewardedVideoAd rewardedVideoAd;
    private Activity activity;
    
    RewardedLoadTask(AdMobManager manager, RewardedCallback rewardedCallback, RewardedVideoAd rewardedVideoAd, Activity activity) {
        this.manager = manager;
        this.rewardedCallback = rewardedCallback;
        this.rewardedVideoAd = rewardedVideoAd;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // The listener is attached before the load so that the load's events reach the
        // RewardedCallback.
        AdMobManager.attachRewardedListener(this.manager, this.rewardedCallback, this.rewardedVideoAd);
        AdMobManager.loadRewardedAd(this.manager, this.rewardedVideoAd, this.activity);
    }
}
