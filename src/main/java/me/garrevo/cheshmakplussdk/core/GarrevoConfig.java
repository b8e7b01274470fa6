/*
 * Caches the ad platform's config in SdkPreferences and reads values from it. fetchConfig fetches
 * the IP info, then requests the config; a parsed answer is stored and RefreshAds.refresh is
 * posted to the main thread. The five update methods copy one ad kind's networks and timeout from
 * the stored config into fields, which the getters return until the next update; every other
 * getter reads the stored JSON anew on each call. A missing section, key or store falls back to a
 * default.
 */
package me.garrevo.cheshmakplussdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.advertise.ApiUrls;
import me.garrevo.cheshmakplussdk.core.network.ConfigFetcher;
import me.garrevo.cheshmakplussdk.core.network.WebRequest;
import me.garrevo.cheshmakplussdk.eventlib.core.task.EventSyncTask;

/**
 * The config that the SDK fetches from the ad platform. It is stored in SdkPreferences, so it
 * lasts across starts, and every value has a default until one arrives.
 */
public final class GarrevoConfig {

    /**
     * Used when a section has no "timeout" and before any update call.
     */
    private static final long DEFAULT_TIMEOUT = 15000;
    /**
     * Made lazily by the synchronized getInstance and shared after that.
     */
    private static GarrevoConfig instance;

    /**
     * An empty string means no network list; once an update runs, a present list holds the JSON
     * array text.
     */
    private String bannerNetworks = "";
    private long bannerTimeout = DEFAULT_TIMEOUT;
    private String interstitialNetworks = "";
    private long interstitialTimeout = DEFAULT_TIMEOUT;
    private String rewardedNetworks = "";
    private long rewardedTimeout = DEFAULT_TIMEOUT;
    private String mrecNetworks = "";
    private long mrecTimeout = DEFAULT_TIMEOUT;
    private String nativeBannerNetworks = "";
    private long nativeBannerTimeout = DEFAULT_TIMEOUT;

    private GarrevoConfig() {
    }

    public static synchronized GarrevoConfig getInstance() {
        if (instance == null) {
            instance = new GarrevoConfig();
        }
        return instance;
    }

