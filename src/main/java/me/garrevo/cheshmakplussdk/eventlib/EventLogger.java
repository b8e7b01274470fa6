/*
 * Stores analytics events in a local database and launches a sync task after each one. init must
 * run first: it checks free storage, then builds one instance that fills the static context, token
 * and version code and initializes the config and database singletons. Each log call inserts a
 * built event, tightens the shared event limits from the matching config entry, and starts a new
 * EventSyncTask.
 */
package me.garrevo.cheshmakplussdk.eventlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.concurrent.locks.ReentrantLock;

import me.garrevo.cheshmakplussdk.advertise.GarrevoUtils;
import me.garrevo.cheshmakplussdk.core.utils.DeviceInfo;
import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.config.ConfigAccessor;
import me.garrevo.cheshmakplussdk.eventlib.core.db.EventDatabase;
import me.garrevo.cheshmakplussdk.eventlib.core.task.EventSyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventLogger SDK entry point.
 */
public final class EventLogger {

    /**
     * Built by the no-argument constructor, so it skips the setup in the other constructor. Its
     * event methods read only the static fields, which init fills.
     */
    private static final EventLogger defaultInstance = new EventLogger();
    static final ReentrantLock lock = new ReentrantLock(true);
    private static EventLogger instance;
    public static Context context;
    public static String appToken;
    public static int appVersion;
    private Handler handler = new Handler(Looper.getMainLooper());

    private EventLogger() {
    }

    /**
     * Initializes new instance of EventLogger with provided parameters
     *
     * @param context  is an instance of {@link Context}, may be app context or activity context.
     */
    private EventLogger(final Context context, final String apiToken) {
        EventLogger.context = context;
        appToken = apiToken;
        appVersion = DeviceInfo.getVersionCode(context);
        CommonConfig.init(context);
        EventDatabase.init(context);

        CommonConfig.getInstance().setSending(false);

        new EventSyncTask(context).execute();
    }

    /**
     * Wraps a key and any value in a raw Pair for the varargs of logEventWithParams.
     */
    public static Pair newPair(final String key, Object value) {
        return new Pair<>(key, value);
    }

    public static EventLogger getInstance() {
        return defaultInstance;
    }

    public static EventLogger init(final Context context, final String appToken) {
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null.");
        }
        // The space check reruns on every call. When less than 1024 KB is free, null is returned
        // and nothing is set up. The instance is built only once, so the context and token passed
        // to later calls are ignored.
        DeviceInfo.refreshSpaceFlag();
        if (!DeviceInfo.hasEnoughSpace) {
            return null;
        }

        if (instance == null) {
            instance = new EventLogger(context, appToken);
        }

        return instance;
    }

    private static void updateEventLimits(String eventName) {
        try {
            ConfigAccessor.load();
            String serverConfigJson = ConfigAccessor.getServerConfig();
            JSONObject serverConfig = new JSONObject(serverConfigJson);
            // The server config takes priority, and the client config's events array is used only
            // when the server config has none.
            JSONArray events = serverConfig.optJSONArray("events");
            if (events == null) {
                JSONObject clientConfig = new JSONObject(CommonConfig.getClientConfig());
                events = clientConfig.optJSONArray("events");
            }
            for (int i = 0; events != null && i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                String name = event.optString("nm", "");
                if (name.equals(eventName)) {
                    // A missing ml or mt falls back to the current value. Limits are only lowered,
                    // except that a stored 0 count or -1 time is replaced by any value. For
                    // example, a current limit of 5 with ml 3 becomes 3, with ml 8 stays 5, and a
                    // current 0 with ml 8 becomes 8. Several matching entries leave the smallest.
                    int eventLimit = event.optInt("ml", CommonConfig.getInstance().getEventLimit());
                    long eventTimeLimit = event.optLong("mt", CommonConfig.getInstance().getEventTimeLimit());
                    if (CommonConfig.getInstance().getEventLimit() == 0 || eventLimit < CommonConfig.getInstance().getEventLimit()) {
                        CommonConfig.getInstance().setEventLimit(eventLimit);
                    }
                    if (CommonConfig.getInstance().getEventTimeLimit() == -1 || eventTimeLimit < CommonConfig.getInstance().getEventTimeLimit()) {
                        CommonConfig.getInstance().setEventTimeLimit(eventTimeLimit);
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSON errors are caught and printed; the event is already inserted by then.
            e.printStackTrace();
        }
    }

    public final void logEvent(String eventType, String network, String type, JSONObject extendedData) {
        EventDatabase.insert(GarrevoUtils.buildEvent(eventType, network, type, extendedData));

        updateEventLimits(eventType);

        new EventSyncTask(context).execute();
    }

    public final void logEventWithParams(final String eventType,
                                         final String network,
                                         final String type, final Pair... data) {
        // The lock is not released in this method. The finally block posts an UnlockTask to the
        // main looper to run 2000 ms later, and until the lock is released, other threads calling
        // this method block here.
        lock.lock();
        try {
            EventDatabase.insert(GarrevoUtils.buildEventWithPairs(eventType, network, type, data));

            updateEventLimits(eventType);

            new EventSyncTask(context).execute();
        } finally {
            handler.postDelayed(new UnlockTask(this), 2000);
        }
    }

    /**
     * Each constant carries a short code, returned by getCode.
     */
    public enum EventType {
        Click("clc"),
        Show("imp"),
        latency("nlt");


        private String code;

        EventType(String s) {
            this.code = s;
        }

        public final String getCode() {
            return code;
        }

    }
}
