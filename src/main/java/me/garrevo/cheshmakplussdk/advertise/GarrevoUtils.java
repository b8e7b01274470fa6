/*
 * Static helpers shared by the advertising code, plus a singleton that holds the interstitial and
 * rewarded callbacks used by Chartboost. Events are built as JSON strings with short keys (id, nm,
 * d, t, pv, tp), either from a JSONObject or from Pairs passed through createPair. eventsToJson
 * and getEventIds read lists of stored payloads. getDeviceInfo maps a key name to a build,
 * display, locale or telephony value. The host Garrevo SDK's presence, its version and the
 * background state are probed by reflection, and a failed probe counts as absent, version 0 and
 * background. Most helpers catch exceptions and return a fallback value.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;

import com.chartboost.sdk.ChartboostDelegate;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.GarrevoPlus;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;
import me.garrevo.cheshmakplussdk.core.log.LogLevel;
import me.garrevo.cheshmakplussdk.eventlib.EventLogger;
import me.garrevo.cheshmakplussdk.eventlib.core.model.TimedPayload;

public class GarrevoUtils {

    /**
     * Set by createChartboostDelegate and read by ChartboostListener at event time; the latest
     * matching call wins.
     */
    InterstitialCallback interstitialCallback;
    RewardedCallback rewardedCallback;

    /**
     * Created on the first getInstance call.
     */
    private static GarrevoUtils utils;

    private GarrevoUtils() {
    }

    /**
     * Returns a value in [0, max); for example, randomInt(5) gives 0 to 4. A max of 0 or less
     * makes nextInt throw, which is caught and gives 0.
     */
    static public int randomInt(int max) {
        try {
            return new Random().nextInt(max);
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Gives 0 when the package cannot be found.
     */
    static public long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Uses the thread-pool executor so tasks run in parallel rather than one at a time. The same
     * task is returned for chaining.
     */
    public static AsyncTask executeTask(AsyncTask task, final Object... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return task;
    }
    /**
     * Throwable-valued entries are reduced to plain strings so they can go into JSON. The message
     * key keeps only getMessage(), which can be null. The stack-trace key keeps the full trace
     * text. Key must be non-null.
     */
    public static Pair createPair(Object key, Object value) {
        if (key.equals("ExceptionMessage")) {
            if (value instanceof Throwable) {
                value = ((Throwable) value).getMessage();
            }
        }
        if (key.equals("ExceptionStackTrace")) {
            if (value instanceof Throwable) {
                value = Log.getStackTraceString((Throwable) value);
            }
        }
        return new Pair(key, value);
    }
    /**
     * An unknown key returns null. Return types vary by key: for example, DISPLAY_DENSITY gives a
     * Float, DISPLAY_SCALED_DENSITY a String and ANDROID an Integer, so callers must not assume
     * String.
     */
    public static Object getDeviceInfo(Context context, String key) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();
        switch (key) {
            case "BOARD":
                return Build.BOARD;
            case "CHES_PLUS_SDK_VERSION":
                return GarrevoPlus.getGarrevoPlusVersionNumber();
            case "CHES_SDK_VERSION":
                return getGarrevoVersion();
            case "BRAND":
                return Build.BRAND;
            case "BOOTLDR":
                return Build.BOOTLOADER;
            case "CPU_ABI":
                return Build.CPU_ABI;
            case "CPU_ABI2":
                return Build.CPU_ABI2;
            case "DEVICE":
                return Build.DEVICE;
            case "DISPLAY":
                return Build.DISPLAY;
            case "FINGERPRINT":
                return Build.FINGERPRINT;
            case "HARDWARE":
                return Build.HARDWARE;
            case "HOST":
                return Build.HOST;
            case "ID":
                return Build.ID;
            case "MANUFACTURER":
                return Build.MANUFACTURER;
            case "MODEL":
                return Build.MODEL;
            case "PRODUCT":
                return Build.PRODUCT;
            case "RADIO":
                // Below API 14 the static RADIO field is read; from then on getRadioVersion() is
                // used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    return Build.RADIO;
                } else {
                    return Build.getRadioVersion();
                }
            case "SERIAL":
                return Build.SERIAL;
            case "TAGS":
                return Build.TAGS;
            case "TIME":
                // Formatted as a double. For example, 1234567890123 ms becomes
                // "1.234567890123E12".
                return Double.toString(System.currentTimeMillis());
            case "TIME_ENGINEER_BUILD":
                return String.valueOf(Build.TIME);
            case "TYPE":
                return Build.TYPE;
            case "USER":
                return Build.USER;
            case "ANDROID_ID":
                // Read from Settings.Secure under the "android_id" key.
                return Settings.Secure.getString(context.getContentResolver(), "android_id");
            case "ANDROID":
                return Build.VERSION.SDK_INT;
            case "ANDROID_VERSION":
                return Build.VERSION.RELEASE;
            case "PACKAGE_NAME":
                return context.getPackageName();
            case "NETWORK_OPERATOR":
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
            case "NETWORK_OPERATOR_NAME":
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            case "DATA_CONNECTIVITY":
                // A connected data state gives "1". Every other state gives "0".
                if (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDataState() == TelephonyManager.DATA_CONNECTED) {
                    return "1";
                } else {
                    return "0";
                }
            case "LANGUAGE":
                return Locale.getDefault().getLanguage();
            case "LIBRARY_NAME":
                return "Android";
            case "DISPLAY_DENSITY":
                return metrics.density;
            case "DISPLAY_DENSITY_DPI":
                return metrics.densityDpi;
            case "DISPLAY_HEIGHT_PIXELS":
                return metrics.heightPixels;
            case "DISPLAY_SCALED_DENSITY":
                return String.valueOf(metrics.scaledDensity);
            case "DISPLAY_WIDTH_PIXELS":
                return metrics.widthPixels;
            case "DISPLAY_X_DPI":
                return String.valueOf(metrics.xdpi);
            case "DISPLAY_Y_DPI":
                return String.valueOf(metrics.ydpi);
            case "SCREEN_ORIENTATION":
                // Every orientation other than portrait, including undefined, is reported as
                // "landscape".
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return "portrait";
                } else {
                    return "landscape";
                }
            case "TELEPHONY_CALL_STATE":
                // Wrapping in String.valueOf turns int constants into text and turns a null string
                // into "null".
                return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState());
            case "TELEPHONY_PHONE_TYPE":
                return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType());
            case "TELEPHONY_COUNTRY_ISO":
                return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso());
            case "TELEPHONY_SIM_OPERATOR":
                return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
            case "TELEPHONY_SIM_OPERATOR_NAME":
                return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName());
            case "TELEPHONY_NETWORK_OPERATOR":
                return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator());
            case "TELEPHONY_NETWORK_OPERATOR_NAME":
                return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
            case "DPI":
                // Gives the same value as DISPLAY_DENSITY_DPI.
                return metrics.densityDpi;
            case "NETWORK_CLASS":
                return getNetworkClass(context);
        }
        return null;
    }
    /**
     * The id is a new UUID and t is the current time, both from UnityAdsInitializer. A
     * JSONException is printed, and the partly filled object is still returned as text. A null
     * data value leaves out the "d" key, since org.json drops a mapping whose value is null.
     */
    public static String buildEvent(String name, String pageViewId, String type, JSONObject data) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", UnityAdsInitializer.newUuid());
            event.put("nm", name);
            event.put("d", data);
            event.put("t", UnityAdsInitializer.getCurrentTime());
            event.put("pv", pageViewId);
            event.put("tp", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event.toString();
    }
    /**
     * A null Pair array leaves out "d"; otherwise the pairs go through pairsToJson.
     */
    public static String buildEventWithPairs(String name, String pageViewId, String type, Pair... data) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", UnityAdsInitializer.newUuid());
            event.put("nm", name);
            if (data != null) {
                event.put("d", pairsToJson(data));
            }
            event.put("t", UnityAdsInitializer.getCurrentTime());
            event.put("pv", pageViewId);
            event.put("tp", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event.toString();
    }
    /**
     * Each payload string is parsed as a JSON object. One payload that cannot be parsed makes the
     * whole result "" rather than being skipped, while a null list gives "[]".
     */
    public static String eventsToJson(List<TimedPayload> events) {
        try {
            JSONArray jsonObject = new JSONArray();
            if (events != null) {
                for (int i = 0; i < events.size(); i++) {
                    jsonObject.put(new JSONObject(events.get(i).getPayload()));
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }
    public static GarrevoUtils getInstance() {
        if (utils == null) {
            utils = new GarrevoUtils();
        }
        return utils;
    }
    /**
     * Keys are cast to String. The first failure ends the loop, and the pairs before it are kept:
     * (a,1), (5,2), (b,3) gives {"a":1}, because the Integer key 5 fails the cast.
     */
    private static JSONObject pairsToJson(Pair... data) {
        JSONObject r = new JSONObject();
        try {
            for (Pair p : data) {
                r.put((String) p.first, p.second);
            }
        } catch (Exception e) {
        }
        return r;
    }
    /**
     * Class.forName also initializes the class. Any Exception, including ClassNotFoundException,
     * gives false.
     */
    public static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * An unknown network type lets the active connectivity type decide the answer instead. Types
     * not listed give an empty string.
     */
    private static String getNetworkClass(Context context) {
        try {
            int networkType = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getNetworkType();
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;

                    if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                        int i = netInfo.getType();
                        if (i == ConnectivityManager.TYPE_WIFI)
                            return "wifi";
                        if (i == ConnectivityManager.TYPE_WIMAX)
                            return "wimax";
                        // A connection that is up on a type other than Wi-Fi or WiMAX gives
                        // "unknown". Otherwise the result is "not_connected". By comparison, a
                        // telephony type of LTE gives "4G" without this check.
                        return "unknown";
                    } else return "not_connected";

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "";
            }
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Collects the events' ids, their timestamps, as strings. Duplicates collapse. A null list
     * gives an empty set.
     */
    public static Set getEventIds(List<TimedPayload> events) {
        Set s = new HashSet();
        try {
            for (TimedPayload timedPayload : events) {
                s.add(timedPayload.getTimestamp() + "");
            }
        } catch (Exception e) {
        }
        return s;
    }
    /**
     * Calls the static isBackground method of that class. If the class or method is missing, or
     * the call throws, the app counts as in the background, which makes loadInterstitial and
     * loadBanner in AdDialogManager fail.
     */
    public static boolean isBackground() {
        try {
            return (boolean) Class.forName("me.garrevo.android.sdk.core.utils.CheckBackgroundPlus")
                    .getDeclaredMethod("isBackground").invoke(null);
        } catch (Exception e) {
        }
        return true;
    }
    /**
     * Accepts text that parses as either a JSON object or an array; for example, "[1,2]" is true
     * and "abc" is false. Null is false.
     */
    public static boolean isValidJson(String jSON) {
        if(jSON == null)
            return false;
        try {
            new JSONObject(jSON);
        }catch (JSONException e){
            try{
                new JSONArray(jSON);
            }catch (JSONException notArray){
                return false;
            }
        }
        return true;
    }
    /**
     * Gives 0 when the host class or method is missing or the call fails.
     */
    public static int getGarrevoVersion() {
        try {
            return (int) Class.forName("me.garrevo.android.sdk.core.Garrevo")
                    .getDeclaredMethod("getGarrevoVersion").invoke(null);
        } catch (Exception e) {
        }
        return 0;
    }
    /**
     * Returns a value in [0, 1), or 0.0 on any failure.
     */
    public static double randomDouble() {
        try {
            return new Random().nextDouble();
        } catch (Throwable th) {
            return 0.0;
        }
    }
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
    /**
     * Events are sent only once the preferences instance exists.
     */
    public static void sendPendingEvents() {
        if (SdkPreferences.peekInstance() != null) {
            GarrevoConfig.sendEvents();
        }
    }
    /**
     * Logs the exception as an event under the level's name, with its message and stack trace.
     */
    public static void newExceptionEvent(LogLevel level, Exception e) {
        EventLogger.getInstance().logEventWithParams("exc", level.name(), "",
                createPair("ExceptionMessage", e), createPair("ExceptionStackTrace", e));
    }
    /**
     * Only checks that the class can be loaded; it does not check that the host SDK was
     * initialized.
     */
    public static boolean isGarrevoAvailable() {
        try {
            Class.forName("me.garrevo.android.sdk.core.Garrevo");
            return true;
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * The callback replaces the stored one only for the type it implements. An object implementing
     * both types sets both, and a null or other object leaves the earlier callbacks in place. Each
     * call returns a new ChartboostListener that shares this instance.
     */
    public final ChartboostDelegate createChartboostDelegate(Object callback, AdEventListener listener, long time) {
        if (callback != null) {
            if (callback instanceof InterstitialCallback) {
                this.interstitialCallback = (InterstitialCallback) callback;
            }
            if (callback instanceof RewardedCallback) {
                this.rewardedCallback = (RewardedCallback) callback;
            }
        }
        return new ChartboostListener(this, listener, time);
    }

}
