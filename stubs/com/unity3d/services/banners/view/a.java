package com.unity3d.services.banners.view;

/** Stand-in for the Unity Ads SDK's banner position (stubs/, not shipped). */
public enum a {
    BOTTOM_CENTER
}
