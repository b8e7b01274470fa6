/*
 * Wraps the "garrevo_plus" SharedPreferences file, holding the fetched config, the advertise
 * switch, IP info, the app-open time and interstitial show counts. One instance is made on the
 * first getInstance call and shared after that; peekInstance hands it out without a Context.
 */
package me.garrevo.cheshmakplussdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored state, kept in SharedPreferences.
 */
public final class SdkPreferences {

    private static SdkPreferences instance;
    private final SharedPreferences preferences;

    private SdkPreferences(Context context) {
        // Using the application context means the singleton does not keep the Activity that first
        // asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("garrevo_plus", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized SdkPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreferences(context);
        }
        return instance;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static SdkPreferences peekInstance() {
        return instance;
    }

    public boolean isAdvertiseEnabled() {
        return preferences.getBoolean("advertise", true);
    }

    /**
     * Package-private, so only code in the core package, such as GarrevoConfig, can turn
     * advertising off.
     */
    void setAdvertiseEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean("advertise", enabled).apply();
    }

    public void markAdsUsed() {
        preferences.edit().putBoolean("adsUsed", true).apply();
    }

    public long getLastIpGet() {
        return preferences.getLong("lastIpGet", 0);
    }

    public void setLastIpGet(long time) {
        preferences.edit().putLong("lastIpGet", time).apply();
    }

    public String getMyCountryName() {
        return preferences.getString("country", "");
    }

    public String getMyIspName() {
        return preferences.getString("isp", "");
    }

    public void setIpInfo(String country, String isp) {
        preferences.edit().putString("country", country).putString("isp", isp).apply();
    }

    public String getAppKeyPreference() {
        return preferences.getString("appKey", "");
    }

    public long getAppOpenTime() {
        return preferences.getLong("appOpenTime", 0);
    }

    void setAppOpenTime(long time) {
        preferences.edit().putLong("appOpenTime", time).apply();
    }

    public long getLastInterstitialShowTime() {
        return preferences.getLong("lastInterstitialShowTime", 0);
    }

    public void setLastInterstitialShowTime(long time) {
        preferences.edit().putLong("lastInterstitialShowTime", time).apply();
    }

    public int getLastInterstitialShowCount() {
        return preferences.getInt("interstitialShowCount", 0);
    }

    public void setInterstitialShowCount(int count) {
        preferences.edit().putInt("interstitialShowCount", count).apply();
    }

    /**
     * The "{}" default parses to an empty JSON object, so every config getter falls back to its
     * own default before any config is stored.
     */
    String getConfig() {
        return preferences.getString("config", "{}");
    }

    void setConfig(String config) {
        preferences.edit().putString("config", config).apply();
    }
}
