package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdRequest, built by Builder.a() (stubs/, not shipped). */
public final class AdRequest {

    /** Stand-in for AdRequest.Builder; a() builds the request. */
    public static final class Builder {

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
