package com.unity3d.services.banners;

/** Stand-in for the Unity Ads SDK's banner listener (stubs/, not shipped). */
public interface a {
}
