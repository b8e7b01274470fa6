package me.garrevo.cheshmakplussdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered ads and makes each one load again on refresh.
 */
public final class RefreshAds {

    /**
     * Nothing removes a listener, so every registered ad stays referenced and is refreshed each
     * time.
     */
    private static final List<RefreshListener> listeners = new ArrayList<>();

    private RefreshAds() {
    }

    public static void addRefreshCallback(RefreshListener listener) {
        listeners.add(listener);
    }

    /**
     * Must run on the main thread, since the ads rebuild their views.
     */
    public static void refresh() {
        // Iterates a copy, so a listener added during a refresh causes no
        // ConcurrentModificationException and first runs on the next refresh.
        for (RefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }
}
