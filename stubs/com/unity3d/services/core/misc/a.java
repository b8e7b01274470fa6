package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Unity Ads SDK's helper a: a(runnable) runs the runnable on the main thread (stubs/, not shipped). */
public final class a {

    private a() {
    }

    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
