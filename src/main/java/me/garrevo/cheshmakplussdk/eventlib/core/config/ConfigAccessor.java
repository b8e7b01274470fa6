/*
 * Static accessors for the event library's settings, read either through CommonConfig's getters or
 * straight from its preferences with fallback defaults. The server config is cached in a static
 * field by load(), so getServerConfig() returns null until load() has run once; every other getter
 * reads the current value on each call.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.config;

import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;

public final class ConfigAccessor {
    private static final ConfigAccessor INSTANCE = new ConfigAccessor();
    private static String serverConfig;

    private ConfigAccessor() {}

    public static ConfigAccessor getInstance() { return INSTANCE; }

    /**
     * Reads the server's event config, a JSON object, from preferences; "{}" until one is stored.
     */
    public static void load() {
        serverConfig = CommonConfig.getInstance().preferences.getString(
                "GARREVO_SERVER_CONFIG", "{}");
    }

    public static String getServerConfig() {
        return serverConfig;
    }

    public static String getBaseUrl() {
        return CommonConfig.getInstance().getBaseUrl();
    }

    /**
     * Milliseconds to wait between attempts; 7000 when nothing is stored under its key.
     */
    public static long getRetryInterval() {
        return CommonConfig.getInstance().preferences.getLong(
                "GARREVO_RETRY_INTERVAL", 7000L);
    }

    /**
     * Falls back to 5 when nothing is stored under its key.
     */
    public static int getRetryMaxTry() {
        return CommonConfig.getInstance().preferences.getInt(
                "GARREVO_RETRY_MAXTRY", 5);
    }

    public static String getNoRetryCodes() {
        return CommonConfig.getInstance().getNoRetryCodes();
    }

    public static int getMaxEvents() {
        return CommonConfig.getInstance().getMaxEvents();
    }

    public static String getSessionKey() {
        return CommonConfig.getInstance().getSessionKey();
    }

    public static String getCiToken() {
        return CommonConfig.getInstance().getCiToken();
    }
}
