package me.garrevo.cheshmakplussdk.advertise;

/**
 * Events of a MREC ad that the app hands in.
 */
public interface MrecCallback {
    /**
     * Same names as BannerCallback, so one implementer serves both ad types.
     */
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdClosed();
}
