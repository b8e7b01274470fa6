package me.garrevo.cheshmakplussdk.core;

/**
 * An ad that loads again when RefreshAds refreshes.
 */
public interface RefreshListener {
    /**
     * Called by RefreshAds.refresh, which must run on the main thread.
     */
    void onRefresh();
}
