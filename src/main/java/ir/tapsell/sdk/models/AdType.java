package ir.tapsell.sdk.models;

/**
 * Ad type of a zone or call to action.
 */
public enum AdType {
    /**
     * UNKNOWN is the only value this enum holds.
     */
    UNKNOWN
}
