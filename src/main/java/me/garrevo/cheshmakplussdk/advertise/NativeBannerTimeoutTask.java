package me.garrevo.cheshmakplussdk.advertise;

final class NativeBannerTimeoutTask implements Runnable {
    private GarrevoNativeBannerAd nativeAd;

    NativeBannerTimeoutTask(final GarrevoNativeBannerAd nativeAd) {
        this.nativeAd = nativeAd;
    }


    @Override
    public final void run() {
        if (!nativeAd.failed && !nativeAd.isLoaded) {
            GarrevoNativeBannerAd.access$2500(nativeAd, true);
            if (nativeAd.callback != null) {
                nativeAd.callback.onAdFailedToLoad();
                GarrevoNativeBannerAd.access$2200(nativeAd, null);
            }
            nativeAd.networkName = "fld";
        }
    }
}
