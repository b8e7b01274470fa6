package com.google.android.gms.ads.reward;

/** Stand-in for the AdMob SDK's RewardedVideoAdListener with the methods the project implements (stubs/, not shipped). */
public interface RewardedVideoAdListener {

    void O();

    void onRewarded(RewardItem rewardItem);

    void l();

    void m();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