    /**
     * Fetches the config and the IP info; a config that arrives is stored and every registered ad
     * loads again with it.
     */
    public final void fetchConfig() {
        // Reads the static application context, so GarrevoPlus must have set it before this is
        // called.
        final Context context = GarrevoPlus.applicationContext;
        ConfigFetcher.getInstance().fetchIpInfo(context);
        // The time is stored when the IP request goes out, not when its answer arrives.
        SdkPreferences.getInstance(context).setLastIpGet(System.currentTimeMillis());
        // Method 1 is a GET; the answer comes back on a pool thread.
        WebRequest request = new WebRequest(ApiUrls.baseUrl + ApiUrls.configPath, 1, null, null, "config");
        request.setListener(new WebRequest.ResponseCallback() {
            // An error or a non-200 answer leaves the stored config as it was, and nothing is
            // refreshed.
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not a JSON object throws here and is only printed, so the old
                    // config stays.
                    JSONObject config = new JSONObject(response);
                    SdkPreferences preferences = SdkPreferences.getInstance(context);
                    // The whole object is stored, so the section getters read it later without
                    // another request.
                    preferences.setConfig(config.toString());
                    // A config with no "advertise" key turns advertising back on.
                    preferences.setAdvertiseEnabled(config.optBoolean("advertise", true));
                    // The callback runs on a pool thread, and refresh must run on the main thread,
                    // so it is posted there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            RefreshAds.refresh();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse(String response) {
            }
        });
        request.send();
    }

    /**
     * If SdkPreferences has never been created, or the stored text is not a JSON object, the
     * exception is caught and an empty object comes back, so every getter returns its default.
     */
    private static JSONObject stored() {
        try {
            return new JSONObject(SdkPreferences.peekInstance().getConfig());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * A missing section, or one that is not an object, becomes an empty object, so the helpers
     * below fall back to defaults.
     */
    private static JSONObject part(String name) {
        JSONObject part = stored().optJSONObject(name);
        return part == null ? new JSONObject() : part;
    }

    /**
     * The array's JSON text is kept as a string; for example, "networks": ["a","b"] gives
     * ["a","b"], and a missing array gives "".
     */
    private static String networks(JSONObject part) {
        JSONArray networks = part.optJSONArray("networks");
        return networks == null ? "" : networks.toString();
    }

    /**
     * For example, a stored section {"timeout":8000} gives 8000, and a section without "timeout"
     * gives 15000.
     */
    private static long timeout(JSONObject part) {
        return part.optLong("timeout", DEFAULT_TIMEOUT);
    }

    /**
     * The banner fields change only when this is called, and they keep their values after that
     * until the next call.
     */
    public final void updateBannerConfig() {
        JSONObject part = part("banner");
        bannerNetworks = networks(part);
        bannerTimeout = timeout(part);
    }

    public final void updateInterstitialConfig() {
        JSONObject part = part("interstitial");
        interstitialNetworks = networks(part);
        interstitialTimeout = timeout(part);
    }

    public final void updateRewardedConfig() {
        JSONObject part = part("rewarded");
        rewardedNetworks = networks(part);
        rewardedTimeout = timeout(part);
    }

    public final void updateMrecConfig() {
        JSONObject part = part("mrec");
        mrecNetworks = networks(part);
        mrecTimeout = timeout(part);
    }

    public final void updateNativeBannerConfig() {
        JSONObject part = part("nativeBanner");
        nativeBannerNetworks = networks(part);
        nativeBannerTimeout = timeout(part);
    }

    public final String getBannerNetworks() {
        return bannerNetworks;
    }

    public final long getBannerTimeout() {
        return bannerTimeout;
    }

    public final String getInterstitialNetworks() {
        return interstitialNetworks;
    }

    public final long getInterstitialTimeout() {
        return interstitialTimeout;
    }

    public final String getRewardedNetworks() {
        return rewardedNetworks;
    }

    public final long getRewardedTimeout() {
        return rewardedTimeout;
    }

    public final String getMrecNetworks() {
        return mrecNetworks;
    }

    public final long getMrecTimeout() {
        return mrecTimeout;
    }

    public final String getNativeBannerNetworks() {
        return nativeBannerNetworks;
    }

    public final long getNativeBannerTimeout() {
        return nativeBannerTimeout;
    }

    /**
     * These admob getters read the stored config on each call and return "" when the key is
     * missing; the Context parameters are not used.
     */
    public final String getAdmobAppId() {
        return part("admob").optString("appId", "");
    }

    public final String getBannerAdUnitId(Context context) {
        return part("admob").optString("banner", "");
    }

    public final String getInterstitialAdUnitId(Context context) {
        return part("admob").optString("interstitial", "");
    }

    public final String getRewardedAdUnitId(Context context) {
        return part("admob").optString("rewarded", "");
    }

    public final String getMrecAdUnitId(Context context) {
        return part("admob").optString("mrec", "");
    }

    public final String getNativeAdUnitId(Context context) {
        return part("admob").optString("native", "");
    }

    public final String getUnityGameId() {
        return part("unity").optString("gameId", "");
    }

    public final String getUnityPlacementId() {
        // The one admob-style getter here whose default is not empty.
        return part("unity").optString("placementId", "ints");
    }

    public final String getAppId() {
        return stored().optString("appId", "");
    }

    public static String getChartboostAppId() {
        return part("chartboost").optString("appId", "");
    }

    public static String getChartboostAppSignature() {
        return part("chartboost").optString("appSignature", "");
    }

    public final String getIronSourceAppKey() {
        return part("ironSource").optString("appKey", "");
    }

    /**
     * Top-level keys, read on each call; their defaults apply until a stored config has the key.
     */
    public final long getIpCheckInterval() {
        return stored().optLong("ipCheckInterval", 3600000);
    }

    public final long getInterstitialPeriod() {
        return stored().optLong("interstitialPeriod", 3600000);
    }

    public final int getMaxInterstitialCount() {
        return stored().optInt("maxInterstitialCount", 10);
    }

    public final long getInterstitialReloadDelay() {
        return stored().optLong("interstitialReloadDelay", 0);
    }

    public final long getInterstitialInterval() {
        return stored().optLong("interstitialInterval", 0);
    }

    public final long getAppOpenDelay() {
        return stored().optLong("appOpenDelay", 0);
    }

    public final long getChartboostDelay() {
        return stored().optLong("chartboostDelay", 0);
    }

    public static long getMinShowInterval() {
        return stored().optLong("minShowInterval", 0);
    }

    /**
     * Sends the pending events of the event log.
     */
    public static void sendEvents() {
        // Builds a new EventSyncTask with the application context and starts it.
        new EventSyncTask(GarrevoPlus.applicationContext).execute();
    }
}
