package com.google.android.gms.ads.identifier;

/** Stand-in for the AdMob SDK's AdvertisingIdClient; only its presence is checked (stubs/, not shipped). */
public final class AdvertisingIdClient {
}
