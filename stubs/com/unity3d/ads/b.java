package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Unity Ads SDK's b: a() initialized, a(placement) ready, a(activity, placement) shows and reports the placement finished on the main looper (stubs/, not shipped). */
public final class b {
    static boolean initialized;
    static a listener;

    private b() {
    }

    public static boolean a() {
        return initialized;
    }

    public static boolean a(String placementId) {
        return initialized;
    }

    public static void a(Activity activity, String placementId) {
        final a finishListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> finishListener.a(placementId, UnityAds.FinishState.COMPLETED));
    }

    public static void b(String placementId) {
    }
}
