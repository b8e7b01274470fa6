package me.garrevo.cheshmakplussdk.core.log;

/**
 * Severity of a logged SDK event.
 */
public enum LogLevel {
    /**
     * The only level defined, so every logged event is a warning.
     */
    WARN
}
