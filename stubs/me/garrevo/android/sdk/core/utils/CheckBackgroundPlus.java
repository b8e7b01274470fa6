package me.garrevo.android.sdk.core.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for the SDK's core library CheckBackgroundPlus: isBackground() is true when every
 * activity of this process is stopped or destroyed, or there is none (stubs/, not shipped).
 */
public final class CheckBackgroundPlus {

    private CheckBackgroundPlus() {
    }

    public static boolean isBackground() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            Field stopped = Activity.class.getDeclaredField("mStopped");
            stopped.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Activity activity = (Activity) field.get(record);
                if (!stopped.getBoolean(activity) && !activity.isDestroyed()) {
                    return false;
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return true;
    }
}
