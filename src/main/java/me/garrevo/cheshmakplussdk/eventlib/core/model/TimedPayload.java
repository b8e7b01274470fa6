/*
 * Mutable holder pairing a payload string with a long timestamp; a new instance holds an empty
 * payload and timestamp 0.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.model;

public final class TimedPayload {
    private long timestamp;
    private String payload = "";

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long value) {
        timestamp = value;
    }

    public final void setPayload(String value) {
        payload = value;
    }

    public final String getPayload() {
        return payload;
    }
}
