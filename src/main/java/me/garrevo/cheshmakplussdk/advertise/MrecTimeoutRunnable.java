/*
 * Fails an MREC ad that is still neither loaded nor failed when this runs. It marks the ad failed,
 * calls onAdFailedToLoad once and drops the callback, removes the ad's views and sets networkName
 * to "fld".
 */
package me.garrevo.cheshmakplussdk.advertise;

final class MrecTimeoutRunnable implements Runnable {

    private GarrevoMrecAd mrecAd;

    MrecTimeoutRunnable(GarrevoMrecAd ad) {
        this.mrecAd = ad;
    }

    @Override
    public void run() {
        if (!mrecAd.failed) {
            if (!mrecAd.isLoaded) {
                mrecAd.failed = true;
                if (mrecAd.callback != null) {
                    mrecAd.callback.onAdFailedToLoad();
                    mrecAd.callback = null;
                }
                mrecAd.removeAllViews();
                mrecAd.networkName = "fld";
            }
        }
    }
}
