package com.ironsource.mediationsdk.sdk;

/** Stand-in for the IronSource SDK's RewardedVideoListener; the project's listener declares no methods (stubs/, not shipped). */
public interface RewardedVideoListener {
}
