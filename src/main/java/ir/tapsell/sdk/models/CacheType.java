package ir.tapsell.sdk.models;

/**
 * Cache type requested by the client or suggested by the server.
 */
public enum CacheType {
    /**
     * CACHED is the only value this enum holds.
     */
    CACHED
}
