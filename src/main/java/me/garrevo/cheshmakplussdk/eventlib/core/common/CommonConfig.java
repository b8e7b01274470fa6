/*
 * Holds the event library's settings and sync state in the "garrevo_eventlib" SharedPreferences
 * file: limits, timeouts, retry rules, the device id, the ids of sent events and when the last
 * send happened. init must run before getInstance or getClientConfig, since both read the static
 * instance; each getter falls back to a fixed default when its key is missing.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import me.garrevo.cheshmakplussdk.advertise.ApiUrls;

/**
 * The event library's settings and sync state, kept in SharedPreferences; each has a default.
 */
public final class CommonConfig {
    private static CommonConfig instance;
    /**
     * Public, so other eventlib code can read or edit keys that have no getter here.
     */
    public final SharedPreferences preferences;

    private CommonConfig(final Context context) {
        preferences = context.getSharedPreferences("garrevo_eventlib", Context.MODE_PRIVATE);
    }

    public static void init(final Context context) {
        // Each call replaces the instance, so a later init with another context takes over.
        instance = new CommonConfig(context);
    }

    /**
     * Returns null until init has run.
     */
    public static CommonConfig getInstance() {
        return instance;
    }

    public static String getClientConfig() {
        // The default is a client config with an empty "events" array.
        return instance.preferences.getString("GARREVO_CLIENT_CONFIG", "{\"events\":[]}");
    }

    public final boolean isSending() {
        return preferences.getBoolean("GARREVO_SENDING", false);
    }

    public final void setSending(final boolean sending) {
        preferences.edit().putBoolean("GARREVO_SENDING", sending).apply();
    }

    /**
     * In seconds.
     */
    public final long getLastSendTime() {
        // Stored in seconds, while getSendInterval is in milliseconds, so comparing the two needs
        // a conversion; with the default 60000 ms interval, a send is due 60 seconds after the
        // stored time.
        return preferences.getLong("GARREVO_LAST_SEND_TIME", 0L);
    }

    public final void setLastSendTime(final long seconds) {
        preferences.edit().putLong("GARREVO_LAST_SEND_TIME", seconds).apply();
    }

    /**
     * In milliseconds.
     */
    public final long getSendInterval() {
        return preferences.getLong("GARREVO_SEND_INTERVAL", 60000L);
    }

    public final int getMaxEventCount() {
        return preferences.getInt("GARREVO_MAX_EVENT_COUNT", 10);
    }

    public final String getDeviceId() {
        // Null, not an empty string, means no device id has been stored yet, which is what
        // hasDeviceId tests.
        return preferences.getString("GARREVO_DEVICE_ID", null);
    }

    public final void setDeviceId(final String deviceId) {
        preferences.edit().putString("GARREVO_DEVICE_ID", deviceId).apply();
    }

    public final boolean hasDeviceId() {
        return getDeviceId() != null;
    }

    public final boolean shouldRequestDeviceId() {
        // Defaults to true, so a device id is requested unless this flag has been stored as false.
        return preferences.getBoolean("GARREVO_REQUEST_DEVICE_ID", true);
    }

    public final boolean isDeviceIdRequested() {
        return preferences.getBoolean("GARREVO_DEVICE_ID_REQUESTED", false);
    }

    public final void setDeviceIdRequested(final boolean requested) {
        preferences.edit().putBoolean("GARREVO_DEVICE_ID_REQUESTED", requested).apply();
    }

    public final long getDeviceIdRequestTime() {
        return preferences.getLong("GARREVO_DEVICE_ID_REQUEST_TIME", 0L);
    }

    public final void setDeviceIdRequestTime(final long seconds) {
        preferences.edit().putLong("GARREVO_DEVICE_ID_REQUEST_TIME", seconds).apply();
    }

    public final Set getSentEventIds() {
        // Returns a copy, because a set from getStringSet must not be changed in place; callers
        // can edit the copy freely.
        return new HashSet<>(preferences.getStringSet("GARREVO_SENT_EVENT_IDS", new HashSet<String>()));
    }

    /**
     * Takes a raw Set and stores each element as String.valueOf, so a Long 42 is saved as "42" and
     * comes back from getSentEventIds as a String.
     */
    public final void setSentEventIds(final Set ids) {
        final Set<String> values = new HashSet<>();
        for (final Object id : ids) {
            values.add(String.valueOf(id));
        }
        preferences.edit().putStringSet("GARREVO_SENT_EVENT_IDS", values).apply();
    }

    public final void setSentEventCount(final int count) {
        preferences.edit().putInt("GARREVO_SENT_EVENT_COUNT", count).apply();
    }

    public final void setPendingEventCount(final int count) {
        preferences.edit().putInt("GARREVO_PENDING_EVENT_COUNT", count).apply();
    }

    public final long getLastSentEventId() {
        // -1 means no event has been sent yet.
        return preferences.getLong("GARREVO_LAST_SENT_EVENT_ID", -1L);
    }

    public final void setLastSentEventId(final long id) {
        preferences.edit().putLong("GARREVO_LAST_SENT_EVENT_ID", id).apply();
    }

    public final int getEventLimit() {
        // Defaults to 0 when no limit has been stored.
        return preferences.getInt("GARREVO_EVENT_LIMIT", 0);
    }

    public final void setEventLimit(final int limit) {
        preferences.edit().putInt("GARREVO_EVENT_LIMIT", limit).apply();
    }

    public final long getEventTimeLimit() {
        // Defaults to -1 when no time limit has been stored.
        return preferences.getLong("GARREVO_EVENT_TIME_LIMIT", -1L);
    }

    public final void setEventTimeLimit(final long limit) {
        preferences.edit().putLong("GARREVO_EVENT_TIME_LIMIT", limit).apply();
    }

    /**
     * Requests to a URL that contains this one go out without the event headers.
     */
    public final String getBaseUrl() {
        // The default is ApiUrls.baseUrl read at call time, so it follows any change to that field
        // until a value is stored here.
        return preferences.getString("GARREVO_BASE_URL", ApiUrls.baseUrl);
    }

    public final String getAppKey() {
        return preferences.getString("GARREVO_APP_KEY", "");
    }

    public final String getOrg() {
        return preferences.getString("GARREVO_ORG", null);
    }

    public final String getCiToken() {
        return preferences.getString("GARREVO_CI_TOKEN", null);
    }

    public final String getNoRetryCodes() {
        return preferences.getString("GARREVO_NO_RETRY_CODES", "");
    }

    /**
     * Also the connect and read timeout of a request, in milliseconds.
     */
    public final int getMaxEvents() {
        // The default is 10000.
        return preferences.getInt("GARREVO_MAX_EVENTS", 10000);
    }

    public final int getConnectTimeout() {
        // Connect and read timeouts default to 10000 ms each.
        return preferences.getInt("GARREVO_CONNECT_TIMEOUT", 10000);
    }

    public final int getReadTimeout() {
        return preferences.getInt("GARREVO_READ_TIMEOUT", 10000);
    }

    public final int getRetryCount() {
        // By default a send is tried up to 5 times, with 7000 ms between tries.
        return preferences.getInt("GARREVO_RETRY_MAXTRY", 5);
    }

    public final long getRetryDelay() {
        return preferences.getLong("GARREVO_RETRY_INTERVAL", 7000L);
    }

    public final String getSessionKey() {
        // Null until a session key has been stored.
        return preferences.getString("GARREVO_SESSION_KEY", null);
    }
}
