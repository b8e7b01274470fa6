package ir.tapsell.sdk.models;

/**
 * Type of a creative.
 */
public enum CreativeType {
}
