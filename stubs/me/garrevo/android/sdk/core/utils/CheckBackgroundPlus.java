package me.garrevo.android.sdk.core.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

/** Stand-in for the SDK's core library CheckBackgroundPlus: isBackground() is true when no activity of this process is resumed (stubs/, not shipped). */
public final class CheckBackgroundPlus {

    private CheckBackgroundPlus() {
    }

    public static boolean isBackground() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field activity = record.getClass().getDeclaredField("activity");
                activity.setAccessible(true);
                if (((Activity) activity.get(record)).isResumed()) {
                    return false;
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return true;
    }
}
