package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdSize with the sizes the callers use (stubs/, not shipped). */
public final class AdSize {
    public static final AdSize d = new AdSize(320, 50);
    public static final AdSize e = new AdSize(468, 60);
    public static final AdSize f = new AdSize(320, 100);
    public static final AdSize g = new AdSize(728, 90);
    public static final AdSize h = new AdSize(300, 250);
    public static final AdSize j = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
