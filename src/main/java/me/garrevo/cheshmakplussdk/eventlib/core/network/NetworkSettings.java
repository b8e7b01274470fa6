/*
 * Lazily built singleton that caches the maximum event count from ConfigAccessor on first use,
 * while the base URL is read from ConfigAccessor again on every call.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.config.ConfigAccessor;

public class NetworkSettings {
    /**
     * Volatile so that double-checked locking never hands out a partly built instance.
     */
    private static volatile NetworkSettings instance;

    /**
     * Maximum number of events, read from the config.
     */
    private int configValue;

    private NetworkSettings() {
        CommonConfig.getInstance().getConnectTimeout();
        // Read only once, so later config changes are not seen by this instance.
        configValue = ConfigAccessor.getInstance().getMaxEvents();
        CommonConfig.getInstance().getReadTimeout();
        CommonConfig.getInstance().getRetryCount();
        CommonConfig.getInstance().getRetryDelay();
        ConfigAccessor.getInstance().getBaseUrl();
    }

    public static NetworkSettings getInstance() {
        if (instance == null)
            synchronized (NetworkSettings.class) {
                // The second check inside the lock stops two racing threads from each creating an
                // instance.
                if (instance == null)
                    instance = new NetworkSettings();
            }

        return instance;
    }

    public static String getBaseUrl() {
        return ConfigAccessor.getInstance().getBaseUrl();
    }

    public final int getConfigValue() {
        return configValue;
    }
}
