/*
 * Fails a native banner load that has neither loaded nor failed when this runs. It sets failed so
 * that later listener failures are ignored, and it notifies the callback once before clearing it.
 */
package me.garrevo.cheshmakplussdk.advertise;

final class NativeBannerTimeoutTask implements Runnable {
    private GarrevoNativeBannerAd nativeAd;

    NativeBannerTimeoutTask(final GarrevoNativeBannerAd nativeAd) {
        this.nativeAd = nativeAd;
    }


    @Override
    public final void run() {
        if (!nativeAd.failed && !nativeAd.isLoaded) {
            nativeAd.failed = true;
            if (nativeAd.callback != null) {
                nativeAd.callback.onAdFailedToLoad();
                nativeAd.callback = null;
            }
            nativeAd.networkName = "fld";
        }
    }
}
