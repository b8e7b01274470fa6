package com.chartboost.sdk.Model;

/** Stand-in for the Chartboost SDK's CBError with its impression and click error types (stubs/, not shipped). */
public final class CBError {

    private CBError() {
    }

    /** Stand-in for CBError.CBImpressionError. */
    public enum CBImpressionError {
        /**
         * Chartboost has more impression errors than this stub's single one.
         */
        NO_AD_FOUND
    }

    /** Stand-in for CBError.CBClickError. */
    public enum CBClickError {
    }
}
