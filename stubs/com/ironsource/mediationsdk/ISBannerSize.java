package com.ironsource.mediationsdk;

/** Stand-in for the IronSource SDK's ISBannerSize with the sizes the callers use (stubs/, not shipped). */
public enum ISBannerSize {
    BANNER,
    LARGE,
    RECTANGLE
}
