package com.unity3d.ads;

import android.app.Activity;

/** Stand-in for the Unity Ads SDK's UnityAds: a() says initialized, a(activity, gameId, listener, testMode) initializes (stubs/, not shipped). */
public final class UnityAds {

    private UnityAds() {
    }

    public static boolean a() {
        return b.initialized;
    }

    public static void a(Activity activity, String gameId, a listener, boolean testMode) {
        b.listener = listener;
        b.initialized = true;
    }

    /** Stand-in for UnityAds.FinishState. */
    public enum FinishState {
        COMPLETED
    }

    /** Stand-in for UnityAds.UnityAdsError. */
    public enum UnityAdsError {
    }
}
