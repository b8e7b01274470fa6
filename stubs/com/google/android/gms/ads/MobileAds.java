package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for the AdMob SDK's MobileAds: a(context, appId) starts it, a(context) gives a rewarded video ad (stubs/, not shipped). */
public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing here, unlike the SDK, which starts itself with this app id.
     */
    public static void a(Context context, String appId) {
    }

    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
