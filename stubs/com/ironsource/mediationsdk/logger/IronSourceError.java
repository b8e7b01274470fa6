package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource SDK's IronSourceError, the reason a load failed (stubs/, not shipped). */
public final class IronSourceError {
    private final String errorMessage;

    /**
     * Carries only a message; the SDK's error also has an error code.
     */
    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
