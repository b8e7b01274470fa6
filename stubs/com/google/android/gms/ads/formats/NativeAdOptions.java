package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob SDK's NativeAdOptions, built by Builder.a() (stubs/, not shipped). */
public final class NativeAdOptions {

    /** Stand-in for NativeAdOptions.Builder; a() builds the options. */
    public static final class Builder {

        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
