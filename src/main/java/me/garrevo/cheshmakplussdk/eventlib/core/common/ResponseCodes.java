package me.garrevo.cheshmakplussdk.eventlib.core.common;

/**
 * The codes the events server puts first in the messages of an error body.
 */
public final class ResponseCodes {
    public static final String RETRY = "RETRY";
    public static final String REJECTED_EVENTS = "REJECTED_EVENTS";
    public static final String REJECTED_REQUEST = "REJECTED_REQUEST";

    /**
     * Holds constants only, so no instances are ever made.
     */
    private ResponseCodes() {}
}
