package me.garrevo.cheshmakplussdk.advertise;

/**
 * Events of a rewarded ad that the app hands in.
 */
public interface RewardedCallback {
    /**
     * Names differ from the other ad callbacks, so one class can implement both.
     */
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewarded();
}
