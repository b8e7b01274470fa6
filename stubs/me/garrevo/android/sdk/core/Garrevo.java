package me.garrevo.android.sdk.core;

/** Stand-in for the SDK's core library entry Garrevo: getGarrevoVersion() gives its version number (stubs/, not shipped). */
public final class Garrevo {

    private Garrevo() {
    }

    public static int getGarrevoVersion() {
        return 1;
    }
}
