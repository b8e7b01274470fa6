/*
 * Fails an interstitial that is still neither loaded nor failed when this runs, unless its
 * activity is finishing, in which case the ad is left untouched.
 */
package me.garrevo.cheshmakplussdk.advertise;

final class InterstitialTimeoutRunnable implements Runnable {

    private GarrevoInterstitialAd ad;

    InterstitialTimeoutRunnable(GarrevoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (!ad.failed && !ad.isLoaded()) {
            if (!ad.activity.isFinishing()) {
                ad.failed = true;
                if (ad.callback != null) {
                    ad.callback.onAdFailedToLoad();
                    // Clearing the callback ensures onAdFailedToLoad reaches it only once.
                    ad.callback = null;
                }
                // "fld" replaces the network name once the ad has timed out.
                ad.networkName = "fld";
            }
        }
    }
}
