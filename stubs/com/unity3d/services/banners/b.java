package com.unity3d.services.banners;

/** Stand-in for the Unity Ads SDK's banner settings: a(listener) and a(position) (stubs/, not shipped). */
public final class b {

    private b() {
    }

    public static void a(a listener) {
    }

    public static void a(com.unity3d.services.banners.view.a position) {
    }
}
