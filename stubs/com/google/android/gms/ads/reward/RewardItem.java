package com.google.android.gms.ads.reward;

/** Stand-in for the AdMob SDK's RewardItem given with onRewarded (stubs/, not shipped). */
public final class RewardItem {

    RewardItem() {
    }
}
