package me.garrevo.cheshmakplussdk.advertise;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * IronSource rewarded listener; its constructor arguments are not kept.
 */
final class RewardedVideoAdapterListener implements RewardedVideoListener {
    RewardedVideoAdapterListener(IronSourceAdapter ironSourceAdapter, RewardedCallback rewardedCallback) {
    }
}
