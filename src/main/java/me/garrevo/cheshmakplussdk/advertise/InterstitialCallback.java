package me.garrevo.cheshmakplussdk.advertise;

/**
 * Events of a interstitial ad that the app hands in.
 */
public interface InterstitialCallback {
    /**
     * Same names as BannerCallback, so one implementer serves both ad types.
     */
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdClosed();
}
