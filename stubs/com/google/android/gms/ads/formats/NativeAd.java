package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for the AdMob SDK's NativeAd, holding its Image type (stubs/, not shipped). */
public final class NativeAd {

    private NativeAd() {
    }

    /** Stand-in for NativeAd.Image; a() is its drawable. */
    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
