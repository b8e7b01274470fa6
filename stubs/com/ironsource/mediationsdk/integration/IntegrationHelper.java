package com.ironsource.mediationsdk.integration;

import android.app.Activity;

/** Stand-in for the IronSource SDK's IntegrationHelper (stubs/, not shipped). */
public final class IntegrationHelper {

    private IntegrationHelper() {
    }

    /**
     * Does nothing here; the SDK's version logs whether each adapter is integrated.
     */
    public static void validateIntegration(Activity activity) {
    }
}
