package me.garrevo.cheshmakplussdk.eventlib.core.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id of the event sends: the device's ANDROID_ID, the id the ad requests send too.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isDeviceIdAvailable(final Context context) {
        return getDeviceId(context) != null;
    }

    public static String getDeviceId(final Context context) {
        // Null when the setting is absent; isDeviceIdAvailable checks only for that.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
