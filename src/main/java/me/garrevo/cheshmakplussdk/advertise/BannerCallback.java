package me.garrevo.cheshmakplussdk.advertise;

/**
 * Events of a banner ad that the app hands in.
 */
public interface BannerCallback {
    /**
     * Same method names as the other ad callbacks, so one class can implement all.
     */
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdClosed();
}
