package ir.tapsell.sdk.models;

/**
 * State of an ad reported by StateChangeRequest.
 */
public enum AdState {
}
