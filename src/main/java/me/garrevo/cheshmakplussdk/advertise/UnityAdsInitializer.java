/*
 * Keeps one lazily created instance holding the configured app id, the latest interstitial and
 * rewarded callbacks, and whether initialize has already run. initialize registers a
 * UnityAdsListener that reads the callbacks from this instance when events arrive. setCallbacks
 * can therefore come before or after initialization, and the most recent callback of each type is
 * the one used.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import me.garrevo.cheshmakplussdk.core.GarrevoPlus;
import me.garrevo.cheshmakplussdk.core.GarrevoConfig;

import com.unity3d.ads.UnityAds;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Singleton that holds the interstitial and rewarded callbacks and starts the Unity Ads SDK the
 * first time initialize is called.
 */
public class UnityAdsInitializer {
    private static UnityAdsInitializer mInstance = null;
    InterstitialCallback interstitialCallback;
    RewardedCallback rewardedCallback;
    String appId;
    private boolean initialized;
    private UnityAdsInitializer() {
        appId = GarrevoConfig.getInstance().getAppId();
        this.initialized = false;
    }

    /**
     * Returns a value in [0, id). A non-positive id makes nextInt throw, which is caught, so
     * randomInt(0) returns 0.
     */
    public static int randomInt(int id) {
        int rand;
        try {
            rand = new Random().nextInt(id);
        } catch (Throwable e) {
            rand = 0;
        }
        return rand;
    }
    /**
     * Returns 0 when the package lookup fails.
     */
    public static long getFirstInstallTime(Context context) {
        long time;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            time = 0;
        }
        return time;
    }
    /**
     * A null array gives an empty list. Elements are copied in order as-is, and JSONArray.get may
     * still throw JSONException.
     */
    public static List toList(JSONArray array) throws JSONException {
        if (array == null) {
            return new ArrayList();
        }
        List<Object> list = new ArrayList<Object>();
        int size = array.length();
        for (int i = 0; i < size; i++) {
            list.add(array.get(i));
        }
        return list;
    }
    public static UnityAdsInitializer getInstance() {
        // The app id is read from GarrevoConfig when the instance is first created, so the config
        // must be set before the first getInstance.
        if (mInstance == null) {
            mInstance = new UnityAdsInitializer();
        }
        return mInstance;
    }

    /**
     * read sdk version
     * on first the class must be check, if the class is not exist, the exception is thrown and zero is return
     *
     * @return version number
     */
    public static int readSdkVersion() {
        int sdkVersionCode = 0;
        try {
            //reflection for get sdk version
            Class<?> clazz = Class.forName("me.garrevo.android.sdk.core.Garrevo");
            Method method = clazz.getDeclaredMethod("getGarrevoVersion");
            sdkVersionCode = (int) method.invoke(null);
        } catch (Exception e) {
        }
        return sdkVersionCode;
    }
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
    public static String newUuid(){
        return UUID.randomUUID().toString();
    }
    public final void initialize(Activity activity, String gameId, AdEventListener listener, long startTime, boolean isRewarded, Activity homeActivity){
        // The flag is set even when UnityAds.a() made the start call unnecessary. The listener and
        // flags from the first call are the only ones registered.
        if (initialized) {
            return;
        }
        if (!UnityAds.a()) {
            UnityAds.a(activity, gameId, new UnityAdsListener(this, listener, isRewarded,
                    homeActivity), GarrevoPlus.isTestMode());
        }


        initialized = true;
    }
    /**
     * An object implementing both callback interfaces fills both fields. Null or any other type
     * leaves both unchanged.
     */
    public final void setCallbacks(Object callbacks) {
        if (callbacks != null) {
            if (callbacks instanceof InterstitialCallback) {
                interstitialCallback = (InterstitialCallback) callbacks;
            }

            if (callbacks instanceof RewardedCallback){
                rewardedCallback = (RewardedCallback) callbacks;
            }
        }
    }
}
