package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's listener: a(placementId, result) on finish, a(error, message) on error (stubs/, not shipped). */
public interface a {

    void a(String placementId, UnityAds.FinishState result);

    void a(UnityAds.UnityAdsError error, String message);
}
