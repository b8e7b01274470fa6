/*
 * Builds the JSON bodies for banner and interstitial ad requests, and relays web request results
 * to the requester's LoadCallback. Both builders write the same device, app and SDK fields through
 * putDeviceInfo, then add an adsType tag. Both swallow any exception, so a failure partway returns
 * only the fields written before it.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.garrevo.cheshmakplussdk.core.GarrevoPlus;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;
import me.garrevo.cheshmakplussdk.core.network.WebRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes web request results to a weakly held LoadCallback. Results are dropped once the
 * requester has been collected.
 */
class AdRequestBodyBuilder implements WebRequest.ResponseCallback {
    private WeakReference<LoadCallback> listenerRef;

    /**
     * The BannerDataLoader argument is not stored. Only the weak reference is kept.
     */
    AdRequestBodyBuilder(BannerDataLoader bannerDataLoader, WeakReference<LoadCallback> listener) {
        listenerRef = listener;
    }

    static String buildBannerRequestJson(Context context) {
        JSONObject dataJson = new JSONObject();

        try {

            putDeviceInfo(context, dataJson);
            dataJson.put("adsType", "banner");

        } catch (Exception e) {
        }
        return dataJson.toString();
    }

    private static void putDeviceInfo(Context context, JSONObject dataJson) throws JSONException {
        // Each lookup is joined with "" so a null value is sent as the string "null" instead of
        // dropping the key.
        dataJson.put("deviceId", GarrevoUtils.getDeviceInfo(context, "ANDROID_ID") + "");

        dataJson.put("deviceScreenWidth", GarrevoUtils.getDeviceInfo(context, "DISPLAY_WIDTH_PIXELS") + "");

        dataJson.put("deviceScreenHeight", GarrevoUtils.getDeviceInfo(context, "DISPLAY_HEIGHT_PIXELS") + "");

        dataJson.put("deviceDpi", GarrevoUtils.getDeviceInfo(context, "DPI") + "");
        dataJson.put("deviceModel", GarrevoUtils.getDeviceInfo(context, "MODEL") + "");
        dataJson.put("deviceAndroidSDKVersion", GarrevoUtils.getDeviceInfo(context, "ANDROID_VERSION") + "");
        dataJson.put("deviceAndroidAPILevel", GarrevoUtils.getDeviceInfo(context, "ANDROID") + "");
        dataJson.put("deviceLang", GarrevoUtils.getDeviceInfo(context, "LANGUAGE") + "");
        dataJson.put("deviceOrientation", GarrevoUtils.getDeviceInfo(context, "SCREEN_ORIENTATION") + "");
        dataJson.put("deviceNetwork", GarrevoUtils.getDeviceInfo(context, "NETWORK_CLASS") + "");
        dataJson.put("devicePackage", GarrevoUtils.getDeviceInfo(context, "PACKAGE_NAME") + "");
        dataJson.put("deviceDisplayDensity", GarrevoUtils.getDeviceInfo(context, "DISPLAY_DENSITY") + "");
        dataJson.put("deviceBrand", GarrevoUtils.getDeviceInfo(context, "BRAND") + "");
        dataJson.put("deviceOperator", GarrevoUtils.getDeviceInfo(context, "NETWORK_OPERATOR_NAME") + "");

        // appKey is not joined with "", so JSONObject.put removes the key when it is null.
        // SdkPreferences must already exist, because peekInstance's result is dereferenced.
        dataJson.put("appKey", SdkPreferences.peekInstance().getAppKeyPreference());
        dataJson.put("sdkVersionNumber", GarrevoUtils.getDeviceInfo(context, "CHES_SDK_VERSION") + "");
        dataJson.put("plusVersionNumber", GarrevoUtils.getDeviceInfo(context, "CHES_PLUS_SDK_VERSION") + "");
        // Test mode is sent as the string "true" or "false", not as a JSON boolean.
        dataJson.put("testMode", String.valueOf(GarrevoPlus.isTestMode()));
        dataJson.put("packageName", context.getPackageName() + "");
    }

    static String buildInterstitialRequestJson(Context context) {
        JSONObject dataJson = new JSONObject();

        try {

            putDeviceInfo(context, dataJson);
            dataJson.put("adsType", "interstitial");

        } catch (Exception e) {
        }
        return dataJson.toString();
    }

    @Override
    public final void onError(Exception e) {
        // The reference is read once into a local so the requester cannot be collected between the
        // null check and the call.
        LoadCallback requester = listenerRef.get();
        if (requester != null) {
            requester.onError(e);
        }
    }

    @Override
    public final void onResponse(String response) {
        LoadCallback requester = listenerRef.get();
        if (requester != null) {
            requester.onContent(response);
        }
    }

    /**
     * A failed response is passed to onContent exactly like a success, so the requester must tell
     * them apart from the body itself.
     */
    @Override
    public final void onFailResponse(String response) {
        LoadCallback requester = listenerRef.get();
        if (requester != null) {
            requester.onContent(response);
        }
    }
}
